// Minecraft stand-in: the client's connection, handing each packet to its player on the server.
package net.minecraft.client.multiplayer;

import net.minecraft.network.protocol.game.ServerboundPlayerCommandPacket;
import net.minecraft.server.level.ServerPlayer;

public class ClientPacketListener {
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
    }

    /**
     * The packet is applied to the server player at once, with no network in between.
     */
    public void send(ServerboundPlayerCommandPacket packet) {
        if (packet.getAction() == ServerboundPlayerCommandPacket.Action.STOP_SLEEPING && serverPlayer.isSleeping()) {
            serverPlayer.stopSleeping();
        }
    }
}
