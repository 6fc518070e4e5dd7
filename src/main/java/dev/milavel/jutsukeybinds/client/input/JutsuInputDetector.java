/*
 * Turns presses of the custom jutsu slot keys into press and release packets for the server while
 * combat mode is on, and can keep the original hotbar keys from also acting. At the END phase of
 * each client tick it restores any masked original keys, samples every slot binding to find press
 * and release edges, and then either flushes all slots when input is inactive or sends packets per
 * slot. Each key input event is bracketed: a HIGHEST-priority handler unbinds the original hotbar
 * keys and a LOWEST-priority handler rebinds them. World unload and logout release any slot the
 * server still sees as held.
 */
package dev.milavel.jutsukeybinds.client.input;

import dev.milavel.jutsukeybinds.config.AddonConfig;
import dev.milavel.jutsukeybinds.util.AddonLog;

import net.mcreator.iceeramen.systems.progression.IceeMenuClientState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public final class JutsuInputDetector {
    public static final JutsuInputDetector INSTANCE = new JutsuInputDetector();

    private static final String COMBAT_MODE_STATE = "combat_mode";

    /**
     * Physical down state of each slot from the previous tick, used to turn the current state into
     * edges.
     */
    private final boolean[] previousPhysicalDown = new boolean[JutsuKeyBindings.SLOT_COUNT];
    /**
     * True only after a press packet for that slot was sent without error and before its release;
     * every release path checks it, so no release goes out without a preceding press.
     */
    private final boolean[] sentPressed = new boolean[JutsuKeyBindings.SLOT_COUNT];
    /**
     * Last seen display label per slot; it starts null, so the first tick logs each label.
     */
    private final String[] previousLabels = new String[JutsuKeyBindings.SLOT_COUNT];
    /**
     * Keys captured from the original hotbar bindings while they are unbound. Entries go back to
     * null on restore, and originalKeysMasked tells whether a capture is pending.
     */
    private final InputMappings.Input[] maskedOriginalKeys =
            new InputMappings.Input[JutsuKeyBindings.SLOT_COUNT];
    private boolean originalKeysMasked;

    private JutsuInputDetector() {}

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END)
            return;

        Minecraft minecraft = Minecraft.func_71410_x();
        // Restoring at the start of every tick means a mask left over from a key event lasts at
        // most until the next tick.
        restoreMaskedOriginalKeys(minecraft);

        boolean[] pressedEdges = new boolean[JutsuKeyBindings.SLOT_COUNT];
        boolean[] releasedEdges = new boolean[JutsuKeyBindings.SLOT_COUNT];
        // Sampled before the inactive check so previousPhysicalDown stays current; a key held
        // while a screen is open therefore gives no press edge once the screen closes.
        updatePhysicalStates(pressedEdges, releasedEdges);

        String inactiveReason = getInactiveReason(minecraft);
        if (inactiveReason != null) {
            flushReleaseStates(inactiveReason);
            return;
        }

        for (int index = 0; index < JutsuKeyBindings.SLOT_COUNT; index++) {
            int logicalSlot = index + 1;

            KeyBinding binding = JutsuKeyBindings.get(logicalSlot);
            // With KEEP_ORIGINAL_HOTBAR_KEYS on, a slot whose keyboard key equals an original
            // hotbar key sends nothing new and releases any press already sent, leaving the key to
            // the original handler.
            if (AddonConfig.KEEP_ORIGINAL_HOTBAR_KEYS.get()
                    && isOriginalKeyboardHotbarBinding(minecraft, binding)) {
                flushSlot(index, "delegated to original hotbar handler");
                continue;
            }

            // sentPressed takes the send result, so a failed press leaves it false and the
            // matching release is suppressed; the press is not retried until the next press edge.
            if (pressedEdges[index] && !sentPressed[index]) {
                sentPressed[index] = JutsuPacketSender.sendSlotState(logicalSlot, true, "custom key pressed");
            }
            if (releasedEdges[index] && sentPressed[index]) {
                JutsuPacketSender.sendSlotState(logicalSlot, false, "custom key released");
                sentPressed[index] = false;
            }
        }
    }

    /**
     * Highest priority lets it unbind the originals before other handlers see the event. Its
     * checks mirror getInactiveReason minus window focus, and KEEP_ORIGINAL_HOTBAR_KEYS must also
     * be off.
     */
    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void beforeOriginalKeyInput(InputEvent.KeyInputEvent event) {
        Minecraft minecraft = Minecraft.func_71410_x();
        // Restoring first stops a second mask with no restore in between from capturing the
        // already unbound key as the original.
        restoreMaskedOriginalKeys(minecraft);

        // In combat mode with custom keys active, the original hotbar bindings are
        // unbound for this key event and restored once it has been handled.
        if (AddonConfig.KEEP_ORIGINAL_HOTBAR_KEYS.get()
                || !AddonConfig.ENABLE_CUSTOM_KEYS.get()
                || minecraft.field_71439_g == null || minecraft.field_71441_e == null
                || minecraft.field_71462_r != null
                || !IceeMenuClientState.getBuildBoolean(COMBAT_MODE_STATE, false)) {
            return;
        }

        KeyBinding[] originalBindings = minecraft.field_71474_y.field_151456_ac;
        // Only the first SLOT_COUNT original bindings are masked, or fewer if the array is
        // shorter.
        int maskedSlots = Math.min(JutsuKeyBindings.SLOT_COUNT, originalBindings.length);
        for (int index = 0; index < maskedSlots; index++) {
            maskedOriginalKeys[index] = originalBindings[index].getKey();
            originalBindings[index].func_197979_b(InputMappings.field_197958_a);
        }
        originalKeysMasked = true;
    }

    /**
     * Lowest priority runs it after the other handlers of the same event, undoing the mask set by
     * beforeOriginalKeyInput.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void afterOriginalKeyInput(InputEvent.KeyInputEvent event) {
        restoreMaskedOriginalKeys(Minecraft.func_71410_x());
    }

    @SubscribeEvent
    public void onWorldUnload(WorldEvent.Unload event) {
        // Only unloading the world the client currently holds releases slots.
        if (event.getWorld() == Minecraft.func_71410_x().field_71441_e)
            flushReleaseStates("client world unload");
    }

    @SubscribeEvent
    public void onLoggedOut(ClientPlayerNetworkEvent.LoggedOutEvent event) {
        flushReleaseStates("disconnect");
    }

    private void updatePhysicalStates(boolean[] pressedEdges, boolean[] releasedEdges) {
        for (int index = 0; index < JutsuKeyBindings.SLOT_COUNT; index++) {
            int logicalSlot = index + 1;
            KeyBinding binding = JutsuKeyBindings.get(logicalSlot);
            String displayLabel = JutsuKeyBindings.getDisplayLabel(logicalSlot);

            // A changed label means the slot was rebound, so a press sent for the old key is
            // released first. On the first tick the label is null, so each label is logged and
            // nothing is flushed.
            if (!displayLabel.equals(previousLabels[index])) {
                flushSlot(index, "binding changed");
                AddonLog.debug("Jutsu Slot {} binding label: {}", logicalSlot, displayLabel);
                previousLabels[index] = displayLabel;
            }

            boolean currentlyDown = binding.func_151470_d();
            // Example: up last tick and down now gives a press edge; down then up gives a release
            // edge; an unchanged state gives neither.
            pressedEdges[index] = currentlyDown && !previousPhysicalDown[index];
            releasedEdges[index] = !currentlyDown && previousPhysicalDown[index];
            previousPhysicalDown[index] = currentlyDown;

            if (pressedEdges[index] || releasedEdges[index]) {
                AddonLog.debug("Detected Jutsu Slot {} {} ({})",
                        logicalSlot, currentlyDown ? "pressed" : "released", displayLabel);
            }
        }
    }

    /**
     * Returns null when custom keys may act; otherwise it returns the first failing reason in this
     * order, which also becomes the log reason for the flush.
     */
    private String getInactiveReason(Minecraft minecraft) {
        if (!AddonConfig.ENABLE_CUSTOM_KEYS.get())
            return "custom keys disabled";
        if (minecraft.field_71439_g == null || minecraft.field_71441_e == null
                || minecraft.func_147114_u() == null)
            return "no active client world";
        if (!minecraft.func_195544_aj())
            return "window focus lost";
        if (minecraft.field_71462_r != null)
            return "screen opened";
        if (!IceeMenuClientState.getBuildBoolean(COMBAT_MODE_STATE, false))
            return "combat mode disabled";

        return null;
    }

    private boolean isOriginalKeyboardHotbarBinding(Minecraft minecraft, KeyBinding customBinding) {
        InputMappings.Input customInput = customBinding.getKey();
        // Mouse bindings never count as original hotbar keys, so they always take the custom path.
        if (customInput.func_197938_b() != InputMappings.Type.KEYSYM)
            return false;

        KeyBinding[] originalBindings = minecraft.field_71474_y.field_151456_ac;
        int comparedSlots = Math.min(JutsuKeyBindings.SLOT_COUNT, originalBindings.length);
        // A match with any compared original slot counts, not only the one at the same index.
        for (int index = 0; index < comparedSlots; index++) {
            KeyBinding originalBinding = originalBindings[index];
            if (originalBinding != null && customInput.equals(originalBinding.getKey()))
                return true;
        }
        return false;
    }

    private void restoreMaskedOriginalKeys(Minecraft minecraft) {
        // The flag makes this a no-op outside a masked key event, so calling it on every tick and
        // event costs little.
        if (!originalKeysMasked)
            return;

        KeyBinding[] originalBindings = minecraft.field_71474_y.field_151456_ac;
        int restoredSlots = Math.min(JutsuKeyBindings.SLOT_COUNT, originalBindings.length);
        for (int index = 0; index < restoredSlots; index++) {
            InputMappings.Input originalKey = maskedOriginalKeys[index];
            if (originalKey != null) {
                originalBindings[index].func_197979_b(originalKey);
                maskedOriginalKeys[index] = null;
            }
        }
        originalKeysMasked = false;
    }

    private void flushReleaseStates(String reason) {
        for (int index = 0; index < sentPressed.length; index++)
            flushSlot(index, reason);
    }

    private void flushSlot(int index, String reason) {
        // Does nothing unless a press was sent, so repeated flushes send at most one release per
        // press.
        if (!sentPressed[index])
            return;

        int logicalSlot = index + 1;
        // The result is ignored and sentPressed cleared anyway, so a failed release is not
        // retried.
        JutsuPacketSender.sendSlotState(logicalSlot, false, reason);
        sentPressed[index] = false;
    }
}
