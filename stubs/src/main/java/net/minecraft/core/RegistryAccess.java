// Minecraft stand-in: a level's registries: damage types from data files and the overworld day.
package net.minecraft.core;

import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.timeline.Timeline;
import net.minecraft.world.timeline.Timelines;

public class RegistryAccess {
    /**
     * Only these two registries exist here, so a lookup of any other key gives empty, unlike
     * Minecraft.
     */
    private final Map<Identifier, Registry<?>> registries = Map.of(
            Registries.DAMAGE_TYPE.location(), new Registry<DamageType>(DamageType::load),
            Registries.TIMELINE.location(), new Registry<Timeline>(id -> id.equals(Timelines.OVERWORLD_DAY.location()) ? new Timeline(24000) : null));

    @SuppressWarnings("unchecked")
    public <T> Optional<Registry<T>> lookup(ResourceKey<? extends Registry<T>> key) {
        return Optional.ofNullable((Registry<T>) registries.get(key.location()));
    }

    @SuppressWarnings("unchecked")
    public <T> Optional<Holder<T>> get(ResourceKey<T> key) {
        return Optional.ofNullable((Registry<T>) registries.get(key.registry())).flatMap(registry -> registry.get(key));
    }
}
