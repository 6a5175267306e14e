/*
 * Exposes ExperienceOrb's static tryMergeToExisting, used when dying players drop experience.
 * Mixin supplies the real body at runtime, so the AssertionError is reached only if the invoker is
 * not applied.
 */
package com.github.mitetra.healthex.mixin;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(ExperienceOrb.class)
public interface ExperienceOrbEntityAccessorMixin {
	@Invoker("tryMergeToExisting")
	static boolean wasMergedIntoExistingOrb(ServerLevel serverWorld, Vec3 pos, int value) {
		throw new AssertionError();
	}
}
