// Minecraft stand-in: the kinds of entity.
package net.minecraft.world.entity;

import net.minecraft.world.entity.player.Player;

public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = new EntityType<>();
    public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = new EntityType<>();
    /**
     * Typed as a plain Entity here; in the game the egg is a thrown-egg entity.
     */
    public static final EntityType<Entity> EGG = new EntityType<>();
}
