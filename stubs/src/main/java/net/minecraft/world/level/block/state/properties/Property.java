// Minecraft stand-in: a block state property.
package net.minecraft.world.level.block.state.properties;

public class Property<T> {
}
