// Minecraft stand-in: a dimension's rule for sleeping in beds.
package net.minecraft.world.attribute;

import net.minecraft.world.level.Level;

public class BedRule {
    private final Rule canSleep;
    private final boolean destroyOnUse;

    public BedRule(Rule canSleep, boolean destroyOnUse) {
        this.canSleep = canSleep;
        this.destroyOnUse = destroyOnUse;
    }

    public boolean canSleep(Level level) {
        return canSleep.test(level);
    }

    public enum Rule {
        WHEN_DARK;

        public boolean test(Level level) {
            return !level.isBrightOutside();
        }
    }
}
