/*
 * Overwrites the in-bed chat screen's init so the leave-bed control becomes a small 24x20 button
 * centered horizontally, 57 units above the bottom edge. Pressing it sends a stop-sleeping player
 * command to the server through the local player's connection.
 */
package com.github.mitetra.healthex.mixin.client;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ChatScreen;
import net.minecraft.client.gui.screens.InBedChatScreen;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Overwrite;
import org.spongepowered.asm.mixin.Shadow;

@Mixin(InBedChatScreen.class)
public class SleepingChatScreenMixin extends ChatScreen {

    @Shadow private Button leaveBedButton;

    public SleepingChatScreenMixin(String initial, boolean isDraft) {
        super(initial, isDraft);
    }

    @Override
    @Overwrite
    public void init() {
        // The chat screen's own widgets must be set up first, and the button is then added on top
        // of them.
        super.init();

        // Offsetting by half the 24-unit width centers the button, e.g. on a width of 320 it spans
        // x 148 to 172.
        this.leaveBedButton = Button.builder(
                Component.translatable("multiplayer.stopSleeping"),
                (button) -> this.sendWakeUp()
        ).bounds(
                this.width / 2 - 12,
                this.height - 57,
                24,
                20
        ).build();

        this.addRenderableWidget(this.leaveBedButton);
    }

    @Shadow
    private void sendWakeUp() {
        // This assumes a local player with a connection is present whenever the screen is open.
        ClientPacketListener clientPacketListener = this.minecraft.player.connection;
        clientPacketListener.send(
                new ServerboundPlayerCommandPacket(this.minecraft.player, ServerboundPlayerCommandPacket.Action.STOP_SLEEPING)
        );
    }

}
