/*
 * Checks that eggs and seeds become food. The use helper puts one item in the main hand and starts
 * using it, and ticks advance the eating. An egg is eaten after 16 ticks unless the player sneaks,
 * in which case it is thrown, and wheat seeds add saturation without adding food.
 */
package com.github.mitetra.healthex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class EdibleTest extends GameTest {
    private static ItemStack use(ServerPlayer player, Item item) {
        ItemStack stack = new ItemStack(item, 1);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        stack.use(player.level(), player, InteractionHand.MAIN_HAND);
        return stack;
    }

    @Test
    void eggsAreEatenUnlessSneaking() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = join(level, "Steve");
        player.getFoodData().setFoodLevel(2);
        ItemStack egg = use(player, Items.EGG);
        // Eating takes 16 ticks, so after 15 the egg is still held.
        tick(level, 15);
        assertEquals(1, egg.getCount());
        tick(level, 1);
        assertEquals(0, egg.getCount());
        assertEquals(4, player.getFoodData().getFoodLevel());
        assertEquals(6.2F, player.getFoodData().getSaturationLevel(), 1.0E-4);

        player.setShiftKeyDown(true);
        ItemStack thrown = use(player, Items.EGG);
        assertEquals(0, thrown.getCount());
        // The thrown egg becomes the level's second entity after the player, and the ticks after
        // it leave food at 4.
        assertEquals(2, level.entities.size());
        tick(level, 16);
        assertEquals(4, player.getFoodData().getFoodLevel());
    }

    @Test
    void seedsGiveSaturationOnly() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = join(level, "Steve");
        player.getFoodData().setFoodLevel(2);
        use(player, Items.WHEAT_SEEDS);
        tick(level, 16);
        assertEquals(2, player.getFoodData().getFoodLevel());
        assertEquals(5.2F, player.getFoodData().getSaturationLevel(), 1.0E-4);

        use(player, Items.STONE);
        // Stone is not made edible, so using it does not start an item use.
        assertFalse(player.isUsingItem());
    }
}
