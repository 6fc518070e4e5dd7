/*
 * Plays this mod together with the Naruto mod through text commands and checks the printed output
 * and the packets that reach the server. The game starts once for the whole class. Before each
 * test, every slot is unbound, the five options are set to fixed values, and the player is put in
 * a world in combat mode with window focus and no screen, so each test begins from the same state.
 * Separate tests cover registration and rebinding, press and release packets, vanilla hotbar
 * masking, HUD labels, the config screen and file, debug logging, range checks and the HUD
 * compatibility check.
 */
package dev.milavel.jutsukeybinds;

import static dev.milavel.jutsukeybinds.GameClient.BIND_SLOT;
import static dev.milavel.jutsukeybinds.GameClient.CONFIG_FILE;
import static dev.milavel.jutsukeybinds.GameClient.packets;
import static dev.milavel.jutsukeybinds.GameClient.run;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.matrix.MatrixStack;

import dev.milavel.jutsukeybinds.client.input.JutsuKeyBindings;
import dev.milavel.jutsukeybinds.client.integration.HudMixinCompatibility;
import dev.milavel.jutsukeybinds.config.AddonConfig;
import dev.milavel.jutsukeybinds.mixin.client.IceeCombatBarOverlayMixin;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.file.Files;

import net.mcreator.iceeramen.gui.shinobi.BattleHudLayout;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The mod and the Naruto mod stand-in, played through the stand-in client's commands.
 */
class LoadedGameTest {
    private static String startLog;

    @BeforeAll
    static void startGame() throws Exception {
        // Removed so that a file left by IntegrationOffTest, which turns keepOriginalHotbarKeys
        // off, cannot carry into this run.
        Files.deleteIfExists(CONFIG_FILE);
        startLog = GameClient.start(GameClient.BOTH_MODS);
    }

    @BeforeEach
    void resetGame() {
        // Binding to key.keyboard.unknown leaves a slot unbound, which the controls listing prints
        // as "Not bound".
        for (int slot = 1; slot <= 8; slot++)
            run(BIND_SLOT + slot + " key.keyboard.unknown");
        AddonConfig.ENABLE_CUSTOM_KEYS.set(true);
        AddonConfig.KEEP_ORIGINAL_HOTBAR_KEYS.set(true);
        AddonConfig.REPLACE_HUD_LABELS.set(true);
        AddonConfig.DEBUG_INPUT.set(false);
        AddonConfig.DEBUG_PACKETS.set(false);
        // A player, world and connection, combat mode, focus and no screen are the conditions
        // under which slot keys send; the tick lets the mod see this state before the test begins.
        run("join", "combat on", "focus on", "screen close", "tick");
    }

    @Test
    void loadingDetectsTheNarutoModAndPassesTheHudCheck() {
        // Together with the absence of any WARN line, this shows that the HUD check found its
        // target, label method and draw call.
        assertTrue(startLog.contains("INFO JutsuKeybinds Compatible IceeRamen client integration detected"));
        assertTrue(startLog.contains("INFO JutsuKeybinds Client input setup complete"));
        assertFalse(startLog.contains("WARN"));
    }

    @Test
    void eightUnboundSlotBindingsAreRegisteredOnceAndRebindable() {
        // A second registration must not add bindings; a duplicate set would raise the "Not bound"
        // count and move slot 8 away from the end of the listing.
        JutsuKeyBindings.register();
        String controls = run(BIND_SLOT + "7 key.keyboard.z", BIND_SLOT + "8 key.mouse.4", "controls");
        // Cut at the category's first entry so that vanilla bindings listed earlier are not
        // counted.
        String category = controls.substring(controls.indexOf("Jutsu Hotbar\n  Jutsu Slot 1 "));
        // The number of split pieces minus one is the number of matches: slots 1 to 6 stay unbound
        // after the reset, giving exactly six.
        assertEquals(6, category.split("]: Not bound\n").length - 1);
        // Checks both rebinds with their display names, z and Button 4, and that slot 8 is the
        // last binding listed.
        assertTrue(category.endsWith("jutsu_slot_7]: z\n  Jutsu Slot 8 [key.jutsukeybinds_milavel.jutsu_slot_8]: Button 4\n"));
    }

    @Test
    void slotKeysSendOnePressAndOneReleaseInCombatModeOnly() {
        // Packets follow ticks, not key events: presses go out on the first tick and releases on
        // the third, and the second tick proves that a held key does not repeat its press.
        String combat = run(BIND_SLOT + "2 key.keyboard.z", BIND_SLOT + "3 key.mouse.4", "press key.keyboard.z",
                "press key.mouse.4", "tick", "tick", "release key.keyboard.z", "release key.mouse.4", "tick", "tick");
        assertEquals("(2, true)(3, true)(2, false)(3, false)", packets(combat));
        // With combat mode off, the same key sends nothing at all, neither a press nor a release.
        assertEquals("", packets(run("combat off", "press key.keyboard.z", "tick", "release key.keyboard.z", "tick")));
    }

    @Test
    void anOutstandingPressIsReleasedOnceWhenInputGoesInactive() {
        // Clicking button 1 flips enableCustomKeys, so running this script once turns custom keys
        // off and running it again turns them back on.
        String toggleCustomKeys = "config jutsukeybinds_milavel;click 1;screen close";
        // Each row gives the command that makes input inactive, the command that restores it, and
        // the reason the forced release must log.
        String[][] cases = {
            {"screen open", "screen close", "screen opened"},
            {"focus off", "focus on", "window focus lost"},
            {"combat off", "combat on", "combat mode disabled"},
            {BIND_SLOT + "2 key.keyboard.x", BIND_SLOT + "2 key.keyboard.z", "binding changed"},
            {"leave", "join", "client world unload"},
            {toggleCustomKeys, toggleCustomKeys, "custom keys disabled"},
        };
        // Needed because the release reason appears only in the packet debug line.
        AddonConfig.DEBUG_PACKETS.set(true);
        run(BIND_SLOT + "2 key.keyboard.z");
        for (String[] inactive : cases) {
            // The key is pressed and sent, input goes inactive while the key is held, then input
            // is restored and the key is really released. Exactly one press and one release may
            // reach the server, so a key still held when input returns must not send a new press,
            // and the later physical release must not send a second release.
            String output = run(("press key.keyboard.z;tick;" + inactive[0] + ";tick;tick;" + inactive[1]
                    + ";release key.keyboard.z;tick").split(";"));
            assertEquals("(2, true)(2, false)", packets(output), inactive[0]);
            assertTrue(output.contains("slot=2, pressed=false, reason=" + inactive[2] + "\n"), inactive[0]);
        }
    }

    @Test
    void vanillaHotbarKeysGoToTheNarutoHandlerWhenKeptAndAreMaskedOtherwise() {
        // Slot 1 on key 1 shares its key with vanilla hotbar 1, for which the Naruto handler also
        // sends slot 1.
        String[] slotOneOnKeyOne = {BIND_SLOT + "1 key.keyboard.1", "press key.keyboard.1", "tick", "release key.keyboard.1", "tick"};
        String kept = run(slotOneOnKeyOne);
        assertEquals("(1, true)(1, false)", packets(kept));
        // While vanilla keys are kept, the packet comes straight after the press, from the Naruto
        // handler's key event. Only one pair is seen, so the mod sends nothing extra.
        assertTrue(kept.contains("> press key.keyboard.1\nserver <- CombatSlotKeyStateC2SPacket(1, true)\n"));

        AddonConfig.KEEP_ORIGINAL_HOTBAR_KEYS.set(false);
        String masked = run(slotOneOnKeyOne);
        assertEquals("(1, true)(1, false)", packets(masked));
        // When masked, the Naruto handler sends nothing, and the mod sends the press on the next
        // tick instead.
        assertTrue(masked.contains("> tick\nserver <- CombatSlotKeyStateC2SPacket(1, true)\n"));
        // Masking does not rebind the vanilla key: the controls listing still shows hotbar 1 on
        // key 1.
        assertTrue(run("press key.keyboard.3", "controls", "release key.keyboard.3").contains("[key.hotbar.1]: 1\n"));

        // A mouse button shared with a vanilla hotbar key is never left to the Naruto handler.
        AddonConfig.KEEP_ORIGINAL_HOTBAR_KEYS.set(true);
        // Mouse buttons post no key event, so the Naruto handler could never see this press and
        // the mod must send both packets itself. Hotbar 1 is then put back on key 1, because the
        // per-test reset does not restore vanilla bindings.
        String mouse = run("bind key.hotbar.1 key.mouse.4", BIND_SLOT + "1 key.mouse.4", "press key.mouse.4", "tick",
                "release key.mouse.4", "tick", "bind key.hotbar.1 key.keyboard.1");
        assertEquals("(1, true)(1, false)", packets(mouse));
    }

    @Test
    void theHudShowsCompactKeyLabelsOnlyWhileReplaceHudLabelsIsOn() {
        // Slot n gets inputs[n - 1], so slot 6 is left unbound.
        String[] inputs = {"mouse.left", "keyboard.left.shift", "keyboard.right.control", "keyboard.z",
            "keyboard.page.down", "keyboard.unknown", "keyboard.right.shift", "keyboard.left.alt"};
        for (int slot = 1; slot <= 8; slot++)
            run(BIND_SLOT + slot + " key." + inputs[slot - 1]);
        // Labels are shortened: the left mouse button becomes M1, right control becomes Ctrl, left
        // alt becomes Alt and page down is cut to PageDo. The unbound slot 6 keeps its number
        // while vanilla hotbar keys are kept.
        assertTrue(run("hud").contains("HUD: M1 LShift Ctrl Z PageDo 6 RShift Alt\n"));
        AddonConfig.KEEP_ORIGINAL_HOTBAR_KEYS.set(false);
        // Once vanilla keys are masked, the unbound slot shows "-" instead of its number.
        assertTrue(run("hud").contains("HUD: M1 LShift Ctrl Z PageDo - RShift Alt\n"));
        AddonConfig.REPLACE_HUD_LABELS.set(false);
        assertTrue(run("hud").contains("HUD: 1 2 3 4 5 6 7 8\n"));
    }

    @Test
    void theHudLabelHandlerKeepsLabelsThatAreNotSlotNumbers() throws Exception {
        // The handler is invoked with a null target, so it must be static; setAccessible lets the
        // test reach it whatever its access.
        Method handler = IceeCombatBarOverlayMixin.class.getDeclaredMethod("jutsukeybinds$replaceCombatSlotLabel", String.class);
        handler.setAccessible(true);
        // An empty label, a non-digit and digits outside 1 to 8 must all come back unchanged.
        for (String label : new String[]{"", "x", "0", "9"})
            assertEquals(label, handler.invoke(null, label));
    }

    @Test
    void eachConfigScreenToggleFlipsAndSavesItsOwnOptionAndDoneReturnsToTheModsList() throws Exception {
        // Listed in button order, as buttons 1 to 5.
        String[] options = {"enableCustomKeys", "keepOriginalHotbarKeys", "replaceHudLabels", "debugInput", "debugPackets"};
        assertTrue(run("config jutsukeybinds_milavel").contains("Screen: Jutsu Keybinds\n"));
        for (int button = 1; button <= options.length; button++) {
            // After the reset, options 1 to 3 are on and options 4 and 5 are off, so a single
            // click shows ON only for the two debug options.
            boolean enabled = button > 3;
            // The (?s) flag lets .* span lines, so the pattern finds this button's line anywhere
            // in the redrawn screen.
            assertTrue(run("click " + button).matches("(?s).*\\[" + button + "\\] [^\n]*: " + (enabled ? "ON" : "OFF") + "\n.*"));
            String file = new String(Files.readAllBytes(CONFIG_FILE));
            for (int option = 1; option <= options.length; option++)
                assertTrue(file.contains(options[option - 1] + " = " + (option <= 3 == (option != button))), file);
            // The second click restores the option before the next button is tried.
            run("click " + button);
        }
        // Button 6 is Done, which shows the parent screen that the config command passed in.
        assertTrue(run("click 6").contains("Screen: Mods\n"));
    }

    @Test
    void debugLogsAppearOnlyWhileTheirOptionIsOn() {
        // With both debug options off, a full press and release prints no INFO line.
        assertFalse(run(BIND_SLOT + "2 key.keyboard.z", "press key.keyboard.z", "tick", "release key.keyboard.z", "tick")
                .contains("INFO"));
        AddonConfig.DEBUG_INPUT.set(true);
        AddonConfig.DEBUG_PACKETS.set(true);
        // Each rebind logs that slot's new label; pressing x and ticking produces the detection
        // line and the send line.
        String logged = run(BIND_SLOT + "2 key.keyboard.x", BIND_SLOT + "3 key.mouse.5", "press key.keyboard.x", "tick");
        assertTrue(logged.contains("Jutsu Slot 2 binding label: x\n"));
        // A mouse button's debug label takes this form, unlike the "Button 4" form used by the
        // controls listing.
        assertTrue(logged.contains("Jutsu Slot 3 binding label: Mouse5\n"));
        assertTrue(logged.contains("Detected Jutsu Slot 2 pressed (x)\n"));
        assertTrue(logged.contains("Sent original CombatSlotKeyStateC2SPacket: slot=2, pressed=true, reason=custom key pressed\n"));
        // Released so that the held key does not carry over into the next test.
        run("release key.keyboard.x");
    }

    @Test
    void slotsOutsideOneToEightAreRejected() {
        // Both the binding lookup and the HUD label lookup check the range; 0 and 9 are the
        // nearest values outside it.
        assertThrows(IllegalArgumentException.class, () -> JutsuKeyBindings.get(0));
        assertThrows(IllegalArgumentException.class, () -> JutsuKeyBindings.getHudLabel(9));
    }

    @Test
    void theHudCheckWarnsOfEachMissingPiece() {
        // A null stream stands for a HUD class that cannot be found.
        assertTrue(verifyWarns(null, "Combat HUD Mixin target is missing"));
        // BattleHudLayout's bytes have no label method.
        assertTrue(verifyWarns(BattleHudLayout.class, "Combat HUD label method is missing"));
        // NoDrawCall has the label method with matching parameter types but an empty body, so the
        // draw call is missing.
        assertTrue(verifyWarns(NoDrawCall.class, "Combat HUD label draw call is missing"));
    }

    /**
     * Runs the check with the given class's bytes standing for the HUD class.
     */
    private static boolean verifyWarns(Class<?> hudClass, String warning) {
        Thread thread = Thread.currentThread();
        ClassLoader original = thread.getContextClassLoader();
        // Every resource request, whatever its name, gets the given class's bytes, or null when
        // hudClass is null.
        thread.setContextClassLoader(new ClassLoader(original) {
            @Override
            public InputStream getResourceAsStream(String name) {
                return hudClass == null ? null : hudClass.getResourceAsStream("/" + hudClass.getName().replace('.', '/') + ".class");
            }
        });
        try {
            // A one-element array is used because the lambda cannot assign to a local variable.
            boolean[] verified = new boolean[1];
            String output = GameClient.capture(() -> verified[0] = HudMixinCompatibility.verify());
            // Passes only if the check both fails and logs the expected warning.
            return !verified[0] && output.contains("WARN JutsuKeybinds " + warning);
        } finally {
            // Restored in finally so that a failed check cannot leave the substitute loader on the
            // test thread.
            thread.setContextClassLoader(original);
        }
    }

    /**
     * Copies the HUD method's name and parameter types but draws nothing.
     */
    static class NoDrawCall {
        void renderHotbarLabelsAndCooldowns(MatrixStack stack, BattleHudLayout layout) {}
    }
}
