/*
 * Builds the resource key for the mod's poison damage type, in the "healthex" namespace of the
 * damage-type registry. The key only names the type; the type itself is looked up from the
 * registry when a damage source is built.
 */
package com.github.mitetra.healthex.damagesource;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageType;

public class CYDamageTypes {
    public static final ResourceKey<DamageType> CY_POISION = CYDamageTypes.register("cy_poision");

    private static ResourceKey<DamageType> register(final String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.fromNamespaceAndPath("healthex",name));
    }
    /**
     * Empty on purpose: calling it loads this class, which initializes CY_POISION.
     */
    public static void register() {
    }
}
