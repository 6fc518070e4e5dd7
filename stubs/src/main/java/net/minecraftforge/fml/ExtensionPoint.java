// Stand-in for FML's ExtensionPoint: the config screen factory the mods list opens.
package net.minecraftforge.fml;

import java.util.function.BiFunction;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;

public class ExtensionPoint<T> {
    public static final ExtensionPoint<BiFunction<Minecraft, Screen, Screen>> CONFIGGUIFACTORY = new ExtensionPoint<>();

    private ExtensionPoint() {
    }
}
