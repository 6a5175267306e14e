/*
 * Client setup that adds a green experience line to the tooltip of any item that the ore-eating
 * feature gives experience for.
 */
package com.github.mitetra.healthex.client;

import com.github.mitetra.healthex.core.EatOreAddExperience;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;

public class HealthexClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ItemTooltipCallback.EVENT.register((stack, context, flag, lines) -> {
            Item item = stack.getItem();
            int xp = EatOreAddExperience.getXpForItem(item);

            // Items that give zero or negative XP add no line, so only items that give experience
            // show it.
            if (xp > 0) {
                lines.add(Component.translatable("tooltip.healthex.experience", xp)
                        .withStyle(ChatFormatting.GREEN));
            }
        });
    }
}
