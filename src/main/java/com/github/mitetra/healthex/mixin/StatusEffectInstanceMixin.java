/*
 * When a poison effect starts on an entity with a duration over 400 ticks, it is cut to 200 ticks
 * (10 seconds). Shorter poisons keep their length.
 */
package com.github.mitetra.healthex.mixin;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(MobEffectInstance.class)
public abstract class StatusEffectInstanceMixin {
	@Override
	@Shadow 
	public abstract boolean equals(Object o);
	@Shadow 
	public abstract int getDuration();

	@Shadow
	private int duration;

	/**
	 * 中毒时长超过 400 刻时缩短为 200 刻
	 */
	@Inject(at = @At("TAIL"), method = "onEffectStarted")
	public void healthex_shortenPoison(LivingEntity entity, CallbackInfo ca) {
		// The match against the entity's active poison effect skips all other effect types. For
		// example, 600 ticks becomes 200, while 400 stays 400.
		if( this.equals(entity.getEffect(MobEffects.POISON)) && this.getDuration()> 400)
			this.duration = 200;
	}
}
