// Stand-in for the Minecraft client: the state the mod reads, which the stand-in client sets.
package net.minecraft.client;

import net.minecraft.client.gui.screen.Screen;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final GameSettings field_71474_y = new GameSettings();
    public Object field_71439_g;
    public Object field_71441_e;
    public Screen field_71462_r;
    public Object connection;
    public boolean focused = true;

    public static Minecraft func_71410_x() {
        return INSTANCE;
    }

    public Object func_147114_u() {
        return connection;
    }

    public boolean func_195544_aj() {
        return focused;
    }

    /**
     * Shows the screen, laid out for a 427 by 240 window, or none for null.
     */
    public void func_147108_a(Screen screen) {
        field_71462_r = screen;
        if (screen != null)
            screen.func_231158_b_(this, 427, 240);
    }
}
