// Fabric API stand-in: the sleep events; the first answer that is not PASS decides.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.fabricmc.fabric.api.util.EventResult;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;

public final class EntitySleepEvents {
    public static final Event<AllowBed> ALLOW_BED = new Event<>(listeners -> (entity, pos, state, vanillaResult) -> listeners.stream()
            .map(listener -> listener.allowBed(entity, pos, state, vanillaResult)).filter(result -> result != EventResult.PASS).findFirst().orElse(EventResult.PASS));
    public static final Event<AllowNearbyMonsters> ALLOW_NEARBY_MONSTERS = new Event<>(listeners -> (player, pos, vanillaResult) -> listeners.stream()
            .map(listener -> listener.allowNearbyMonsters(player, pos, vanillaResult)).filter(result -> result != EventResult.PASS).findFirst().orElse(EventResult.PASS));
    public static final Event<AllowResettingTime> ALLOW_RESETTING_TIME = new Event<>(listeners -> player -> listeners.stream()
            .allMatch(listener -> listener.allowResettingTime(player)));

    public interface AllowBed {
        EventResult allowBed(LivingEntity entity, BlockPos sleepingPos, BlockState state, boolean vanillaResult);
    }

    public interface AllowNearbyMonsters {
        EventResult allowNearbyMonsters(Player player, BlockPos sleepingPos, boolean vanillaResult);
    }

    public interface AllowResettingTime {
        boolean allowResettingTime(Player player);
    }
}
