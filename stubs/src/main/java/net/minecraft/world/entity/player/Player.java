// Minecraft stand-in: a player: experience, food, sleep counter, messages and its tick.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Avatar;
import net.minecraft.world.entity.ContainerUser;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Player extends Avatar implements ContainerUser {
    public final List<Component> messages = new ArrayList<>();
    private final String name;
    protected FoodData foodData = new FoodData();
    public int experienceLevel;
    public int totalExperience;
    public float experienceProgress;
    private int sleepCounter;

    public Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    @Override
    public void tick() {
        sleepCounter = isSleeping() ? Math.min(sleepCounter + 1, 100) : 0;
        super.tick();
        if (this instanceof ServerPlayer player) {
            foodData.tick(player);
        }
    }

    @Override
    public void aiStep() {
        super.aiStep();
    }

    @Override
    public String getScoreboardName() {
        return name;
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public void causeFoodExhaustion(float exhaustion) {
        if (!level().isClientSide()) {
            foodData.addExhaustion(exhaustion);
        }
    }

    public int getXpNeededForNextLevel() {
        // The same 7 plus 2 per level applies at every level here; in the game the cost rises
        // faster past levels 15 and 30.
        return 7 + experienceLevel * 2;
    }

    public void giveExperiencePoints(int points) {
        double progress = experienceProgress + (double) points / getXpNeededForNextLevel();
        totalExperience += points;
        while (progress >= 1.0) {
            progress = (progress - 1.0) * getXpNeededForNextLevel();
            giveExperienceLevels(1);
            progress /= getXpNeededForNextLevel();
        }
        experienceProgress = (float) progress;
    }

    public void giveExperienceLevels(int levels) {
        experienceLevel += levels;
        if (experienceLevel < 0) {
            experienceLevel = 0;
            experienceProgress = 0.0F;
            totalExperience = 0;
        }
    }

    @Override
    protected boolean isAlwaysExperienceDropper() {
        return true;
    }

    @Override
    protected int getBaseExperienceReward(ServerLevel level) {
        // Game rules and spectator mode are not checked here.
        return Math.min(experienceLevel * 7, 100);
    }

    public float getDestroySpeed(BlockState state) {
        // Fixed at 1.0 here, where the game uses the held tool, effects and water.
        return 1.0F;
    }

    public int getSleepTimer() {
        return sleepCounter;
    }

    public void sendSystemMessage(Component message) {
        messages.add(message);
    }
}
