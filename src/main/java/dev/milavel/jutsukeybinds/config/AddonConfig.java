/*
 * Builds the Forge config spec once in a static initializer, with five boolean options in a
 * "general" section. The public BooleanValue handles are read and toggled elsewhere, for example
 * by the config screen, which saves through SPEC. The three feature options default to on and the
 * two logging options default to off.
 */
package dev.milavel.jutsukeybinds.config;

import net.minecraftforge.common.ForgeConfigSpec;

public final class AddonConfig {
    public static final ForgeConfigSpec SPEC;

    public static final ForgeConfigSpec.BooleanValue ENABLE_CUSTOM_KEYS;
    public static final ForgeConfigSpec.BooleanValue KEEP_ORIGINAL_HOTBAR_KEYS;
    public static final ForgeConfigSpec.BooleanValue REPLACE_HUD_LABELS;
    public static final ForgeConfigSpec.BooleanValue DEBUG_INPUT;
    public static final ForgeConfigSpec.BooleanValue DEBUG_PACKETS;

    static {
        ForgeConfigSpec.Builder builder = new ForgeConfigSpec.Builder();

        // Each push needs a matching pop before build, or later options and the spec end up in the
        // wrong section.
        builder.push("general");
        ENABLE_CUSTOM_KEYS = builder
                .comment("Enable addon-owned jutsu slot keybindings.")
                .define("enableCustomKeys", true);
        KEEP_ORIGINAL_HOTBAR_KEYS = builder
                .comment(
                        "Keep the Naruto mod's original hotbar-number handling enabled.",
                        "Overlapping keyboard binds are always delegated to the original handler to prevent duplicate packets."
                )
                .define("keepOriginalHotbarKeys", true);
        REPLACE_HUD_LABELS = builder
                .comment("Replace combat HUD slot numbers with the currently configured key labels.")
                .define("replaceHudLabels", true);
        // Off by default so that normal play does not fill the log.
        DEBUG_INPUT = builder
                .comment("Log custom key press and release detection.")
                .define("debugInput", false);
        DEBUG_PACKETS = builder
                .comment("Log every combat-slot press and release packet sent by JutsuKeybinds.")
                    .define("debugPackets", false);
        builder.pop();

        // Built only after all five options are defined, so the spec contains every handle
        // assigned above.
        SPEC = builder.build();
    }

    private AddonConfig() {
    }
}
