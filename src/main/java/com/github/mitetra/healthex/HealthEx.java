/*
 * Server-side entry point that loads the config from disk, then registers the damage types, the
 * ore-eating experience feature and the bed rules, and finally logs a start-up line.
 */
package com.github.mitetra.healthex;

import com.github.mitetra.healthex.config.Config;
import com.github.mitetra.healthex.core.AllowSleep;
import com.github.mitetra.healthex.core.EatOreAddExperience;
import com.github.mitetra.healthex.damagesource.CYDamageTypes;
import com.mojang.logging.LogUtils;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;

public class HealthEx implements ModInitializer {

    public static final String MOD_ID = "healthex";

    // This logger is used to write text to the console and the log file.
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * A single shared config instance that holds defaults until load() fills it during
     * initialization.
     */
    public static final Config CONFIG = new Config();

    @Override
    public void onInitialize() {
        CONFIG.load();

        CYDamageTypes.register();
        EatOreAddExperience.init();

        AllowSleep.init();

        LOGGER.info("Hello Fabric world!");

    }
}
