/*
 * Checks hunger rule by rule on fresh levels. A new player has 6 food after one tick, and food of
 * 20 holds at level 35. Health grows only by a slow fixed regeneration, and starving costs 1
 * health every 160 ticks except on peaceful. Rain or a 0.0F biome drains food faster. An empty
 * stomach lowers speed and attack damage, and at zero food only plants can be broken.
 */
package com.github.mitetra.healthex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.Consumer;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class HungerTest extends GameTest {
    /**
     * Health regained each tick whatever the food level, so after n ticks health is expected to be
     * 10 + n * REGENERATION.
     */
    private static final float REGENERATION = 0.0003F;

    @Test
    void foodIsCappedFoodDoesNotHealAndStarvingIsSlow() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = join(level, "Steve");
        FoodData food = player.getFoodData();
        tick(level, 1);
        assertEquals(6, food.getFoodLevel());

        // Level 35 lets food stay at 20 for 100 ticks, yet health still grows only by
        // regeneration, so full food gives no extra healing.
        player.giveExperienceLevels(35);
        food.setFoodLevel(20);
        player.setHealth(10);
        tick(level, 100);
        assertEquals(20, food.getFoodLevel());
        assertEquals(10 + 100 * REGENERATION, player.getHealth(), 1.0E-3);

        food.setFoodLevel(0);
        food.setSaturation(0);
        player.setHealth(10);
        tick(level, 159);
        assertEquals(10 + 159 * REGENERATION, player.getHealth(), 1.0E-3);
        // The 160th tick at zero food and zero saturation costs 1 health on top of regeneration.
        tick(level, 1);
        assertEquals(9 + 160 * REGENERATION, player.getHealth(), 1.0E-3);

        // On peaceful, 200 starving ticks cost nothing beyond the usual regeneration.
        level.difficulty = Difficulty.PEACEFUL;
        player.setHealth(10);
        tick(level, 200);
        assertEquals(10 + 200 * REGENERATION, player.getHealth(), 1.0E-3);
    }

    @Test
    void weatherColdHungerAndEatingChangeThePlayer() {
        // Each call runs a new level for 2000 ticks and adds up food and saturation; rain, or a
        // biome built with 0.0F, must leave less than a dry level does.
        float dry = foodLeft(level -> { });
        assertTrue(foodLeft(level -> level.raining = true) < dry);
        assertTrue(foodLeft(level -> level.biome = Holder.direct(new Biome(0.0F))) < dry);

        ServerLevel level = new ServerLevel();
        ServerPlayer player = join(level, "Steve");
        player.getFoodData().setFoodLevel(0);
        player.getFoodData().setSaturation(0);
        // One tick must pass before the attributes show the empty stomach, and another after
        // eating before they recover.
        tick(level, 1);
        assertEquals(0.08, player.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1.0E-6);
        assertEquals(0, player.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue());
        player.getFoodData().eat(new FoodProperties(4, 0.3F, false));
        tick(level, 1);
        assertEquals(0.1, player.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1.0E-6);
        assertEquals(1, player.getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue());
    }

    private static float foodLeft(Consumer<ServerLevel> weather) {
        ServerLevel level = new ServerLevel();
        weather.accept(level);
        ServerPlayer player = join(level, "Steve");
        tick(level, 2000);
        return player.getFoodData().getFoodLevel() + player.getFoodData().getSaturationLevel();
    }

    @Test
    void atZeroFoodOnlyPlantsBreak() {
        ServerPlayer player = join(new ServerLevel(), "Steve");
        player.getFoodData().setFoodLevel(0);
        // At food 0, stone breaks at speed 0 while grass and poppies break at 1; a single food
        // point restores stone.
        assertEquals(0, player.getDestroySpeed(Blocks.STONE.defaultBlockState()));
        assertEquals(1, player.getDestroySpeed(Blocks.SHORT_GRASS.defaultBlockState()));
        assertEquals(1, player.getDestroySpeed(Blocks.POPPY.defaultBlockState()));
        player.getFoodData().setFoodLevel(1);
        assertEquals(1, player.getDestroySpeed(Blocks.STONE.defaultBlockState()));
    }
}
