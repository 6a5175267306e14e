// Minecraft stand-in: the type of an item stack component.
package net.minecraft.core.component;

public class DataComponentType<T> {
}
