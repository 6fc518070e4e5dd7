// Stand-in for Minecraft's Screen: its buttons, numbered from 1 when drawn.
package net.minecraft.client.gui.screen;

import com.mojang.blaze3d.matrix.MatrixStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.widget.button.Button;
import net.minecraft.util.text.ITextComponent;

public class Screen extends AbstractGui {
    protected final ITextComponent field_230704_d_;
    protected final FontRenderer field_230712_o_ = new FontRenderer();
    public final List<Button> field_230710_m_ = new ArrayList<>();
    protected Minecraft field_230706_i_;
    protected int field_230708_k_;
    protected int field_230709_l_;

    protected Screen(ITextComponent title) {
        this.field_230704_d_ = title;
    }

    public ITextComponent func_231171_q_() {
        return field_230704_d_;
    }

    public void func_231158_b_(Minecraft minecraft, int width, int height) {
        field_230706_i_ = minecraft;
        field_230708_k_ = width;
        field_230709_l_ = height;
        field_230710_m_.clear();
        func_231160_c_();
    }

    protected void func_231160_c_() {
    }

    protected <T extends Button> T func_230480_a_(T button) {
        field_230710_m_.add(button);
        return button;
    }

    public void func_231175_as__() {
        field_230706_i_.func_147108_a(null);
    }

    /**
     * Draws nothing in this stub, unlike Minecraft's Screen, which draws the background.
     */
    public void func_230446_a_(MatrixStack stack) {
    }

    /**
     * Prints each button's label, numbered from 1, in place of drawing widgets as Minecraft does.
     */
    public void func_230430_a_(MatrixStack stack, int mouseX, int mouseY, float partialTicks) {
        for (int index = 0; index < field_230710_m_.size(); index++)
            System.out.println("  [" + (index + 1) + "] " + field_230710_m_.get(index).func_230458_i_().getString());
    }
}
