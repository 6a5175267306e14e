// Minecraft stand-in: a level's game rules.
package net.minecraft.world.level.gamerules;

import java.util.HashMap;
import java.util.Map;

/**
 * A rule that was never set reads as its default.
 */
public class GameRules {
    public static final GameRule<Boolean> KEEP_INVENTORY = new GameRule<>(false);
    public static final GameRule<Boolean> MOB_DROPS = new GameRule<>(true);
    private final Map<GameRule<?>, Object> values = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(GameRule<T> rule) {
        return (T) values.getOrDefault(rule, rule.defaultValue);
    }

    public <T> void set(GameRule<T> rule, T value) {
        values.put(rule, value);
    }
}
