/*
 * Checks that a dead player's experience drops as orbs marked with the player's name, unless
 * keepInventory is set. It also checks that such an orb moves toward its owner and is picked up
 * only by that owner. The owner is written through the ExperienceOrbEntityAccessor interface and
 * read back by the owner helper from the orb's saved data under the ownername_player key.
 */
package com.github.mitetra.healthex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.mitetra.healthex.accessor.ExperienceOrbEntityAccessor;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.level.gamerules.GameRules;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

class DeathExperienceTest extends GameTest {
    @Test
    void deadPlayersExperienceDropsAsTheirOrbs() {
        ServerLevel level = new ServerLevel();
        ServerPlayer player = join(level, "Steve");
        player.experienceLevel = 5;
        // Starving for 100 damage kills the player. The orbs' points are summed as value times
        // count, since one orb can stand for several, and must total 133.
        player.hurtServer(level, level.damageSources().starve(), 100);
        List<ExperienceOrb> orbs = level.entities.stream().filter(ExperienceOrb.class::isInstance).map(ExperienceOrb.class::cast).toList();
        assertEquals(133, orbs.stream().mapToInt(orb -> orb.getValue() * orb.getCount()).sum());
        orbs.forEach(orb -> assertEquals("Steve", owner(orb)));

        ServerLevel kept = new ServerLevel();
        kept.getGameRules().set(GameRules.KEEP_INVENTORY, true);
        ServerPlayer keeper = join(kept, "Alex");
        keeper.experienceLevel = 5;
        keeper.hurtServer(kept, kept.damageSources().starve(), 100);
        // With KEEP_INVENTORY the level holds only the player, so no orb is spawned at all.
        assertEquals(List.of(keeper), kept.entities);
    }

    @Test
    void ownedOrbsServeOnlyTheirOwner() {
        ServerLevel level = new ServerLevel();
        ServerPlayer owner = join(level, "Steve");
        ServerPlayer stranger = join(level, "Alex");
        ExperienceOrb orb = new ExperienceOrb(level, Vec3.ZERO, Vec3.ZERO, 7);
        ((ExperienceOrbEntityAccessor) orb).setOwnername_player("Steve");
        level.addFreshEntity(orb);

        // A second orb loaded from the first orb's saved data must carry the same owner, showing
        // that the name survives a save and load.
        ExperienceOrb loaded = new ExperienceOrb(level, Vec3.ZERO, Vec3.ZERO, 7);
        ValueOutput saved = new ValueOutput();
        orb.saveWithoutId(saved);
        loaded.load(new ValueInput(saved.values));
        assertEquals("Steve", owner(loaded));

        // The owner stands 6 blocks east and the stranger 2 blocks west. After 5 ticks the orb has
        // left the origin eastward, toward the farther owner rather than the nearer stranger.
        owner.setPos(new Vec3(6, 0, 0));
        stranger.setPos(new Vec3(-2, 0, 0));
        tick(level, 5);
        assertTrue(orb.getX() > 0);

        // A stranger's touch gives no experience and leaves the orb in the level.
        orb.playerTouch(stranger);
        assertEquals(0, stranger.experienceProgress);
        assertTrue(level.entities.contains(orb));
        orb.playerTouch(owner);
        // The owner's touch adds the orb's 7 points, read back as progress times the points needed
        // for the next level, and removes the orb.
        assertEquals(7, Math.round(owner.experienceProgress * owner.getXpNeededForNextLevel()));
        assertFalse(level.entities.contains(orb));
    }

    private static String owner(ExperienceOrb orb) {
        ValueOutput saved = new ValueOutput();
        orb.saveWithoutId(saved);
        return saved.values.get("ownername_player");
    }
}
