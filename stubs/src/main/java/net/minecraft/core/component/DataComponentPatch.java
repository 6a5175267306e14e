// Minecraft stand-in: changes to an item's components, here always none.
package net.minecraft.core.component;

public class DataComponentPatch {
    public static final DataComponentPatch EMPTY = new DataComponentPatch();
}
