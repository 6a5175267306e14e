// Minecraft stand-in: a player on the server: going to bed, and overlay messages.
package net.minecraft.server.level;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.fabricmc.fabric.api.util.EventResult;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.attribute.EnvironmentAttributes;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public void sendOverlayMessage(Component message) {
        messages.add(message);
    }

    /**
     * Minecraft returns a failure reason and checks distance, obstructions and monsters. Here none
     * of these are checked, and monsters are reported as allowed.
     */
    public boolean startSleepInBed(BlockPos pos) {
        if (!level().dimensionType().attributes().get(EnvironmentAttributes.BED_RULE).canSleep(level())
                || EntitySleepEvents.ALLOW_BED.invoker().allowBed(this, pos, level().getBlockState(pos), true) == EventResult.DENY
                || EntitySleepEvents.ALLOW_NEARBY_MONSTERS.invoker().allowNearbyMonsters(this, pos, true) == EventResult.DENY) {
            return false;
        }
        startSleeping(pos);
        return true;
    }
}
