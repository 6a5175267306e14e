// Minecraft stand-in: how an item in use is shown.
package net.minecraft.world.item;

public enum ItemUseAnimation {
    EAT
}
