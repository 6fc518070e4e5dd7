// Stand-in for the Naruto mod's font: drawing prints the text on the current line.
package net.mcreator.iceeramen.gui.shinobi;

import com.mojang.blaze3d.matrix.MatrixStack;

public class IceeFont {
    public static void drawStringWithOutline(MatrixStack stack, String text, int x, int y, float scale, int color, int outlineColor) {
        System.out.print(" " + text);
    }
}
