package dev.milavel.jutsukeybinds;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraft.client.main.Main;

/**
 * Drives the stand-in client as its command line does. The log binds to standard output when
 * first used, so this captures it before anything logs.
 */
final class GameClient {
    static final String BIND_SLOT = "bind key.jutsukeybinds_milavel.jutsu_slot_";
    static final Path CONFIG_FILE = Paths.get("config", "jutsukeybinds_milavel-client.toml");
    static final String[] BOTH_MODS = {JutsuKeybindsMod.class.getName(), "net.mcreator.iceeramen.IceeramenMod"};
    private static final ByteArrayOutputStream OUTPUT = new ByteArrayOutputStream();

    static {
        System.setOut(new PrintStream(OUTPUT, true));
    }

    private GameClient() {}

    static String start(String... modClasses) throws Exception {
        OUTPUT.reset();
        Main.start(modClasses);
        return OUTPUT.toString();
    }

    static String run(String... lines) {
        return capture(() -> {
            for (String line : lines)
                Main.run(line);
        });
    }

    static String capture(Runnable action) {
        OUTPUT.reset();
        action.run();
        return OUTPUT.toString();
    }

    /**
     * The packets the server received, in order, as "(slot, pressed)" each.
     */
    static String packets(String output) {
        StringBuilder packets = new StringBuilder();
        for (String line : output.split("\n")) {
            if (line.startsWith("server <- "))
                packets.append(line.substring(line.indexOf('(')));
        }
        return packets.toString();
    }
}
