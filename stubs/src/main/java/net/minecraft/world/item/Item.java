// Minecraft stand-in: an item type; using it starts consuming a stack that has a consumable.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class Item {
    private final String name;
    private final Holder<Item> holder = Holder.direct(this);

    public Item(String name) {
        this.name = name;
    }

    public Holder<Item> builtInRegistryHolder() {
        return holder;
    }

    public Component getName() {
        return Component.translatable("item.minecraft." + name);
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Only a consumable is checked here; the game also refuses food when the player is full
        // and handles equippable items.
        if (player.getItemInHand(hand).get(DataComponents.CONSUMABLE) == null) {
            return InteractionResult.PASS;
        }
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    public interface TooltipContext {
    }
}
