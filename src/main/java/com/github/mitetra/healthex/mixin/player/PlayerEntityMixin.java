/*
 * Reworks player survival rules. XP needs and totals come from XpUtil or inline formulas. Levels
 * may go negative, which brings repeated mining fatigue, and every level change refreshes a health
 * modifier through HealthManager. Food exhaustion builds up from sprinting, jumping, rain, water
 * and biome temperature, and starvation slows movement and blocks most block breaking. At the head
 * of each tick the XP total, exhaustion, debuffs and attributes are updated. At the tail, sleep
 * progress is cancelled unless every non-spectator player is asleep at night, and on the server a
 * one-time message is sent when the night window starts.
 */
package com.github.mitetra.healthex.mixin.player;

import com.github.mitetra.healthex.core.HealthManager;
import com.github.mitetra.healthex.core.XpUtil;

import java.lang.reflect.Field;
import java.util.Objects;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.timeline.Timelines;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerEntityMixin extends Avatar implements ContainerUser {

    /**
     * The cast is made once so Player-only methods can be called without repeated casting.
     */
    @Unique
    private final Player playerEntity = (Player) (Object) this;
    @Shadow
    protected FoodData foodData;
    @Shadow
    public int totalExperience;
    @Shadow
    public float experienceProgress;
    @Shadow
    public int experienceLevel;
    /**
     * Moves by 0.01 per tick toward 1 while cold and toward 0 otherwise, so a full swing takes
     * about 100 ticks.
     */
    @Unique
    private float cold_lerp = 0;
    /**
     * Both flags are recomputed at the head of every tick.
     */
    @Unique
    boolean hot = false;
    @Unique
    boolean cold = false;
    /**
     * Timer used to apply negative-level de-buffs once per second.
     */
    @Unique
    private int healthex_negativeDebuffTimer = 0;

    protected PlayerEntityMixin(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
    }

    /**
     * Replaces the vanilla XP curve entirely with XpUtil's value for the current level.
     */
    @Inject(at = @At("HEAD"), method = "getXpNeededForNextLevel", cancellable = true)
    public void healthex_getXpNeededForNextLevel(CallbackInfoReturnable<Integer> cir) {
        cir.setReturnValue(XpUtil.getXpNeededForNextLevel(this.experienceLevel));
        cir.cancel();
    }

    // Block breaking when starving, except for a few plants
    @Inject(at = @At("HEAD"), method = "getDestroySpeed", cancellable = true)
    public void healthex_zeroFoodBreakSpeed(BlockState state, CallbackInfoReturnable<Float> cir) {
        // With food at 0 or below, destroy speed becomes 0, which leaves every block except the
        // allowed plants unbreakable.
        if (this.playerEntity.getFoodData().getFoodLevel() <= 0 && !healthex_isAllowedBreakBlock(state)) {
            cir.setReturnValue(0.0F);
        }
    }


    /**
     * Zeroing the counter on every tick keeps a sleeping player from ever reaching the point where
     * the night passes unless the skip conditions hold.
     */
    @Inject(at = @At("TAIL"), method = "tick")
    public void healthex_resetSleepCounter(CallbackInfo ci) {
        if (!this.isSleeping()) return;

        // 检查是否可以跳过夜晚
        boolean canSkip = healthex_canSkipNight();

        // 如果不能跳过夜晚，重置睡眠计数器
        if (!canSkip) {
            resetSleepCounter();
        }
    }

    @Unique
    private boolean healthex_canSkipNight() {
        long daytime = getDaytime();
        // The same thresholds as the client mask are used, so the dark overlay and actual sleep
        // progress agree.
        boolean isNightTime = daytime >= 15000 || daytime < 1000;
        if (!isNightTime) return false;
        // Every player in this level but spectators must be asleep, not a percentage.
        for (Player p : this.level().players()) {
            if (!p.isSleeping() && !p.isSpectator()) {
                return false;
            }
        }
        return true;
    }

    @Unique
    private long getDaytime() {
        // A null level yields 0, which falls inside the night window.
        if (this.level() == null) return 0;
        return this.level().registryAccess()
                .get(Timelines.OVERWORLD_DAY)
                .map(timeline -> timeline.value().getCurrentTicks(this.level().clockManager()))
                .orElse(0L);
    }

    @Unique
    private void resetSleepCounter() {
        // The field is looked up by name through reflection. Any failure is swallowed, and the
        // counter is then left unchanged.
        try {
            Field field = Player.class.getDeclaredField("sleepCounter");
            field.setAccessible(true);
            field.setInt(this, 0);
        } catch (Exception e) {
            // 无法访问字段，忽略
        }
    }

    /**
     * -1 means there is no earlier sample yet, so the first tick after loading never sends the
     * message.
     */
    @Unique    private long healthex_lastDaytimeForMsg = -1L;

    @Inject(at = @At("TAIL"), method = "tick")
    public void healthex_sendSleepTimeMessage(CallbackInfo ci) {
        // The message is sent only on the server side.
        if (this.level().isClientSide()) return;
        long daytime = getDaytime();
        // 如果刚跨过夜晚阈值（上一个 tick < 15000，当前 tick >= 15000 且 < 21000），发送一次提示
        if (healthex_lastDaytimeForMsg >= 0 && healthex_lastDaytimeForMsg < 15000 && daytime >= 15000 && daytime < 21000) {
            // 向该玩家发送本地化消息
            this.playerEntity.sendSystemMessage(Component.translatable("healthex.sleep.time").withStyle(ChatFormatting.YELLOW));
        }
        // Because the previous sample must be below 15000, the message fires only on the tick that
        // enters 15000 to 20999, e.g. a jump from 14999 to 15000 or from 5000 to 18000, but not a
        // jump straight to 22000.
        healthex_lastDaytimeForMsg = daytime;
    }

    /**
     * Apply mining-fatigue when the player has negative levels so that
     * breaking blocks becomes slower.
     */
    @Unique
    private void healthex_applyNegativeLevelDebuffs() {
        // Apply mining fatigue for 40 game ticks (2 seconds), amplifier 0
        addEffect(new MobEffectInstance(MobEffects.MINING_FATIGUE, 2 * 20, 0, false, false));
    }

    @Shadow
    public abstract void causeFoodExhaustion(float exhaustion);

    @Inject(at = @At("HEAD"), method = "aiStep")
    public void healthex_onAiStep(CallbackInfo info) {
        // Dead or dying players get no regeneration or exhaustion.
        if (this.isDeadOrDying() || !this.isAlive()) {
            return;
        }

        if (this.getHealth() < this.getMaxHealth()) {
            // A slow passive regeneration of 0.0003 health per AI step, applied only below max
            // health.
            this.heal(0.0003F);
        }

        if (this.isSprinting()) {
            this.causeFoodExhaustion(0.0004f);
        }

        // A sprinting jump costs 0.0008 on top of the 0.0004 sprint cost, for 0.0012 in total.
        if (this.jumping) {
            if (this.isSprinting()) {
                this.causeFoodExhaustion(0.0008f);
            } else {
                this.causeFoodExhaustion(0.0003f);
            }
        }

    }

    @Overwrite
    public int getBaseExperienceReward(ServerLevel world) {
        // When keepInventory is on, or for spectators, no XP drops.
        if (world.getGameRules().get(GameRules.KEEP_INVENTORY) || this.isSpectator()) {
            return 0;
        } else {
            int lvl = this.experienceLevel;
            if (lvl <= 0) {
                return 0;
            } else {
                int totalXp = XpUtil.getTotalExperience(lvl, this.experienceProgress);
                // Drops two thirds of the total XP, rounded down, e.g. a total of 100 gives 66.
                return totalXp * 2 / 3;
            }
        }
    }

    /**
     * Do not clamp experience levels to 0.
     * Allow negative levels so that negative-level de-buffs can be applied.
     */
    @Inject(at = @At("HEAD"), method = "giveExperienceLevels", cancellable = true)
    public void healthex_onGiveExperienceLevelsHead(int levels, CallbackInfo ci) {
        // If the new level would fall below zero, it is written directly and the vanilla body is
        // cancelled, so the value is not clamped. For example, level 2 given -5 becomes -3.
        // Cancelling also skips the TAIL injection, which is why the health modifier is refreshed
        // here.
        int newLevel = this.experienceLevel + levels;
        if (newLevel < 0) {
            // Allow negative levels
            this.experienceLevel = newLevel;
            HealthManager.updateLevelHealthModifier(this.playerEntity);
            ci.cancel(); // Prevent vanilla from resetting to 0
        }
    }

    @Inject(at = @At("TAIL"), method = "giveExperienceLevels")
    public void healthex_onGiveExperienceLevels(int levels, CallbackInfo ci) {
        HealthManager.updateLevelHealthModifier(this.playerEntity);
        // Heal a little when levels were gained and the level is positive
        if (levels >= 0 && this.experienceLevel > 0) {
            this.playerEntity.heal(2.0F);
        }
    }

    // tick-based counter and application of negative-level debuffs
    @Inject(at = @At("HEAD"), method = "tick")
    public void healthex_onPlayerTick(CallbackInfo info) {
        if (this.isDeadOrDying() || !this.isAlive()) {
            return;
        }

        int level = this.experienceLevel;
        // Recomputed every tick as 5L² + 5L + progress·10(L+1). For example, level 2 at progress
        // 0.5 gives 20 + 10 + 15 = 45.
        this.totalExperience = (int) (5 * level * level + 5 * level + this.experienceProgress * 10f * (this.experienceLevel + 1));

        if (this.level().isRainingAt(this.blockPosition())) {
            this.causeFoodExhaustion(0.002f);
        }

        if (this.isInWater() || this.isUnderWater()) {
            this.causeFoodExhaustion(0.004f);
        }

        // A dimension where water evaporates counts as hot regardless of biome. Elsewhere, a base
        // temperature above 1.5 is hot and below 0.5 is cold.
        if (this.level().dimensionType().attributes().contains(EnvironmentAttributes.WATER_EVAPORATES)) {
            hot = true;
            cold = false;
        } else {
            float temperature = this.level().getBiome(this.blockPosition()).value().getBaseTemperature();
            hot = temperature > 1.5;
            cold = temperature < 0.5;
        }

        if (cold) {
            if (cold_lerp < 1) {
                cold_lerp += 0.01f;
            }
        } else {
            if (cold_lerp > 0) {
                cold_lerp -= 0.01f;
            }
        }

        // The per-tick base drain is 0.002, or 0.003 when hot or cold. The rain and water drains
        // above come on top of it.
        float hunger_loss = 0.002f;
        if (cold) {
            hunger_loss = 0.003f;
        }
        if (hot) {
            hunger_loss = 0.003f;
        }
        this.causeFoodExhaustion(hunger_loss);

        HealthManager.updateLevelHealthModifier(this.playerEntity);
        // Track levels below zero to apply mining fatigue de-buffs
        if (this.experienceLevel < 0) {
            // Fatigue lasting 40 ticks is reapplied every 20 ticks, so it never lapses while the
            // level stays negative. The timer restarts once the level is non-negative.
            this.healthex_negativeDebuffTimer++;
            if (this.healthex_negativeDebuffTimer >= 20) { // 1 second (20 ticks)
                this.healthex_negativeDebuffTimer = 0;
                this.healthex_applyNegativeLevelDebuffs();
            }
        } else {
            this.healthex_negativeDebuffTimer = 0;
        }

        // Apply slowness when hungry and restore normal speed when food level is restored
        double defaultSpeed = 0.10000000149011612;
        // This is a multiplier, so the starving base speed becomes 0.08.
        double slowSpeed = 0.8;
        AttributeInstance moveAttr = this.getAttribute(Attributes.MOVEMENT_SPEED);
        if (moveAttr != null) {
            if (this.foodData.getFoodLevel() < 1) {
                moveAttr.setBaseValue(defaultSpeed * slowSpeed);
            } else {
                // Restoring the default overwrites any other change to the base speed whenever
                // food is at least 1.
                if (moveAttr.getBaseValue() != defaultSpeed) {
                    moveAttr.setBaseValue(defaultSpeed);
                }
            }
        }

        // Adjust player attack damage depending on hunger state
        Objects.requireNonNull(this.getAttribute(Attributes.ATTACK_DAMAGE))
                .setBaseValue(this.foodData.getFoodLevel() + this.foodData.getSaturationLevel() > 0 ? 1 : 0);

        //SLEEP
        if ((this.isSleeping())){
            // Sleeping adds 0.01 health per tick on top of the passive regeneration.
            this.heal(0.01F);
        }
    }

    @Unique
    private static boolean healthex_isAllowedBreakBlock(BlockState state) {
        // Only short grass, tall grass, wheat and anything in the flowers tag can be broken while
        // starving.
        Block block = state.getBlock();
        if (block == Blocks.SHORT_GRASS) {
            return true;
        }
        if (block == Blocks.WHEAT) {
            return true;
        }
        if (block == Blocks.TALL_GRASS) {
            return true;
        }
        if (state.is(BlockTags.FLOWERS)) {
            return true;
        }
        return false;
    }
}
