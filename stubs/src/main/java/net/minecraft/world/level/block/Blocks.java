// Minecraft stand-in: the blocks the mod and its tests use.
package net.minecraft.world.level.block;

import net.minecraft.tags.BlockTags;

public class Blocks {
    public static final Block AIR = new Block(false);
    public static final Block STONE = new Block(true);
    public static final Block SHORT_GRASS = new Block(false);
    public static final Block TALL_GRASS = new Block(false);
    public static final Block WHEAT = new Block(false);
    public static final Block POPPY = new Block(false, BlockTags.FLOWERS);
    /**
     * Its default state has no FACING value, unlike Minecraft's north.
     */
    public static final Block RED_BED = new BedBlock();
}
