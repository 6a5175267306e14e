// Minecraft stand-in: a player's food, saturation and exhaustion, and the food tick that heals and starves.
package net.minecraft.world.food;

import net.minecraft.server.level.ServerPlayer;

public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;
    private float exhaustionLevel;
    private int tickTimer;

    public void add(int food, float saturation) {
        foodLevel = Math.min(foodLevel + food, 20);
        saturationLevel = Math.min(saturationLevel + saturation, foodLevel);
    }

    public void eat(FoodProperties food) {
        add(food.nutrition(), food.saturation());
    }

    public void tick(ServerPlayer player) {
        if (exhaustionLevel > 4.0F) {
            exhaustionLevel -= 4.0F;
            if (saturationLevel > 0.0F) {
                saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
            } else {
                foodLevel = Math.max(foodLevel - 1, 0);
            }
        }
        // This stub has no saturation-fed fast heal and no exhaustion cost for healing. It also
        // has no game-rule or difficulty limit on starving, unlike the game.
        if (foodLevel >= 18 && player.getHealth() < player.getMaxHealth() || foodLevel <= 0) {
            if (++tickTimer >= 80) {
                tickTimer = 0;
                if (foodLevel > 0) {
                    player.heal(1.0F);
                } else {
                    player.hurtServer(player.level(), player.damageSources().starve(), 1.0F);
                }
            }
        } else {
            tickTimer = 0;
        }
    }

    public void addExhaustion(float exhaustion) {
        exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F);
    }

    public int getFoodLevel() {
        return foodLevel;
    }

    public void setFoodLevel(int foodLevel) {
        this.foodLevel = foodLevel;
    }

    public float getSaturationLevel() {
        return saturationLevel;
    }

    public void setSaturation(float saturationLevel) {
        this.saturationLevel = saturationLevel;
    }

    public boolean hasEnoughFood() {
        return foodLevel > 6;
    }
}
