// Fabric API stand-in: a listener's answer.
package net.fabricmc.fabric.api.util;

public enum EventResult {
    ALLOW, DENY, PASS
}
