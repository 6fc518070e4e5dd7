// Stand-in for Minecraft's MatrixStack: this stand-in has no renderer, so it holds nothing.
package com.mojang.blaze3d.matrix;

public class MatrixStack {
}
