/*
 * Checks how poison is limited and how it kills: a 600-tick poison is cut to 200 while a 300-tick
 * one keeps its length. A player at 0.5 health dies from poison with the CY_POISION damage type,
 * while one at 5 health ends higher than it began.
 */
package com.github.mitetra.healthex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.mitetra.healthex.damagesource.CYDamageTypes;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

import org.junit.jupiter.api.Test;

class PoisonTest extends GameTest {
    @Test
    void longPoisonIsCutTo200() {
        ServerLevel level = new ServerLevel();
        ServerPlayer poisoned = join(level, "Steve");
        poisoned.addEffect(new MobEffectInstance(MobEffects.POISON, 600, 0, false, true));
        assertEquals(200, poisoned.getEffect(MobEffects.POISON).getDuration());
        ServerPlayer shortly = join(level, "Alex");
        shortly.addEffect(new MobEffectInstance(MobEffects.POISON, 300, 0, false, true));
        assertEquals(300, shortly.getEffect(MobEffects.POISON).getDuration());
    }

    @Test
    void poisonFinishesAPlayerAtOneHealth() {
        ServerLevel level = new ServerLevel();
        ServerPlayer weak = join(level, "Steve");
        ServerPlayer healthy = join(level, "Alex");
        weak.addEffect(new MobEffectInstance(MobEffects.POISON, 300, 0, false, true));
        healthy.addEffect(new MobEffectInstance(MobEffects.POISON, 300, 0, false, true));
        weak.setHealth(0.5F);
        healthy.setHealth(5);
        // The player at 0.5 health is still alive after 99 ticks, so the damage that kills it
        // lands on the 100th tick.
        tick(level, 99);
        assertFalse(weak.isDeadOrDying());
        tick(level, 1);
        assertTrue(weak.isDeadOrDying());
        // The killing damage is the registered CY_POISION type, looked up in the level's
        // registries.
        assertSame(level.registryAccess().get(CYDamageTypes.CY_POISION).orElseThrow().value(), weak.getLastDamageSource().type());
        // Over the same 100 ticks, poison does not bring the player at 5 health below where it
        // began.
        assertTrue(healthy.getHealth() > 5);
    }
}
