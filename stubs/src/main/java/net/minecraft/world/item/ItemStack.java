// Minecraft stand-in: a stack of items with its components; using it asks UseItemCallback before the item.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponentPatch;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.PatchedDataComponentMap;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);
    private final Holder<Item> item;
    private final PatchedDataComponentMap components;
    private int count;

    public ItemStack(Item item, int count) {
        this(item.builtInRegistryHolder(), count, DataComponentPatch.EMPTY);
    }

    /**
     * The patch is dropped here, and the stack starts with no components, not even the item's
     * defaults.
     */
    public ItemStack(Holder<Item> item, int count, DataComponentPatch patch) {
        this.item = item;
        this.count = count;
        this.components = new PatchedDataComponentMap();
    }

    private ItemStack(Holder<Item> item, int count, PatchedDataComponentMap components) {
        this.item = item;
        this.count = count;
        this.components = components;
    }

    public Item getItem() {
        return item.value();
    }

    public int getCount() {
        return count;
    }

    public boolean isEmpty() {
        return count <= 0 || getItem() == Items.AIR;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public <T> T get(DataComponentType<? extends T> type) {
        return components.get(type);
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.set(type, value);
    }

    public ItemStack copy() {
        // Copies even an empty stack, where the game returns the shared empty stack.
        return new ItemStack(item, count, components.copy());
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // The Fabric use callback fires here inside the stack, not in the game's interaction code.
        InteractionResult result = UseItemCallback.EVENT.invoker().interact(player, level, hand);
        return result != InteractionResult.PASS ? result : getItem().use(level, player, hand);
    }

    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>(List.of(getItem().getName()));
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, flag, lines);
        return lines;
    }
}
