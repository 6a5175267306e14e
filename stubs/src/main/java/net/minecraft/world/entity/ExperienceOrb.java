// Minecraft stand-in: an experience orb: its value and count, the player it follows, and its pick-up.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    private final int value;
    private int count = 1;
    private Player followingPlayer;

    public ExperienceOrb(Level level, Vec3 pos, Vec3 deltaMovement, int value) {
        super(EntityType.EXPERIENCE_ORB, level);
        setPos(pos);
        setDeltaMovement(deltaMovement);
        this.value = value;
    }

    public static int getExperienceValue(int total) {
        for (int size : new int[]{2477, 1237, 617, 307, 149, 73, 37, 17, 7, 3}) {
            if (total >= size) {
                return size;
            }
        }
        return 1;
    }

    private static boolean tryMergeToExisting(ServerLevel level, Vec3 pos, int value) {
        for (Entity entity : level.entities) {
            if (entity instanceof ExperienceOrb orb && orb.value == value && orb.position().distanceToSqr(pos) < 1.0) {
                orb.count++;
                return true;
            }
        }
        return false;
    }

    @Override
    public void tick() {
        followNearbyPlayer();
        setPos(position().add(getDeltaMovement()));
    }

    /**
     * Empty here, so orbs never steer toward a player, unlike the game.
     */
    private void followNearbyPlayer() {
    }

    /**
     * Gives the full value at once, with no mending repair or pick-up delay, unlike the game.
     */
    public void playerTouch(Player player) {
        player.giveExperiencePoints(value);
        if (--count == 0) {
            discard();
        }
    }

    public int getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }

    /**
     * Nothing is saved or read here; the game stores the orb's value, count and age.
     */
    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
    }
}
