// Minecraft stand-in: a registry whose entries are read from their source when first asked for.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    private final Map<Identifier, Optional<Holder<T>>> entries = new HashMap<>();
    private final Function<Identifier, T> source;

    public Registry(Function<Identifier, T> source) {
        this.source = source;
    }

    public Optional<Holder<T>> get(ResourceKey<T> key) {
        return entries.computeIfAbsent(key.location(), id -> Optional.ofNullable(source.apply(id)).map(Holder::direct));
    }
}
