/*
 * Overrides the bed sleep check so that a bed which is not destroyed on use allows sleeping while
 * it is bright outside; in every other case the original rule decides.
 */
package com.github.mitetra.healthex.mixin;

import net.minecraft.world.attribute.BedRule;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(BedRule.class)
public class BedRuleMixin {
	@Shadow
	@Final
	private BedRule.Rule canSleep;

	@Shadow
	@Final
	private boolean destroyOnUse;

	/**
	 * @reason 白天也可以睡觉
	 */
	@Overwrite
	public boolean canSleep(Level world) {
		// Parses as (!destroyOnUse && isBrightOutside) ? true : rule. For example, a
		// destroy-on-use bed in daytime falls through to the original rule.
		return (!this.destroyOnUse) && world.isBrightOutside() ? true : this.canSleep.test(world);
	}
}
