// Minecraft stand-in: a dimension and its environment attributes.
package net.minecraft.world.level.dimension;

import net.minecraft.world.attribute.EnvironmentAttributeMap;

public record DimensionType(EnvironmentAttributeMap attributes) {
}
