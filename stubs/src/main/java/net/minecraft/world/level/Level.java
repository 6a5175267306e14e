// Minecraft stand-in: a level: block states by position, a clock, weather, one biome, its players and entities.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.Difficulty;
import net.minecraft.world.attribute.EnvironmentAttributeMap;
import net.minecraft.world.clock.ClockManager;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.dimension.DimensionType;

/**
 * Keeps an in-memory level in which unset positions read as air. Weather and biome are single
 * fields, so isRainingAt and getBiome ignore the position, unlike Minecraft. setBlockAndUpdate
 * always returns true and updates no neighbours.
 */
public class Level {
    public final List<Entity> entities = new ArrayList<>();
    private final List<Player> players = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final DamageSources damageSources = new DamageSources(registryAccess);
    private final ClockManager clockManager = new ClockManager();
    private final DimensionType dimensionType = new DimensionType(new EnvironmentAttributeMap());
    private final boolean clientSide;
    public long gameTime;
    public boolean raining;
    public Difficulty difficulty = Difficulty.NORMAL;
    public Holder<Biome> biome = Holder.direct(new Biome(0.8F));

    public Level(boolean clientSide) {
        this.clientSide = clientSide;
    }

    public boolean isClientSide() {
        return clientSide;
    }

    public List<Player> players() {
        return players;
    }

    public boolean addFreshEntity(Entity entity) {
        entities.add(entity);
        if (entity instanceof Player player) {
            players.add(player);
        }
        return true;
    }

    /**
     * A negative distance is squared here and so limits the range, where Minecraft treats it as
     * unlimited.
     */
    public Player getNearestPlayer(Entity entity, double distance) {
        return players.stream().filter(player -> player.distanceToSqr(entity) < distance * distance)
                .min(Comparator.comparingDouble(player -> player.distanceToSqr(entity))).orElse(null);
    }

    public BlockState getBlockState(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        blocks.put(pos, state);
        return true;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public DamageSources damageSources() {
        return damageSources;
    }

    public ClockManager clockManager() {
        return clockManager;
    }

    public DimensionType dimensionType() {
        return dimensionType;
    }

    public long getGameTime() {
        return gameTime;
    }

    public boolean isBrightOutside() {
        long time = clockManager.ticks % 24000;
        return time < 12542 || time >= 23460;
    }

    public boolean isRainingAt(BlockPos pos) {
        return raining;
    }

    public Holder<Biome> getBiome(BlockPos pos) {
        return biome;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }
}
