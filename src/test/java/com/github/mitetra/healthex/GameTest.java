/*
 * Base class for every test here: start runs once per JVM, guarded by started, although @BeforeAll
 * fires for each subclass. join adds a player to a level, and tick advances that level.
 */
package com.github.mitetra.healthex;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.impl.StandInLoader;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeAll;

/**
 * Starts the stand-in game once, as its loader would, from a working directory with no config file.
 */
abstract class GameTest {
    private static boolean started;

    @BeforeAll
    static void start() throws IOException {
        if (!started) {
            // Deleting the file first makes start write the defaults that ConfigTest reads back.
            Files.deleteIfExists(Path.of("config", "healthex.json"));
            StandInLoader.start();
            started = true;
        }
    }

    static ServerPlayer join(ServerLevel level, String name) {
        ServerPlayer player = new ServerPlayer(level, name);
        level.addFreshEntity(player);
        return player;
    }

    static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }
}
