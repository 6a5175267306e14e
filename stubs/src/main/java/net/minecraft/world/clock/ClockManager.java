// Minecraft stand-in: a level's clock.
package net.minecraft.world.clock;

public class ClockManager {
    public long ticks;
}
