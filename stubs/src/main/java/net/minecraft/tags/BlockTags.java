// Minecraft stand-in: the block tags the mod reads.
package net.minecraft.tags;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public class BlockTags {
    public static final TagKey<Block> FLOWERS = new TagKey<>(Identifier.withDefaultNamespace("flowers"));
}
