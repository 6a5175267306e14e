// Minecraft stand-in: a bed, facing from its foot to its head.
package net.minecraft.world.level.block;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.Property;

public class BedBlock extends Block {
    public static final Property<Direction> FACING = new Property<>();

    public BedBlock() {
        super(false);
    }
}
