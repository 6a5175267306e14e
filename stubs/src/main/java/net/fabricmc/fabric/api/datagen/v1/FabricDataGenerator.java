// Fabric API stand-in: the data generator handed to datagen entrypoints; it keeps the packs created.
package net.fabricmc.fabric.api.datagen.v1;

import java.util.ArrayList;
import java.util.List;

public class FabricDataGenerator {
    public final List<Pack> packs = new ArrayList<>();

    public Pack createPack() {
        Pack pack = new Pack();
        packs.add(pack);
        return pack;
    }

    /**
     * Empty in this stub; Fabric's Pack accepts data providers.
     */
    public static final class Pack {
    }
}
