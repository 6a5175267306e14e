/*
 * Replaces LivingEntity's experience drop. Orbs dropped by a dying player are tagged with that
 * player's scoreboard name, so only that player can collect them. Drops happen only when the
 * experience was not already consumed and either the entity always drops experience, or a player
 * hurt it recently, it should drop experience and the mob-drops rule is on. The reward is split
 * into orbs until none remains.
 */
package com.github.mitetra.healthex.mixin;

import com.github.mitetra.healthex.accessor.ExperienceOrbEntityAccessor;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public abstract class LivingEntityMixin extends Entity {
	@Shadow
	private boolean skipDropExperience;

	@Shadow
	protected int lastHurtByPlayerMemoryTime;

	public LivingEntityMixin(EntityType<?> type, Level world) {
		super(type, world);
    }

	/**
	 * The shadowed methods below resolve to the target class's own implementations; their bodies
	 * here only satisfy the compiler.
	 */
	@Shadow
	public boolean wasExperienceConsumed() {
    	return this.skipDropExperience;
    }

	@Shadow
	protected boolean isAlwaysExperienceDropper() {
		return false;
	}

	@Shadow
	public boolean shouldDropExperience() {
    	return !this.isBaby();
    }
	
	@Shadow
	public boolean isBaby() {
		return false;
	}

	@Shadow
	public final int getExperienceReward(ServerLevel world, @Nullable Entity attacker) {
		return EnchantmentHelper.processMobExperience(world, attacker, (LivingEntity)(Object)this, this.getBaseExperienceReward(world));
	}
	
	
	@Shadow
    protected int getBaseExperienceReward(ServerLevel world) {
    	return 0;
    }

	/**
	 * @reason 玩家死亡掉落的经验球归属该玩家
	 */
	@Inject(at = @At("HEAD"), method = "dropExperience", cancellable = true)
	protected void healthex_onDropExperience(ServerLevel world, Entity attacker, CallbackInfo ci) {
		if(!this.wasExperienceConsumed()
			&&( this.isAlwaysExperienceDropper()
				|| (this.lastHurtByPlayerMemoryTime > 0
					&& this.shouldDropExperience()
					&& world.getGameRules().get(GameRules.MOB_DROPS)) )
		){
			// Enchantment effects of the attacker are applied to the base reward before it is
			// split.
			int reward = this.getExperienceReward(world, attacker);

			while(reward > 0) {
				// Each pass splits off one orb's worth and subtracts it from what remains.
				int orbValue = ExperienceOrb.getExperienceValue(reward);
				reward -= orbValue;
				ExperienceOrb orb = new ExperienceOrb(world, this.position(), Vec3.ZERO, orbValue);
				Entity entity = this;
				if(entity instanceof Player p) {
					((ExperienceOrbEntityAccessor)orb).setOwnername_player(p.getScoreboardName());
					// For a player, the orb's value is first offered to an existing orb near the
					// player. If it merges, the tagged orb is dropped and never spawned.
					// Non-player entities always spawn a new orb.
					if(ExperienceOrbEntityAccessorMixin.wasMergedIntoExistingOrb(world, p.position(), orbValue)) continue;
				}
				world.addWithUUID(orb);
	
			}
		}
		// Cancelled on every path, so the original dropExperience never runs, even when nothing
		// was dropped.
		ci.cancel();
	}

}
