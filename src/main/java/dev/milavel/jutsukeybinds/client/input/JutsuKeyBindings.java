/*
 * Defines and registers the jutsu slot key bindings and formats their keys as text. Slots are
 * addressed one-based through get, which checks the range. The input detector reads the bindings
 * and display labels each tick, while getHudLabel produces short labels and falls back to the
 * original hotbar key when a slot is unbound and original keys are kept.
 */
package dev.milavel.jutsukeybinds.client.input;

import dev.milavel.jutsukeybinds.config.AddonConfig;

import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraftforge.fml.client.registry.ClientRegistry;

public final class JutsuKeyBindings {
    public static final int SLOT_COUNT = 8;
    public static final String CATEGORY = "key.categories.jutsukeybinds_milavel.jutsu_hotbar";

    /**
     * Built during class initialisation, so get works before register has run.
     */
    private static final KeyBinding[] SLOT_BINDINGS = createBindings();
    private static boolean registered;

    private JutsuKeyBindings() {}

    /**
     * The registered flag makes repeat calls register each binding only once.
     */
    public static void register() {
        if (registered)
            return;

        for (KeyBinding binding : SLOT_BINDINGS)
            ClientRegistry.registerKeyBinding(binding);

        registered = true;
    }

    public static KeyBinding get(int logicalSlot) {
        validateSlot(logicalSlot);
        return SLOT_BINDINGS[logicalSlot - 1];
    }

    public static String getDisplayLabel(int logicalSlot) {
        KeyBinding binding = get(logicalSlot);
        InputMappings.Input input = binding.getKey();

        // Extra mouse buttons are labelled with their one-based button number.
        if (input.func_197938_b() == InputMappings.Type.MOUSE && input.func_197937_c() >= 3)
            return "Mouse" + (input.func_197937_c() + 1);

        // Any other input uses the text the binding itself provides.
        return binding.func_238171_j_().getString();
    }

    public static String getHudLabel(int logicalSlot) {
        KeyBinding binding = get(logicalSlot);
        // An unbound slot shows "-" unless original keys are kept; then the original hotbar
        // binding at the same index is shown instead, e.g. slot 3 falls back to original index 2.
        if (binding.func_197986_j()) {
            if (!AddonConfig.KEEP_ORIGINAL_HOTBAR_KEYS.get())
                return "-";

            KeyBinding[] originalBindings = Minecraft.func_71410_x().field_71474_y.field_151456_ac;
            int originalIndex = logicalSlot - 1;
            if (originalIndex < 0 || originalIndex >= originalBindings.length)
                return "-";

            binding = originalBindings[originalIndex];
        }

        return compactHudLabel(binding);
    }

    private static String compactHudLabel(KeyBinding binding) {
        if (binding == null || binding.func_197986_j())
            return "-";

        InputMappings.Input input = binding.getKey();
        String inputName = input.func_197935_d();

        // Mouse buttons are numbered from one: button index 0 gives "M1", index 3 gives "M4".
        if (input.func_197938_b() == InputMappings.Type.MOUSE)
            return "M" + (input.func_197937_c() + 1);
        if ("key.keyboard.left.shift".equals(inputName))
            return "LShift";
        if ("key.keyboard.right.shift".equals(inputName))
            return "RShift";
        if ("key.keyboard.left.control".equals(inputName)
                || "key.keyboard.right.control".equals(inputName))
            return "Ctrl";
        if ("key.keyboard.left.alt".equals(inputName)
                || "key.keyboard.right.alt".equals(inputName))
            return "Alt";

        // Any other key uses the binding's text: a single character is upper-cased, so "q" gives
        // "Q", and longer text loses its spaces and is cut to six characters.
        String label = binding.func_238171_j_().getString().trim();
        if (label.isEmpty())
            return "-";
        if (label.length() == 1)
            return label.toUpperCase(Locale.ROOT);

        // Example: "Page Down" becomes "PageDown", then "PageDo".
        String compact = label.replace(" ", "");
        return compact.length() <= 6 ? compact : compact.substring(0, 6);
    }

    private static KeyBinding[] createBindings() {
        KeyBinding[] bindings = new KeyBinding[SLOT_COUNT];
        for (int index = 0; index < SLOT_COUNT; index++) {
            int logicalSlot = index + 1;
            // Each name carries its one-based slot number, so index 0 becomes
            // key.jutsukeybinds_milavel.jutsu_slot_1; every binding starts with key code -1.
            bindings[index] = new KeyBinding(
                    "key.jutsukeybinds_milavel.jutsu_slot_" + logicalSlot,
                    InputMappings.Type.KEYSYM,
                    -1,
                    CATEGORY);
        }
        return bindings;
    }

    /**
     * Any slot outside 1 to SLOT_COUNT throws before the array is touched.
     */
    private static void validateSlot(int logicalSlot) {
        if (logicalSlot < 1 || logicalSlot > SLOT_COUNT)
            throw new IllegalArgumentException("Logical jutsu slot must be between 1 and 8");
    }
}
