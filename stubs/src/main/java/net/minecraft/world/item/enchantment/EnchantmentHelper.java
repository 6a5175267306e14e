// Minecraft stand-in: enchantments, none of which change experience here.
package net.minecraft.world.item.enchantment;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;

public class EnchantmentHelper {
    /**
     * Returns experience unchanged; Minecraft applies enchantment effects.
     */
    public static int processMobExperience(ServerLevel level, Entity killer, Entity killed, int experience) {
        return experience;
    }
}
