// Minecraft stand-in: an environment attribute and its default.
package net.minecraft.world.attribute;

public final class EnvironmentAttribute<T> {
    final T defaultValue;

    public EnvironmentAttribute(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
