/*
 * Holds one setting, the experience cost of the golden apple enchantment, and turns it into and
 * out of JSON nested under a "healthex" key.
 */
package com.github.mitetra.healthex.config;

import com.github.mitetra.healthex.HealthEx;
import com.google.gson.JsonObject;

public class CommonConfig {
    private final String fileConfigName = "healthex";

    /**
     * The default is 500, and deserialize raises any loaded value below 300 to 300.
     */
    public int enchantGoldenAppleCost = 500;

    public JsonObject serialize() {
        JsonObject configObject = new JsonObject();
        JsonObject jsonFeatures = new JsonObject();
        // A description entry is written next to the value, and deserialize ignores it.
        jsonFeatures.addProperty("desc:", "金苹果附魔消耗经验数量 Experience cost for Golden Apple Enchantments");
        jsonFeatures.addProperty("enchantGoldenAppleCost", enchantGoldenAppleCost);


        configObject.add(fileConfigName, jsonFeatures);
        return configObject;
    }

    /**
     * Any failure leaves the current value in place: a missing key or a wrong type throws, and the
     * exception is caught and logged.
     */
    public void deserialize(JsonObject jsonObject) {
        if (jsonObject == null) {
            HealthEx.LOGGER.error("HealthEx Config file was empty!");
            return;
        }

        try {
            JsonObject config = jsonObject.get(fileConfigName).getAsJsonObject();
            enchantGoldenAppleCost = config.get("enchantGoldenAppleCost").getAsInt();

            // 安全边界：附魔成本不小于300
            if (enchantGoldenAppleCost < 300) {
                enchantGoldenAppleCost = 300;
            }
        } catch (Exception e) {
            HealthEx.LOGGER.error("HealthEx Config Could not parse config file", e);
        }
    }
}
