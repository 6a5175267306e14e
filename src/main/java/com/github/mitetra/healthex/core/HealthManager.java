/*
 * Sets a player's max health from their experience level. The value is a fixed base of 6 plus 2
 * for every full 5 levels, and the bonus is applied as a permanent attribute modifier under one
 * fixed id. updateLevelHealthModifier keeps that modifier in step with the current level and
 * lowers health to the max if needed. resetHealth does the same and then fills health to the new
 * max. Both methods do nothing on the client.
 */
package com.github.mitetra.healthex.core;

import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;

/**
 * 血量管理器：血量 = 默认 6格 + 等级 / 5 * 2 格
 * 固定血量 6.0（3心），仅等级部分通过永久属性修饰符累加：每5级+1心
 */
public class HealthManager {

    private static final Identifier LEVEL_HEALTH_MODIFIER_ID = Identifier.fromNamespaceAndPath("healthex", "level_health_bonus");

    public static final double BASE_HEALTH = 6.0;
    public static final double HEALTH_PER_5_LEVELS = 2.0;

    public static double getLevelHealthBonus(Player player) {
        // Negative levels count as zero, so they never push health below the base. For example,
        // level 23 gives 23/5 = 4 tiers, a bonus of 8 and a max of 14.
        int effectiveLevel = Math.max(0, player.experienceLevel);
        int bonusTiers = effectiveLevel / 5;
        return bonusTiers * HEALTH_PER_5_LEVELS;
    }

    public static double getMaxHealthForLevel(Player player) {
        return BASE_HEALTH + getLevelHealthBonus(player);
    }

    public static void updateLevelHealthModifier(Player player) {
        if (player.level().isClientSide()) return;

        AttributeInstance attr = player.getAttribute(Attributes.MAX_HEALTH);
        if (attr == null) return;
        // The base is forced to 6 on every call, which overrides any other base value.
        attr.setBaseValue(BASE_HEALTH);

        double bonus = getLevelHealthBonus(player);
        AttributeModifier existing = attr.getModifier(LEVEL_HEALTH_MODIFIER_ID);

        if (bonus <= 0) {
            if (existing != null) {
                attr.removeModifier(LEVEL_HEALTH_MODIFIER_ID);
            }
        } else if (existing == null || existing.amount() != bonus) {
            attr.removeModifier(LEVEL_HEALTH_MODIFIER_ID);
            attr.addPermanentModifier(new AttributeModifier(
                    LEVEL_HEALTH_MODIFIER_ID,
                    bonus,
                    AttributeModifier.Operation.ADD_VALUE
            ));
        }

        // Without this step, lowering the max (for example after losing levels) would leave health
        // above the new max.
        if (player.getHealth() > player.getMaxHealth()) {
            player.setHealth(player.getMaxHealth());
        }
    }

    public static void resetHealth(Player player) {
        if (player.level().isClientSide()) return;
        updateLevelHealthModifier(player);
        player.setHealth((float) getMaxHealthForLevel(player));
    }
}
