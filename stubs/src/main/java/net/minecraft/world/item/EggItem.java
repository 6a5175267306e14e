// Minecraft stand-in: the egg, thrown when used.
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class EggItem extends Item {
    public EggItem(String name) {
        super(name);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // A still entity at the player, with no throw or sound, unlike the game.
        Entity egg = new Entity(EntityType.EGG, level);
        egg.setPos(player.position());
        level.addFreshEntity(egg);
        player.getItemInHand(hand).shrink(1);
        return InteractionResult.SUCCESS;
    }
}
