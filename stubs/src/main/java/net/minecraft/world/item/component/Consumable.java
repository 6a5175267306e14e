// Minecraft stand-in: how long an item takes to consume; its animation, sound and particles are not shown here.
package net.minecraft.world.item.component;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.ItemUseAnimation;

public record Consumable(float consumeSeconds) {
    public static Builder builder() {
        return new Builder();
    }

    public int consumeTicks() {
        return (int) (consumeSeconds * 20.0F);
    }

    public static class Builder {
        private float consumeSeconds = 1.6F;

        public Builder consumeSeconds(float consumeSeconds) {
            this.consumeSeconds = consumeSeconds;
            return this;
        }

        /**
         * Animation, sound and particle settings are dropped here; the built value keeps only the
         * time.
         */
        public Builder animation(ItemUseAnimation animation) {
            return this;
        }

        public Builder sound(Holder<SoundEvent> sound) {
            return this;
        }

        public Builder hasConsumeParticles(boolean hasConsumeParticles) {
            return this;
        }

        public Consumable build() {
            return new Consumable(consumeSeconds);
        }
    }
}
