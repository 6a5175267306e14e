/*
 * Checks the healthex.json file in the config folder. The first test relies on GameTest deleting
 * that file before start, so start has written the defaults; it then overwrites the file with a
 * cost of 800 and reloads. The second test checks that a cost of 100 is raised to 300 and that an
 * empty file keeps 500 and logs a warning to System.err. The finally block restores the file and
 * System.err, so later tests see the file as start left it.
 */
package com.github.mitetra.healthex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.github.mitetra.healthex.config.Config;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class ConfigTest extends GameTest {
    private static final Path FILE = Path.of("config", "healthex.json");

    @Test
    void startWritesTheDefaultsAndLoadReadsTheFile() throws IOException {
        JsonObject written = JsonParser.parseString(Files.readString(FILE)).getAsJsonObject().getAsJsonObject("healthex");
        assertEquals(500, written.get("enchantGoldenAppleCost").getAsInt());
        assertTrue(written.has("desc:"));
        assertEquals(500, HealthEx.CONFIG.getCommonConfig().enchantGoldenAppleCost);

        String file = "{\"healthex\": {\"enchantGoldenAppleCost\": 800}}";
        Files.writeString(FILE, file);
        HealthEx.CONFIG.load();
        assertEquals(800, HealthEx.CONFIG.getCommonConfig().enchantGoldenAppleCost);
        // load leaves the file's text exactly as written, even though it lacks the desc: key that
        // the default file carried.
        assertEquals(file, Files.readString(FILE));
    }

    @Test
    void costIsAtLeast300AndAnEmptyFileKeepsTheDefault() throws IOException {
        String original = Files.readString(FILE);
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        try {
            Config config = new Config();
            Files.writeString(FILE, "{\"healthex\": {\"enchantGoldenAppleCost\": 100}}");
            config.load();
            assertEquals(300, config.getCommonConfig().enchantGoldenAppleCost);

            Config empty = new Config();
            Files.writeString(FILE, "");
            System.setErr(new PrintStream(log, true));
            empty.load();
            assertEquals(500, empty.getCommonConfig().enchantGoldenAppleCost);
        } finally {
            System.setErr(err);
            Files.writeString(FILE, original);
        }
        // This runs after System.err is restored; the byte stream still holds what was logged
        // while it was in place.
        assertTrue(log.toString().contains("HealthEx Config file was empty!"));
    }
}
