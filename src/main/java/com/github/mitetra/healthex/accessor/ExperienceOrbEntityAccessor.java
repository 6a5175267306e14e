/*
 * Declares a setter that records an owner name on an experience orb.
 */
package com.github.mitetra.healthex.accessor;

public interface ExperienceOrbEntityAccessor {
    void setOwnername_player(String ownerName);
}
