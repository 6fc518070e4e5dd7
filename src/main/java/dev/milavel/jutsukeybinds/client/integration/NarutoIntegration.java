/*
 * Decides once whether the IceeRamen mod is installed and exposes the client API this addon calls.
 * isAvailable caches the result of checkAvailability under the class lock, so the check runs at
 * most once. checkAvailability first asks the Forge ModList, then uses reflection to find three
 * classes and probe a field, a method and a constructor; any missing piece is logged and gives
 * false.
 */
package dev.milavel.jutsukeybinds.client.integration;

import dev.milavel.jutsukeybinds.util.AddonLog;

import net.minecraftforge.fml.ModList;

public final class NarutoIntegration {
    private static final String NARUTO_MOD_ID = "iceeramen";
    private static final String MOD_CLASS = "net.mcreator.iceeramen.IceeramenMod";
    private static final String CLIENT_STATE_CLASS = "net.mcreator.iceeramen.systems.progression.IceeMenuClientState";
    private static final String SLOT_PACKET_CLASS = "net.mcreator.iceeramen.systems.progression.IceeMenuNetwork$CombatSlotKeyStateC2SPacket";

    /**
     * Kept apart from available so that a cached false is not mistaken for "not yet checked" and
     * re-run.
     */
    private static boolean checked;
    private static boolean available;

    private NarutoIntegration() {
    }

    public static synchronized boolean isAvailable() {
        if (!checked) {
            available = checkAvailability();
            checked = true;
        }
        return available;
    }

    private static boolean checkAvailability() {
        if (!ModList.get().isLoaded(NARUTO_MOD_ID)) {
            AddonLog.warn("Naruto mod '{}' is not installed", NARUTO_MOD_ID);
            return false;
        }

        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        try {
            // Passing false means the classes' static initializers do not run during the probe.
            Class<?> modClass = Class.forName(MOD_CLASS, false, classLoader);
            Class<?> clientStateClass = Class.forName(CLIENT_STATE_CLASS, false, classLoader);
            Class<?> slotPacketClass = Class.forName(SLOT_PACKET_CLASS, false, classLoader);

            modClass.getField("PACKET_HANDLER");
            clientStateClass.getMethod("getBuildBoolean", String.class, boolean.class);
            slotPacketClass.getConstructor(int.class, boolean.class);
            AddonLog.info("Compatible IceeRamen client integration detected");
            return true;
        } catch (ReflectiveOperationException | LinkageError exception) {
            AddonLog.warn("IceeRamen is present but its required client API is incompatible: {}", exception.toString());
            return false;
        }
    }
}
