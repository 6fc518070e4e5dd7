/*
 * Sends one combat-slot key state packet to the server through IceeramenMod.PACKET_HANDLER.
 */
package dev.milavel.jutsukeybinds.client.input;

import dev.milavel.jutsukeybinds.util.AddonLog;

import net.mcreator.iceeramen.IceeramenMod;
import net.mcreator.iceeramen.systems.progression.IceeMenuNetwork;

final class JutsuPacketSender {
    private JutsuPacketSender() {}

    /**
     * Returns true when sendToServer returns normally. A RuntimeException is logged with its
     * message and turned into false, which the detector uses to decide whether a press counts as
     * sent.
     */
    static boolean sendSlotState(int logicalSlot, boolean pressed, String reason) {
        try {
            IceeramenMod.PACKET_HANDLER.sendToServer(
                    new IceeMenuNetwork.CombatSlotKeyStateC2SPacket(logicalSlot, pressed));
            AddonLog.debugPacket(
                    "Sent original CombatSlotKeyStateC2SPacket: slot={}, pressed={}, reason={}",
                    logicalSlot, pressed, reason);
            return true;
        } catch (RuntimeException exception) {
            AddonLog.warn("Unable to send combat-slot release state for slot {} during {}: {}",
                    logicalSlot, reason, exception.getMessage());
            return false;
        }
    }
}
