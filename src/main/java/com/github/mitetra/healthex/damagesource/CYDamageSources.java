/*
 * Keeps one holder of the mod's damage sources for each registry access and builds the poison
 * damage source from the damage-type registry. get(Level) forwards to get(RegistryAccess), which
 * creates and stores an instance the first time that registry access is asked for. If the
 * damage-type registry is absent, both registry and cy_poision stay null. If the key is missing
 * from the registry, cy_poision is null. Callers must therefore null-check cy_poision.
 */
package com.github.mitetra.healthex.damagesource;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class CYDamageSources {
	/**
	 * Keys are compared by identity, so two distinct RegistryAccess objects get separate entries
	 * even if they hold equal content. Nothing here ever removes an entry.
	 */
	private static final Map<RegistryAccess, CYDamageSources> CY = new IdentityHashMap<>();
    public Registry<DamageType> registry;
    public DamageSource cy_poision;


    public CYDamageSources(RegistryAccess registryManager) {
        registryManager.lookup(Registries.DAMAGE_TYPE)
            .ifPresent(value -> {
                this.registry = value;
                // Runs only inside ifPresent, so cy_poision is assigned only after registry has
                // been set.
                this.cy_poision = this.create(CYDamageTypes.CY_POISION);   
            });
    }

    public @Nullable DamageSource create(ResourceKey<DamageType> type) {
        if (this.registry == null) {
            return null;
        }
        // A key absent from the registry yields null instead of an exception.
        return this.registry.get(type).map(DamageSource::new).orElse(null);
    }

    
    
    public static void register(RegistryAccess registryManager) {
        CY.put(registryManager, new CYDamageSources(registryManager));
    }
    
    public static CYDamageSources get(Level world) {
        return CYDamageSources.get(world.registryAccess());
    }

    
    /**
     * On a miss, register builds and stores a new instance, which is then read back, so this
     * method never returns null.
     */
    public static CYDamageSources get(RegistryAccess registryManager) {
        CYDamageSources damageSources = CY.get(registryManager);
        if (damageSources == null) {
            CYDamageSources.register(registryManager);
            damageSources = CY.get(registryManager);
        }
        return damageSources;
    }
}
