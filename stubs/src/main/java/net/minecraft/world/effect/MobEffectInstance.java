// Minecraft stand-in: an effect on an entity, with its duration.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.world.entity.LivingEntity;

public class MobEffectInstance {
    private final Holder<MobEffect> effect;
    private final int amplifier;
    private int duration;

    /**
     * The ambient and visible arguments are dropped here, so equals compares only effect, duration
     * and amplifier.
     */
    public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
        this.effect = effect;
        this.duration = duration;
        this.amplifier = amplifier;
    }

    public Holder<MobEffect> getEffect() {
        return effect;
    }

    public int getDuration() {
        return duration;
    }

    public void onEffectStarted(LivingEntity entity) {
    }

    public boolean tick() {
        return --duration > 0;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof MobEffectInstance other && effect == other.effect && duration == other.duration && amplifier == other.amplifier;
    }
}
