// Minecraft stand-in: a server level: game rules, and a tick that advances the clock, skips a slept night and ticks the entities.
package net.minecraft.server.level;

import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.EntitySleepEvents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.gamerules.GameRules;

public class ServerLevel extends Level {
    private final GameRules gameRules = new GameRules();

    public ServerLevel() {
        super(false);
    }

    public GameRules getGameRules() {
        return gameRules;
    }

    public void addWithUUID(Entity entity) {
        addFreshEntity(entity);
    }

    public void tick() {
        gameTime++;
        clockManager().ticks++;
        // Here every player must be in deep sleep. Minecraft needs only as many as the
        // sleeping-percentage rule asks, and it skips spectators.
        if (!players().isEmpty() && players().stream().allMatch(player -> player.isSleeping() && player.getSleepTimer() >= 100
                && EntitySleepEvents.ALLOW_RESETTING_TIME.invoker().allowResettingTime(player))) {
            clockManager().ticks += 24000 - clockManager().ticks % 24000;
            players().forEach(LivingEntity::stopSleeping);
        }
        List.copyOf(entities).forEach(Entity::tick);
    }
}
