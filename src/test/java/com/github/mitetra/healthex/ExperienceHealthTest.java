/*
 * Checks the experience curve, levels that go below zero with mining fatigue, and max health of 6
 * plus 2 for every 5 whole levels, with current health following max health up and down.
 */
package com.github.mitetra.healthex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;

import org.junit.jupiter.api.Test;

class ExperienceHealthTest extends GameTest {
    @Test
    void levelsFollowTheCurveAndGoBelowZero() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = join(level, "Steve");
        player.giveExperiencePoints(90);
        assertEquals(3, player.experienceLevel);
        player.giveExperienceLevels(-1);
        player.experienceProgress = 0.5F;
        // After dropping from level 3 to level 2, the next level needs 40 points.
        assertEquals(40, player.getXpNeededForNextLevel());

        player.giveExperienceLevels(-5);
        assertEquals(-3, player.experienceLevel);
        // A negative level brings mining fatigue within 20 ticks.
        tick(level, 20);
        assertTrue(player.hasEffect(MobEffects.MINING_FATIGUE));
    }

    @Test
    void maxHealthIsSixPlusTwoPerFiveLevels() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = join(level, "Steve");
        tick(level, 1);
        assertEquals(6, player.getMaxHealth());
        assertEquals(6, player.getHealth());

        player.giveExperienceLevels(5);
        assertEquals(8, player.getMaxHealth());
        player.setHealth(4);
        // At level 12 the max is 6 + 2 * (12 / 5) = 10. Health 4 rises by the same 2 points, to 6.
        player.giveExperienceLevels(7);
        assertEquals(10, player.getMaxHealth());
        assertEquals(6, player.getHealth());

        player.setHealth(10);
        // Going from level 12 down to 3 brings the max back to 6, and health 10 is cut down to it.
        player.giveExperienceLevels(-9);
        assertEquals(3, player.experienceLevel);
        assertEquals(6, player.getMaxHealth());
        assertEquals(6, player.getHealth());
    }
}
