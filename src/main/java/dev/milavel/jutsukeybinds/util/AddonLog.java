package dev.milavel.jutsukeybinds.util;

import dev.milavel.jutsukeybinds.config.AddonConfig;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * The addon's log. Messages take {} placeholders. The two debug logs are written at info level,
 * so they show in the game's console, and only while their option is on.
 */
public final class AddonLog {
    private static final Logger LOGGER = LogManager.getLogger("JutsuKeybinds");

    private AddonLog() {}

    public static void info(String message, Object... arguments) {
        LOGGER.info(message, arguments);
    }

    public static void warn(String message, Object... arguments) {
        LOGGER.warn(message, arguments);
    }

    public static void debug(String message, Object... arguments) {
        if (AddonConfig.DEBUG_INPUT.get())
            LOGGER.info(message, arguments);
    }

    public static void debugPacket(String message, Object... arguments) {
        if (AddonConfig.DEBUG_PACKETS.get())
            LOGGER.info(message, arguments);
    }
}
