// Minecraft stand-in: an attribute and its default value.
package net.minecraft.world.entity.ai.attributes;

public record Attribute(double defaultValue) {
}
