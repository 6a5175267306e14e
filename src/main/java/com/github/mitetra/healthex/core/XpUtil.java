/*
 * Turns a level and a progress fraction into a total experience count, and extends the curve below
 * zero. Positive totals are the sum of 10*(k+2) for each level passed. Negative levels mirror that
 * sum down to level -20, and each level below that is worth a fixed 20.
 */
package com.github.mitetra.healthex.core;

/**
 * 等级系统工具：经验总量计算（含负数等级）
 *   - 正数等级：升级需求 = 10 * (level + 2)
 *   - 负数等级：-20级以内与正数等级对称，超出后每级固定20经验
 */
public class XpUtil {

    private static final int NEGATIVE_FIXED_THRESHOLD = 20;
    private static final int NEGATIVE_FIXED_STEP = 20;

    public static int getXpNeededForPositiveLevel(int level) {
        return 10 * (level + 2);
    }

    public static int getPositiveBaseTotal(int level) {
        if (level <= 0) return 0;
        // This is the closed form of summing 10*(k+2) for k=0..level-1. For example, level 3 gives
        // 20+30+40 = 90, which matches 45+45.
        return 5 * level * level + 15 * level;
    }

    public static int getNegativeBaseTotal(int level) {
        int absLevel = Math.abs(level);

        if (absLevel <= NEGATIVE_FIXED_THRESHOLD) {
            return -getPositiveBaseTotal(absLevel);
        }

        int baseAtThreshold = -getPositiveBaseTotal(NEGATIVE_FIXED_THRESHOLD);
        int extraLevels = absLevel - NEGATIVE_FIXED_THRESHOLD;

        // For example, level -22 gives -2300 - 2*20 = -2340.
        return baseAtThreshold - extraLevels * NEGATIVE_FIXED_STEP;
    }

    public static int getTotalExperience(int level, float progress) {
        if (level >= 0) {
            int total = getPositiveBaseTotal(level);
            total += (int)(progress * getXpNeededForPositiveLevel(level));
            return total;
        } else {
            int base = getNegativeBaseTotal(level);
            int xpForLevel = getXpNeededForNextLevel(level);
            // Progress is added to a negative base, so it moves the total toward zero, which is
            // the direction of the next level up.
            return base + (int)(progress * xpForLevel);
        }
    }

    public static int getXpNeededForNextLevel(int level) {
        if (level >= 0) {
            return getXpNeededForPositiveLevel(level);
        } else {
            int currentBase = getNegativeBaseTotal(level);
            // This is the gap to the next level up. For example, -1 gives 0 - (-20) = 20, and
            // below -20 the gap is always 20.
            int nextBase = getNegativeBaseTotal(level + 1);
            return nextBase - currentBase;
        }
    }
}
