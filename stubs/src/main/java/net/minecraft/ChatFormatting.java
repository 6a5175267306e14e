// Minecraft stand-in: text colours.
package net.minecraft;

public enum ChatFormatting {
    DARK_PURPLE, GOLD, GREEN, RED, YELLOW
}
