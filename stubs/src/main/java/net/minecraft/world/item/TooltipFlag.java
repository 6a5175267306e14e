// Minecraft stand-in: whether a tooltip shows advanced details.
package net.minecraft.world.item;

public interface TooltipFlag {
}
