// Minecraft stand-in: saved data being read, a plain key-value store.
package net.minecraft.world.level.storage;

import java.util.Map;

public class ValueInput {
    private final Map<String, String> values;

    public ValueInput(Map<String, String> values) {
        this.values = values;
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    public String getStringOr(String key, String fallback) {
        return values.getOrDefault(key, fallback);
    }
}
