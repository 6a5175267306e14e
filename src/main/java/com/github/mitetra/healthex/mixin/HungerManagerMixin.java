/*
 * Reworks the food system. Regeneration from food is removed. Vanilla starvation damage is
 * replaced by a slower hit, and poison at 1 health or less adds a hit from the mod's poison damage
 * source. Around the original tick, at both head and tail, food is capped by experience level and
 * saturation is clamped to 0–8. Two counters persist across ticks in this FoodData and reset
 * whenever their condition stops holding. Exhaustion gain is scaled by 1.5 and clamped to 0–40,
 * eating is capped at 20 food and 8 saturation, and hasEnoughFood requires more than 1 food.
 */
package com.github.mitetra.healthex.mixin;

import com.github.mitetra.healthex.damagesource.CYDamageSources;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodData;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(FoodData.class)
public class HungerManagerMixin {
    @Shadow
    private int foodLevel = 20;

    @Shadow
    private float saturationLevel = 5f;

    @Shadow
    private float exhaustionLevel;

    @Shadow
    private int tickTimer;

    /**
     * Ticks spent with both food and saturation at zero outside Peaceful.
     */
    @Unique
    private int healthex_starveTick; // 添加饥饿计时器

    // ==================== 饥饿 ====================
    @Inject(at = @At("HEAD"), method = "tick")
    public void healthex_onFoodTickHead(ServerPlayer player, CallbackInfo ci) {
        // 死亡检查（必须第一个）
        if (player.isDeadOrDying() || !player.isAlive()) {
            return;
        }
        
        // Capping before the original tick means vanilla already sees food within the level-based
        // limit.
        healthex_applyCaps(player);
    }

    /**
     * An empty body removes every heal call made inside the original tick, so food never restores
     * health.
     */
    @Redirect(
        at = @At(
            value = "INVOKE", 
            target = "Lnet/minecraft/server/level/ServerPlayer;heal(F)V"),
        method = "tick")
    public void healthex_cancelVanillaHealing(ServerPlayer player, float amount) {
        
    }

    /**
     * Affects only calls made inside the original tick. The tail handler's own starve hit calls
     * hurtServer directly and is not swallowed.
     */
    @Redirect(
        at = @At(
            value = "INVOKE", 
            target = "Lnet/minecraft/server/level/ServerPlayer;hurtServer(Lnet/minecraft/server/level/ServerLevel;Lnet/minecraft/world/damagesource/DamageSource;F)Z"),
        method = "tick")
    public boolean healthex_cancelVanillaStarve(ServerPlayer player, 
                                        ServerLevel level, 
                                        DamageSource source, 
                                        float amount) {
    // 如果是饥饿伤害，返回 false
        if (source == player.damageSources().starve()) {
            // The vanilla starve source is matched by identity and reported as "no damage taken".
            // Any other damage passes through unchanged.
            return false;
        }
        // 其他伤害正常造成
        return player.hurtServer(level, source, amount);
    }
    
    @Inject(at = @At("TAIL"), method = "tick")
    public void healthex_onFoodTickTail(ServerPlayer player, CallbackInfo ci) {
        // 死亡检查（必须第一个）
        if (player.isDeadOrDying() || !player.isAlive()) {
            return;
        }
        
        healthex_applyCaps(player);

        // Both food and saturation must be empty. Any food or saturation left resets the counter.
        if (this.foodLevel <= 0 && this.saturationLevel <= 0.0f) {
            
            if (player.level().getDifficulty() != Difficulty.PEACEFUL) {
                this.healthex_starveTick++;
                // At 20 ticks per second, 160 ticks gives 1 health of damage every 8 seconds.
                if (this.healthex_starveTick >= 160) {
                    player.hurtServer(player.level(), player.damageSources().starve(), 1.0f);
                    this.healthex_starveTick = 0;
                }
            } else {
                this.healthex_starveTick = 0; 
            }
            
        } else {
            this.healthex_starveTick = 0; 
        }
        
        // ==================== 毒素 ====================
        if(player.hasEffect(MobEffects.POISON)) {
            // The custom poison hit applies only at 1 health or less, once every 100 ticks (5
            // seconds).
            if (player.getHealth()<=1.0f) {
                ServerLevel serverWorld = player.level();
                CYDamageSources damageSources = CYDamageSources.get(serverWorld);
                
                // If the damage type is not registered, the counter resets and the method returns.
                // Starvation has already run by then, so only the poison hit is skipped.
                if(damageSources == null || damageSources.cy_poision == null) {
                    healthex_poisonDamageTick = 0;
                    return;
                }

                healthex_poisonDamageTick++;
                if (healthex_poisonDamageTick >= 100) {
                    player.hurtServer(serverWorld, damageSources.cy_poision, 1.0f);
                    healthex_poisonDamageTick=0;
                }
            } else {
                healthex_poisonDamageTick = 0; 
            }
        } else {
            healthex_poisonDamageTick = 0;
        }
    }

    @Unique
    private void healthex_applyCaps(ServerPlayer player) {
        int level = Math.max(0, player.experienceLevel);
        // The cap is 6 food below level 5, plus 2 for every 5 levels: level 12 gives 6 + 2*2 = 10,
        // level 35 gives 20. Negative levels count as 0. Since add caps food at 20, caps at level
        // 35 and above never lower it.
        int maxFood = 6 + (level / 5) * 2;
        this.foodLevel = Math.max(Math.min(this.foodLevel, maxFood), 0);
        // Saturation is clamped to 0–8 on every call, independent of level.
        this.saturationLevel = Math.max(Math.min(this.saturationLevel, 8.0f), 0.0f);
    }

    @Inject(at = @At("HEAD"), method = "addExhaustion", cancellable = true)
    public void healthex_addExhaustion(float exhaustion, CallbackInfo ci) {
        // Each unit counts 1.5 times, so adding 4.0 stores 6.0. The clamp keeps the total within
        // 0–40 even for negative input, and cancelling skips the original addition.
        this.exhaustionLevel += exhaustion * 1.5f;
        if (this.exhaustionLevel > 40.0f) {
            this.exhaustionLevel = 40.0f;
        }
        if (this.exhaustionLevel < 0.0f) {
            this.exhaustionLevel = 0.0f;
        }
        ci.cancel();
    }

    @Overwrite
    public void add(int food, float saturationModifier) {
        // Food is capped at 20 here, and the next tick's applyCaps lowers it to the level-based
        // limit.
        this.foodLevel = Math.min(food + this.foodLevel, 20);
        // Saturation gain is food * modifier * 2, with 0 food counted as 1 so zero-nutrition items
        // still add some. Seeds give 1*0.1*2 = 0.2 and eggs 2*0.3*2 = 1.2, capped at 8.
        this.saturationLevel = Math.min(this.saturationLevel + (food == 0 ? 1 : food) * saturationModifier * 2.0f, 8.0f);
    }

    @Inject(at = @At("HEAD"), method = "hasEnoughFood", cancellable = true)
    public void healthex_hasEnoughFood(CallbackInfoReturnable<Boolean> cir) {
        // Replaces the original result: 2 food or more counts as enough.
        cir.setReturnValue(this.getFoodLevel() > 1);
    }

    @Shadow
    public int getFoodLevel() {
        return this.foodLevel;
    }
    
    
    /**
     * Ticks spent poisoned at 1 health or less. It resets when either condition ends or the damage
     * source is missing.
     */
    @Unique
    private int healthex_poisonDamageTick = 0;

}
