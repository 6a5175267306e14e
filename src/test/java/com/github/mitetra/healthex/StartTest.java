/*
 * Checks what start left in place: ExperienceOrb implements the accessor interface, which shows
 * the mixins were applied, and the registered sleep listener refuses to reset the time. Datagen
 * must create exactly one pack.
 */
package com.github.mitetra.healthex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.mitetra.healthex.accessor.ExperienceOrbEntityAccessor;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class StartTest extends GameTest {
    @Test
    void startAppliesTheMixinsAndRegistersTheListeners() {
        assertTrue(new ExperienceOrb(new ServerLevel(), Vec3.ZERO, Vec3.ZERO, 1) instanceof ExperienceOrbEntityAccessor);
        // This invoker requires every listener to allow the reset, so a single false from the
        // mod's listener is enough for the result to be false.
        assertFalse(EntitySleepEvents.ALLOW_RESETTING_TIME.invoker().allowResettingTime(null));
    }

    @Test
    void datagenCreatesThePack() {
        assertEquals(1, StandInLoader.runDatagen().packs.size());
    }
}
