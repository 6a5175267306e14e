/*
 * Turns a held ore item into experience through a use-item listener that init registers with
 * UseItemCallback. On each use, the held stack's item is looked up in ORE_XP. A positive amount
 * answers SUCCESS, and on the server it also takes one item and grants the points; any other item
 * answers PASS.
 */
package com.github.mitetra.healthex.core;

import java.util.Map;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * 吃矿物获得经验：使用矿物物品时消耗一个并获得经验
 */
public class EatOreAddExperience {

    /**
     * Map.of makes this table immutable, and every listed amount is positive, so the xp <= 0 test
     * in the listener only turns away items missing from it.
     */
    private static final Map<Item, Integer> ORE_XP = Map.of(
            Items.DIAMOND, 100,
            Items.EMERALD, 50,
            Items.LAPIS_LAZULI, 20,
            Items.QUARTZ, 20,
            Items.REDSTONE, 10);

    /**
     * Items that are not ores give 0.
     */
    public static int getXpForItem(Item item) {
        return ORE_XP.getOrDefault(item, 0);
    }

    public static void init() {
        UseItemCallback.EVENT.register((player, world, hand) -> {
            ItemStack stack = player.getItemInHand(hand);
            int xp = getXpForItem(stack.getItem());
            if (xp <= 0) {
                return InteractionResult.PASS;
            }
            // Only the server consumes the ore and adds the experience; both sides report success.
            if (!world.isClientSide()) {
                stack.shrink(1);
                player.giveExperiencePoints(xp);
            }
            return InteractionResult.SUCCESS;
        });
    }
}
