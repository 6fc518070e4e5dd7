// Stand-in for Minecraft's AbstractGui: drawing prints the text, as this stand-in has no renderer.
package net.minecraft.client.gui;

import com.mojang.blaze3d.matrix.MatrixStack;

import net.minecraft.util.text.ITextComponent;

public class AbstractGui {
    public static void func_238472_a_(MatrixStack stack, FontRenderer font, ITextComponent text, int x, int y, int color) {
        System.out.println("  " + text.getString());
    }
}
