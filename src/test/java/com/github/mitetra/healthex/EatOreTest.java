/*
 * Checks eating ores through ItemStack.use and the tooltip. Using one of three diamonds leaves two
 * and grants its experience, while stone passes without change. A diamond's tooltip ends with a
 * green line naming its 100 points, while stone gains no extra line.
 */
package com.github.mitetra.healthex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class EatOreTest extends GameTest {
    @Test
    void usingAnOreEatsOneForItsExperience() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = join(level, "Steve");
        ItemStack diamonds = new ItemStack(Items.DIAMOND, 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, diamonds);
        assertEquals(InteractionResult.SUCCESS, diamonds.use(level, player, InteractionHand.MAIN_HAND));
        assertEquals(2, diamonds.getCount());
        // 100 points from level 0 end at level 3 with 10 points left over, because reaching level
        // 3 takes 90 points on this curve.
        assertEquals(3, player.experienceLevel);
        assertEquals(10, Math.round(player.experienceProgress * player.getXpNeededForNextLevel()));

        ItemStack stone = new ItemStack(Items.STONE, 1);
        player.setItemInHand(InteractionHand.MAIN_HAND, stone);
        assertEquals(InteractionResult.PASS, stone.use(level, player, InteractionHand.MAIN_HAND));
        assertEquals(1, stone.getCount());
        assertEquals(3, player.experienceLevel);
    }

    @Test
    void tooltipEndsWithTheExperienceInGreen() {
        List<Component> lines = new ItemStack(Items.DIAMOND, 1).getTooltipLines(null, null, null);
        MutableComponent last = (MutableComponent) lines.get(lines.size() - 1);
        assertEquals(ChatFormatting.GREEN, last.color);
        assertTrue(last.getString().contains("100"));
        // Stone keeps exactly one tooltip line, so the experience line is added only to items in
        // the ore table.
        assertEquals(1, new ItemStack(Items.STONE, 1).getTooltipLines(null, null, null).size());
    }
}
