// Minecraft stand-in: an entity that can open containers.
package net.minecraft.world.entity;

public interface ContainerUser {
}
