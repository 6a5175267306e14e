/*
 * Checks when sleep is allowed and that sleep never skips the night. bedroom builds a level with a
 * bed facing north, walled in stone when closed is true. The first test shows that an open room is
 * refused with healthex.sleepsafe and a closed room allows sleep both by night and by day. It also
 * shows that a starving player is refused with healthex.sleep.nofood, and that a wall right at the
 * head still counts as closed. The second test sleeps from tick 13000 and checks the sleep timer,
 * the clock and how often the time message is sent.
 */
package com.github.mitetra.healthex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.BedBlock;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class SleepTest extends GameTest {
    private static final BlockPos BED = new BlockPos(0, 64, 0);

    /**
     * A bed facing north at BED (its head), and a stone box around it: the north wall at z = north,
     * the south wall right behind the foot, the side walls two blocks out, a roof four above.
     */
    private static ServerLevel bedroom(boolean closed, int north) {
        ServerLevel level = new ServerLevel();
        level.setBlockAndUpdate(BED, Blocks.RED_BED.defaultBlockState().setValue(BedBlock.FACING, Direction.NORTH));
        // closed sits in the loop condition, so an open room gets no stone at all. With north = -1
        // the north wall stands at z -1, directly ahead of the head at z 0.
        for (int x = -2; x <= 2 && closed; x++) {
            for (int z = north; z <= 2; z++) {
                for (int y = 64; y <= 68; y++) {
                    // Only the faces of the box are set, so the inside, bed included, stays as
                    // placed.
                    if (Math.abs(x) == 2 || z == north || z == 2 || y == 68) {
                        level.setBlockAndUpdate(new BlockPos(x, y, z), Blocks.STONE.defaultBlockState());
                    }
                }
            }
        }
        return level;
    }

    private static String lastMessage(ServerPlayer player) {
        return player.messages.get(player.messages.size() - 1).getString();
    }

    @Test
    void onlyAFedPlayerInAClosedRoomMaySleep() {
        ServerLevel open = bedroom(false, -3);
        ServerPlayer player = join(open, "Steve");
        open.clockManager().ticks = 18000;
        assertFalse(player.startSleepInBed(BED));
        assertFalse(player.isSleeping());
        assertEquals(Component.translatable("healthex.sleepsafe").getString(), lastMessage(player));

        ServerLevel closed = bedroom(true, -3);
        ServerPlayer sleeper = join(closed, "Alex");
        closed.clockManager().ticks = 18000;
        assertTrue(sleeper.startSleepInBed(BED));
        sleeper.stopSleeping();
        closed.clockManager().ticks = 6000;
        // Tick 6000 is daytime, yet sleep is still allowed in a closed room.
        assertTrue(sleeper.startSleepInBed(BED));
        sleeper.stopSleeping();
        sleeper.getFoodData().setFoodLevel(0);
        assertFalse(sleeper.startSleepInBed(BED));
        assertEquals(Component.translatable("healthex.sleep.nofood").getString(), lastMessage(sleeper));

        ServerLevel headAgainstWall = bedroom(true, -1);
        assertTrue(join(headAgainstWall, "Sam").startSleepInBed(BED));
    }

    @Test
    void sleepingNeverSkipsTheNight() {
        ServerLevel level = bedroom(true, -3);
        ServerPlayer player = join(level, "Steve");
        level.clockManager().ticks = 13000;
        assertTrue(player.startSleepInBed(BED));
        for (int i = 0; i < 1999; i++) {
            level.tick();
            // The sleep timer stays 0 on every one of these ticks, so sleeping never counts toward
            // skipping the night.
            assertEquals(0, player.getSleepTimer());
        }
        tick(level, 11000);
        assertTrue(player.isSleeping());
        // 13000 + 1999 + 11000 = 25999: the clock ran on every tick while the player kept sleeping
        // past dawn.
        assertEquals(25999, level.clockManager().ticks);
        String time = Component.translatable("healthex.sleep.time").getString();
        // The time message is sent exactly once during the whole stay.
        assertEquals(1, player.messages.stream().filter(message -> message.getString().equals(time)).count());
    }
}
