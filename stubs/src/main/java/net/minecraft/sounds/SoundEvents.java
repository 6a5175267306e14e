// Minecraft stand-in: the sounds the mod names.
package net.minecraft.sounds;

import net.minecraft.core.Holder;

public class SoundEvents {
    public static final Holder<SoundEvent> GENERIC_EAT = Holder.direct(new SoundEvent());
}
