/*
 * A settings screen with one toggle button for each of five boolean AddonConfig options and a Done
 * button that goes back to the parent screen. Each toggle flips its option, saves the spec at once
 * and relabels itself from a translation key made of the option key and its on or off state. The
 * render method draws the background, the title and a description, then lets the superclass draw
 * the buttons.
 */
package dev.milavel.jutsukeybinds.client.screen;

import com.mojang.blaze3d.matrix.MatrixStack;

import dev.milavel.jutsukeybinds.config.AddonConfig;

import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.common.ForgeConfigSpec;

public final class AddonConfigScreen extends Screen {
    private static final ITextComponent TITLE = new TranslationTextComponent("config.jutsukeybinds_milavel.title");
    private final Screen parent;

    public AddonConfigScreen(Screen parent) {
        super(TITLE);
        this.parent = parent;
    }

    @Override
    protected void func_231160_c_() {
        int centerX = this.field_230708_k_ / 2;
        // Rows are 24 pixels apart, starting 62 above the vertical center; with a height of 240,
        // the toggles sit at y 58, 82, 106, 130 and 154.
        int y = this.field_230709_l_ / 2 - 62;
        this.func_230480_a_(createToggleButton(centerX, y, "custom_keys", AddonConfig.ENABLE_CUSTOM_KEYS));
        this.func_230480_a_(createToggleButton(centerX, y + 24, "original_keys", AddonConfig.KEEP_ORIGINAL_HOTBAR_KEYS));
        this.func_230480_a_(createToggleButton(centerX, y + 48, "hud_labels", AddonConfig.REPLACE_HUD_LABELS));
        this.func_230480_a_(createToggleButton(centerX, y + 72, "debug_input", AddonConfig.DEBUG_INPUT));
       this.func_230480_a_(createToggleButton(centerX, y + 96, "debug_packets", AddonConfig.DEBUG_PACKETS));

        // Placed 32 below the last toggle instead of 24, so with a height of 240 it sits at y 186.
        this.func_230480_a_(new Button(
                centerX - 100,
                y + 128,
                200,
                20,
                new TranslationTextComponent("gui.done"),
               button -> this.func_231175_as__()
        ));
    }

    private Button createToggleButton(int x, int y, String key, ForgeConfigSpec.BooleanValue option) {
        return new Button(
                x - 100,
                y,
                200,
                20,
                optionText(key, option.get()),
                button -> {
                    // Reads the stored value on each click instead of keeping local state, so the
                    // toggle follows the current config value.
                    boolean enabled = !option.get();
                    option.set(enabled);
                    // Saving on every click keeps changes even when the screen is left without
                    // pressing Done.
                    AddonConfig.SPEC.save();
                    button.func_238482_a_(optionText(key, enabled));
                }
        );
    }

    private ITextComponent optionText(String key, boolean enabled) {
        // For example, key "hud_labels" while enabled gives
        // "config.jutsukeybinds_milavel.hud_labels.on".
        String state = enabled ? "on" : "off";
        return new TranslationTextComponent("config.jutsukeybinds_milavel." + key + "." + state);
    }

    @Override
    public void func_231175_as__() {
        // The Done button calls this same method, so both ways of leaving the screen return to
        // parent.
        this.field_230706_i_.func_147108_a(this.parent);
    }

    @Override
    public void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
        this.func_230446_a_(stack);
        // The title is centered at y 28; the description goes 84 above the center, which is 22
        // above the first toggle row.
        AbstractGui.func_238472_a_(stack, this.field_230712_o_, this.field_230704_d_, this.field_230708_k_ / 2, 28, 0xFFFFFF);
        AbstractGui.func_238472_a_(
                stack,
                this.field_230712_o_,
                new TranslationTextComponent("config.jutsukeybinds_milavel.description"),
                this.field_230708_k_ / 2,
                this.field_230709_l_ / 2 - 84,
                0xA0A0A0
        );
        // Called last, so the buttons are drawn on top of the background and text.
        super.func_230430_a_(stack, mouseX, mouseY, partialTicks);
    }
}
