// Minecraft stand-in: the environment attributes a dimension sets.
package net.minecraft.world.attribute;

import java.util.HashMap;
import java.util.Map;

public class EnvironmentAttributeMap {
    private final Map<EnvironmentAttribute<?>, Object> values = new HashMap<>();

    public boolean contains(EnvironmentAttribute<?> attribute) {
        return values.containsKey(attribute);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EnvironmentAttribute<T> attribute) {
        return (T) values.getOrDefault(attribute, attribute.defaultValue);
    }

    public <T> void set(EnvironmentAttribute<T> attribute, T value) {
        values.put(attribute, value);
    }
}
