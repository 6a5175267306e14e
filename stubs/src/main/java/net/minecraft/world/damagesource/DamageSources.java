// Minecraft stand-in: a level's damage sources; the same starve source each time.
package net.minecraft.world.damagesource;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class DamageSources {
    private final DamageSource starve;

    public DamageSources(RegistryAccess registries) {
        starve = new DamageSource(registries.get(ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace("starve"))).orElseThrow());
    }

    public DamageSource starve() {
        return starve;
    }
}
