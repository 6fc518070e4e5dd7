// Stand-in for Minecraft's FontRenderer: drawing prints text, so it holds nothing.
package net.minecraft.client.gui;

public class FontRenderer {
}
