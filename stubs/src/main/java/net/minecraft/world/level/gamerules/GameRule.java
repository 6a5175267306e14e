// Minecraft stand-in: a game rule and its default.
package net.minecraft.world.level.gamerules;

public final class GameRule<T> {
    final T defaultValue;

    public GameRule(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
