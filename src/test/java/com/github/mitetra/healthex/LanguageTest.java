/*
 * Checks that the mod's translated texts resolve to English: the diamond's tooltip line, and the
 * message a starving player gets when trying to sleep at tick 18000.
 */
package com.github.mitetra.healthex;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class LanguageTest extends GameTest {
    @Test
    void textsReadInEnglish() {
        List<Component> lines = new ItemStack(Items.DIAMOND, 1).getTooltipLines(null, null, null);
        assertEquals("Eat for 100 experience", lines.get(lines.size() - 1).getString());

        ServerLevel level = new ServerLevel();
        ServerPlayer player = join(level, "Steve");
        level.clockManager().ticks = 18000;
        player.getFoodData().setFoodLevel(0);
        // No bed is placed at this position, yet the first message is about hunger, so the food
        // check answers before anything about the bed.
        player.startSleepInBed(new BlockPos(0, 64, 0));
        assertEquals("You are too hungry to sleep", player.messages.get(0).getString());
    }
}
