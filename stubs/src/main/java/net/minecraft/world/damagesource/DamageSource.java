// Minecraft stand-in: a cause of damage and its death message.
package net.minecraft.world.damagesource;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class DamageSource {
    private final Holder<DamageType> type;

    public DamageSource(Holder<DamageType> type) {
        this.type = type;
    }

    public DamageType type() {
        return type.value();
    }

    public Component getLocalizedDeathMessage(LivingEntity killed) {
        return Component.translatable("death.attack." + type().msgId(), killed.getDisplayName());
    }
}
