// Minecraft stand-in: the environment attributes the mod and the bed read.
package net.minecraft.world.attribute;

public class EnvironmentAttributes {
    public static final EnvironmentAttribute<Boolean> WATER_EVAPORATES = new EnvironmentAttribute<>(false);
    public static final EnvironmentAttribute<BedRule> BED_RULE = new EnvironmentAttribute<>(new BedRule(BedRule.Rule.WHEN_DARK, false));
}
