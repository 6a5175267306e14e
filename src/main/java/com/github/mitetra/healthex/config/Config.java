/*
 * Reads and writes healthex.json in the loader's config directory, and leaves the JSON layout to
 * CommonConfig. load() writes the defaults when the file is missing, and otherwise parses the file
 * into the shared CommonConfig. save() serializes that same object. Read and write errors are
 * logged, not thrown.
 */
package com.github.mitetra.healthex.config;

import com.github.mitetra.healthex.HealthEx;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class Config {
    private final CommonConfig commonConfig = new CommonConfig();
    final Gson gson = new GsonBuilder().setPrettyPrinting().create();

    public void load() {
        Path configPath = FabricLoader.getInstance().getConfigDir().normalize().resolve("healthex.json");
        File config = configPath.toFile();

        // On a first run the file is written from the defaults, so the values in memory stay at
        // their defaults.
        if (!config.exists()) {
            HealthEx.LOGGER.warn("Healthex Config for allowedCheat not found, recreating default");
            save();
        } else {
            try (BufferedReader reader = Files.newBufferedReader(configPath)) {
                // Gson exceptions are not IOExceptions, so they would propagate.
                commonConfig
                        .deserialize(gson.fromJson(reader, JsonObject.class));
            } catch (IOException e) {
                HealthEx.LOGGER.error("Healthex Could not read config from:" + configPath, e);
            }
        }
    }

    public void save() {
        Path configPath = FabricLoader.getInstance().getConfigDir().normalize().resolve("healthex.json");

        try {
            BufferedWriter writer = Files.newBufferedWriter(configPath);

            gson.toJson(commonConfig.serialize(), JsonObject.class, writer);
            writer.close();
        } catch (IOException e) {
            HealthEx.LOGGER.error("Healthex Could not write config to:" + configPath, e);
        }
    }

    public CommonConfig getCommonConfig() {
        return commonConfig;
    }
}
