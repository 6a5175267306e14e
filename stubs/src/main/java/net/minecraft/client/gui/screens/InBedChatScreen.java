// Minecraft stand-in: the chat shown in bed, with its leave-bed button.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;

/**
 * Unlike Minecraft's, closing this screen sends no wake-up here; only the button does.
 */
public class InBedChatScreen extends ChatScreen {
    private Button leaveBedButton;

    public InBedChatScreen(String initial, boolean isDraft) {
        super(initial, isDraft);
    }

    @Override
    protected void init() {
        super.init();
        leaveBedButton = addRenderableWidget(Button.builder(Component.translatable("multiplayer.stopSleeping"), button -> sendWakeUp())
                .bounds(width / 2 - 100, height - 40, 200, 20).build());
    }

    private void sendWakeUp() {
        minecraft.player.connection.send(new ServerboundPlayerCommandPacket(minecraft.player, ServerboundPlayerCommandPacket.Action.STOP_SLEEPING));
    }
}
