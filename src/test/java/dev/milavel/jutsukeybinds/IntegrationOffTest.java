/*
 * Starts the game with only this mod, from a config file that turns keepOriginalHotbarKeys off.
 * One test checks that the start log warns that the integration is off, and that neither the
 * controls list nor input produces any slot binding or label logging. The other checks that the
 * edited value is read at start and that the file is written back with all five options and their
 * comments.
 */
package dev.milavel.jutsukeybinds;

import static dev.milavel.jutsukeybinds.GameClient.CONFIG_FILE;
import static dev.milavel.jutsukeybinds.GameClient.run;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.milavel.jutsukeybinds.config.AddonConfig;

import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * The mod loaded without the Naruto mod, in a JVM of its own since the availability is cached,
 * from a config file that a player has edited.
 */
class IntegrationOffTest {
    private static String startLog;

    @BeforeAll
    static void startGame() throws Exception {
        Files.createDirectories(CONFIG_FILE.getParent());
        // Only one option is written, so the other four are missing from the file and must be
        // added back with their comments for the second test to pass.
        Files.write(CONFIG_FILE, "[general]\nkeepOriginalHotbarKeys = false\n".getBytes());
        startLog = GameClient.start(JutsuKeybindsMod.class.getName());
    }

    @Test
    void withoutTheNarutoModOnlyTheConfigScreenIsRegistered() {
        assertTrue(startLog.contains("WARN JutsuKeybinds IceeRamen integration is disabled"));
        // Turned on so that binding-label debug lines would appear if slot bindings had been
        // registered; the "binding label" assertion depends on it.
        AddonConfig.DEBUG_INPUT.set(true);
        // The controls listing would print any slot binding's key name, so finding no "jutsu_slot"
        // in the output means none was registered, while the config screen still opens.
        String output = run("controls", "join", "combat on", "press key.keyboard.1", "tick", "config jutsukeybinds_milavel");
        assertFalse(output.contains("jutsu_slot"));
        assertFalse(output.contains("binding label"));
        assertTrue(output.contains("Screen: Jutsu Keybinds\n"));
    }

    @Test
    void theConfigFileIsReadAtStartAndWrittenBackWithEveryOptionAndComment() throws Exception {
        // Button 2 reads OFF only because the edited file was loaded at start; no code in this
        // test sets the option.
        assertTrue(run("config jutsukeybinds_milavel").contains("[2] Original Hotbar Keys: OFF\n"));
        String toml = new String(Files.readAllBytes(CONFIG_FILE));
        String[] options = {"Enable addon-owned jutsu slot keybindings.\n\tenableCustomKeys = true",
            "prevent duplicate packets.\n\tkeepOriginalHotbarKeys = false",
            "configured key labels.\n\treplaceHudLabels = true",
            "release detection.\n\tdebugInput = false",
            "sent by JutsuKeybinds.\n\tdebugPackets = false"};
        for (String option : options)
            assertTrue(toml.contains(option), toml);
    }
}
