// Minecraft stand-in: the items the mod and its tests use.
package net.minecraft.world.item;

/**
 * Plain unregistered instances in this stub, with no default components such as food.
 */
public class Items {
    public static final Item AIR = new Item("air");
    public static final Item STONE = new Item("stone");
    public static final Item DIAMOND = new Item("diamond");
    public static final Item EMERALD = new Item("emerald");
    public static final Item LAPIS_LAZULI = new Item("lapis_lazuli");
    public static final Item QUARTZ = new Item("quartz");
    public static final Item REDSTONE = new Item("redstone");
    public static final Item WHEAT_SEEDS = new Item("wheat_seeds");
    public static final Item MELON_SEEDS = new Item("melon_seeds");
    public static final Item PUMPKIN_SEEDS = new Item("pumpkin_seeds");
    public static final Item BEETROOT_SEEDS = new Item("beetroot_seeds");
    public static final Item COCOA_BEANS = new Item("cocoa_beans");
    public static final Item EGG = new EggItem("egg");
}
