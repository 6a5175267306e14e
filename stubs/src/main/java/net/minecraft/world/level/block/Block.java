// Minecraft stand-in: a block type, solid or not, with its tags.
package net.minecraft.world.level.block;

import java.util.List;
import java.util.Map;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Tags are fixed at construction here, unlike Minecraft's data-loaded tags.
 */
public class Block {
    public final boolean solid;
    public final List<TagKey<Block>> tags;
    private final BlockState defaultBlockState = new BlockState(this, Map.of());

    @SafeVarargs
    public Block(boolean solid, TagKey<Block>... tags) {
        this.solid = solid;
        this.tags = List.of(tags);
    }

    public BlockState defaultBlockState() {
        return defaultBlockState;
    }
}
