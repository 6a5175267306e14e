// Minecraft stand-in: a kind of effect.
package net.minecraft.world.effect;

public class MobEffect {
}
