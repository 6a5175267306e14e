// Minecraft stand-in: a player's command sent to the server.
package net.minecraft.network.protocol.game;

import net.minecraft.world.entity.Entity;

public class ServerboundPlayerCommandPacket {
    private final Action action;

    public ServerboundPlayerCommandPacket(Entity entity, Action action) {
        this.action = action;
    }

    public Action getAction() {
        return action;
    }

    public enum Action {
        STOP_SLEEPING
    }
}
