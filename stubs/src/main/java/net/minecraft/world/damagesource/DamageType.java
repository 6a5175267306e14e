// Minecraft stand-in: a damage type read from data/<namespace>/damage_type/<name>.json on the class path.
package net.minecraft.world.damagesource;

import com.google.gson.JsonObject;

import java.io.InputStream;

import net.minecraft.locale.Language;
import net.minecraft.resources.Identifier;

public record DamageType(String msgId, float exhaustion) {
    public static DamageType load(Identifier id) {
        // Not a game method: it reads only message_id and exhaustion from a class-path file and
        // gives null when the file is missing.
        InputStream in = DamageType.class.getClassLoader().getResourceAsStream("data/" + id.namespace() + "/damage_type/" + id.path() + ".json");
        if (in == null) {
            return null;
        }
        JsonObject json = Language.read(in);
        return new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat());
    }
}
