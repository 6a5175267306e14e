/*
 * Lets an experience orb be bound to a player by scoreboard name. A bound orb pulls only toward
 * that player, and only that player can pick it up. The name is saved with the entity and restored
 * on load. Unbound orbs get nearest-player targeting within 8 blocks, done here because the
 * original followNearbyPlayer is always cancelled.
 */
package com.github.mitetra.healthex.mixin;

import com.github.mitetra.healthex.accessor.ExperienceOrbEntityAccessor;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ExperienceOrb.class)
public abstract class ExperienceOrbEntityMixin extends Entity implements ExperienceOrbEntityAccessor {
    /**
     * Null means unbound; an empty string is never stored.
     */
    @Unique
    public String ownername_player;
    @Shadow
    private @Nullable Player followingPlayer;


    public ExperienceOrbEntityMixin(EntityType<?> type, Level world) {
        super(type, world);
    }

    @Override
    public void setOwnername_player(String ownername_player) {
        // Null and "" both clear the binding, which lets the load path treat a missing value as
        // unbound.
        this.ownername_player = (ownername_player != null && !ownername_player.isEmpty())
            ? ownername_player
            : null;
    }
    
    /**
     * @reason 支持设定的玩家吸取经验球, 优先级高于附近玩家
     */
    @Inject(at = @At("HEAD"), method = "followNearbyPlayer", cancellable = true)
    private void healthex_followNearbyPlayer(CallbackInfo ca) {
        // If no player in this level has the name, followingPlayer keeps whatever value it had
        // before.
        if(ownername_player != null) {
            // 设定玩家, 同名称玩家
            for(Player player: this.level().players()) {
                if (!ownername_player.equals(player.getScoreboardName())) continue;
                
                this.followingPlayer = player;
                break;
            }
        } else {
            // Retargets only when there is no target, the target is a spectator, or the target is
            // more than 8 blocks away (64 is 8 squared). Dead or dying players are refused as new
            // targets.
            if (this.followingPlayer == null || this.followingPlayer.isSpectator() || this.followingPlayer.distanceToSqr(this) > 64.0) {
                Player playerEntity = this.level().getNearestPlayer(this, 8.0);
                if (playerEntity != null && !playerEntity.isSpectator() && !playerEntity.isDeadOrDying()) {
                    this.followingPlayer = playerEntity;
                } else {
                    this.followingPlayer = null;
                }
            }
    
        }
        // Pull only within 8 blocks, aiming at half eye height; strength falls off with distance,
        // e.g. at 4 blocks strength = 0.5, so the added speed is 0.5*0.5*0.1 = 0.025.
        if (this.followingPlayer != null && !this.followingPlayer.isSpectator() && this.followingPlayer.distanceToSqr(this) <= 64.0D) {
            Vec3 toPlayer = new Vec3(this.followingPlayer.getX() - getX(), this.followingPlayer.getY() + this.followingPlayer.getEyeHeight() / 2.0 - getY(), this.followingPlayer.getZ() - getZ());
            double distanceSqr = toPlayer.lengthSqr();
            // The 8-block test above is measured to the player's position, but this distance is
            // measured to half eye height, so the two can differ slightly. Squaring the strength
            // keeps the pull pointed toward the player.
            double strength = 1.0 - Math.sqrt(distanceSqr) / 8.0;

            setDeltaMovement(getDeltaMovement().add(toPlayer.normalize().scale(strength * strength * 0.1)));
        }
        // Cancelled on every path, so the targeting and pull above fully replace the original
        // method.
        ca.cancel();
    }

    @Inject(at = @At("TAIL"), method = "addAdditionalSaveData")
    public void healthex_writeCustomData(ValueOutput nbt, CallbackInfo ci) {
        // Unbound orbs write no key, so after loading the field stays null.
        if (ownername_player == null) return;
        nbt.putString("ownername_player", ownername_player);
    }

    @Inject(at = @At("TAIL"), method = "readAdditionalSaveData")
    public void healthex_readCustomData(ValueInput nbt, CallbackInfo ci) {
        if (!nbt.contains("ownername_player")) return;
       
        // A missing or empty value falls back to "", which the setter turns into null.
        String name = nbt.getStringOr("ownername_player", "");
        this.setOwnername_player(name);
    }

    @Inject(at = @At("HEAD"), method = "playerTouch", cancellable = true)
    public void healthex_onPlayerCollision(Player player, CallbackInfo ci) {
        // A bound orb ignores collisions with any other player, so only its owner can absorb it.
        // Unbound orbs go on to the original pickup.
        if (ownername_player != null && !ownername_player.equals(player.getScoreboardName())) {
            ci.cancel();
        }
    }
}
