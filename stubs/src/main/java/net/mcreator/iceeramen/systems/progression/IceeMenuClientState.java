// Stand-in for the Naruto mod's client state: named switches such as combat_mode.
package net.mcreator.iceeramen.systems.progression;

import java.util.HashMap;
import java.util.Map;

public class IceeMenuClientState {
    private static final Map<String, Boolean> BUILD_BOOLEANS = new HashMap<>();

    public static boolean getBuildBoolean(String key, boolean fallback) {
        return BUILD_BOOLEANS.getOrDefault(key, fallback);
    }

    public static void setBuildBoolean(String key, boolean value) {
        BUILD_BOOLEANS.put(key, value);
    }
}
