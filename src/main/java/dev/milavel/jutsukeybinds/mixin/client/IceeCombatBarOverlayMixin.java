/*
 * Rewrites the label string an external combat-bar overlay passes to its outlined-text draw call,
 * swapping in-range slot numbers for the addon's HUD labels and passing everything else through.
 */
package dev.milavel.jutsukeybinds.mixin.client;

import dev.milavel.jutsukeybinds.client.input.JutsuKeyBindings;
import dev.milavel.jutsukeybinds.client.integration.NarutoIntegration;
import dev.milavel.jutsukeybinds.config.AddonConfig;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyArg;

/**
 * Pseudo lets the target class be absent, and require = 0 below keeps a missing call site from
 * being fatal.
 */
@Pseudo
@Mixin(targets = "net.mcreator.iceeramen.gui.shinobi.IceeCombatBarOverlay", remap = false)
public abstract class IceeCombatBarOverlayMixin {
    /**
     * Full descriptors are used because remap = false makes Mixin match these names literally.
     */
    private static final String LABEL_RENDER_METHOD =
        "renderHotbarLabelsAndCooldowns(Lcom/mojang/blaze3d/matrix/MatrixStack;Lnet/mcreator/iceeramen/gui/shinobi/BattleHudLayout;)V";
    private static final String LABEL_DRAW_CALL =
        "Lnet/mcreator/iceeramen/gui/shinobi/IceeFont;drawStringWithOutline(Lcom/mojang/blaze3d/matrix/MatrixStack;Ljava/lang/String;IIFII)V";

    // Swaps numeric combat-bar slot labels (1-8) for the addon's HUD labels.
    @ModifyArg(
        method = LABEL_RENDER_METHOD,
        at = @At(value = "INVOKE", target = LABEL_DRAW_CALL, remap = false),
        index = 1,
        require = 0,
        expect = 1,
        allow = 1,
        remap = false
    )
    private static String jutsukeybinds$replaceCombatSlotLabel(String originalLabel) {
        // Both checks run before parsing, so when either fails every label stays as drawn.
        if (!NarutoIntegration.isAvailable() || !AddonConfig.REPLACE_HUD_LABELS.get()) {
            return originalLabel;
        }

        try {
            int logicalSlot = Integer.parseInt(originalLabel);
            // Example: "3" becomes getHudLabel(3), while "0" or a number above SLOT_COUNT keeps
            // its original text.
            if (logicalSlot < 1 || logicalSlot > JutsuKeyBindings.SLOT_COUNT) {
                return originalLabel;
            }
            return JutsuKeyBindings.getHudLabel(logicalSlot);
        } catch (NumberFormatException ignored) {
            return originalLabel;
        }
    }
}
