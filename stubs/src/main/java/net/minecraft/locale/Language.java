// Minecraft stand-in: the English lines of each mod's assets/<mod id>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Language {
    private static Map<String, String> lines;

    /**
     * This is static here, where Minecraft calls it on Language.getInstance(). Only the mods'
     * en_us lines are known, so vanilla keys come back unchanged.
     */
    public static synchronized String getOrDefault(String key) {
        if (lines == null) {
            lines = new HashMap<>();
            ClassLoader loader = Language.class.getClassLoader();
            try {
                for (URL mod : Collections.list(loader.getResources("fabric.mod.json"))) {
                    InputStream lang = loader.getResourceAsStream("assets/" + read(mod.openStream()).get("id").getAsString() + "/lang/en_us.json");
                    if (lang != null) {
                        read(lang).entrySet().forEach(line -> lines.put(line.getKey(), line.getValue().getAsString()));
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return lines.getOrDefault(key, key);
    }

    public static JsonObject read(InputStream in) {
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }
}
