// Minecraft stand-in: an item stack's components.
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;

public class PatchedDataComponentMap {
    /**
     * There is no item prototype, so only components set here read back as non-null.
     */
    private final Map<DataComponentType<?>, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) values.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        values.put(type, value);
    }

    public PatchedDataComponentMap copy() {
        PatchedDataComponentMap copy = new PatchedDataComponentMap();
        copy.values.putAll(values);
        return copy;
    }
}
