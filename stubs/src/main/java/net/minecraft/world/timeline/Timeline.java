// Minecraft stand-in: a timeline repeating every period ticks of the level's clock.
package net.minecraft.world.timeline;

import net.minecraft.world.clock.ClockManager;

public record Timeline(int period) {
    public long getCurrentTicks(ClockManager clocks) {
        return clocks.ticks % period;
    }
}
