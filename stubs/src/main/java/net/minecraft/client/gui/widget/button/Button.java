// Stand-in for Minecraft's Button: a label and what pressing it does.
package net.minecraft.client.gui.widget.button;

import net.minecraft.util.text.ITextComponent;

public class Button {
    private final IPressable onPress;
    private ITextComponent message;

    /**
     * Position and size are ignored in this stub; Minecraft's Button keeps them.
     */
    public Button(int x, int y, int width, int height, ITextComponent message, IPressable onPress) {
        this.message = message;
        this.onPress = onPress;
    }

    public ITextComponent func_230458_i_() {
        return message;
    }

    public void func_238482_a_(ITextComponent message) {
        this.message = message;
    }

    public void func_230930_b_() {
        onPress.onPress(this);
    }

    public interface IPressable {
        void onPress(Button button);
    }
}
