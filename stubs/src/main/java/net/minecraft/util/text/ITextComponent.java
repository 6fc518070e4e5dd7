// Stand-in for Minecraft's text component: its plain text only.
package net.minecraft.util.text;

public interface ITextComponent {
    String getString();
}
