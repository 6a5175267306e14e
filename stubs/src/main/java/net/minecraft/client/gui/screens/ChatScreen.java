// Minecraft stand-in: the chat screen, filling its input line's background.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.network.chat.Component;

public class ChatScreen extends Screen {
    /**
     * Initial text and draft flag are ignored here, unlike Minecraft.
     */
    public ChatScreen(String initial, boolean isDraft) {
        super(Component.translatable("chat_screen.title"));
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        graphics.fill(2, height - 14, width - 2, height - 2, 0x80000000);
    }
}
