// Stand-in for Minecraft's KeyBinding: a named binding to one input, pressed while that input is.
package net.minecraft.client.settings;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.util.InputMappings;
import net.minecraft.util.text.ITextComponent;

public class KeyBinding {
    private static final List<KeyBinding> ALL = new ArrayList<>();
    private final String description;
    private final String category;
    private InputMappings.Input key;
    private boolean pressed;

    public KeyBinding(String description, InputMappings.Type type, int code, String category) {
        this.description = description;
        this.key = type.func_197944_a(code);
        this.category = category;
        ALL.add(this);
    }

    /**
     * Sets the pressed state of every binding on the input.
     */
    public static void func_197980_a(InputMappings.Input input, boolean pressed) {
        for (KeyBinding binding : ALL) {
            if (binding.key == input)
                binding.pressed = pressed;
        }
    }

    public InputMappings.Input getKey() {
        return key;
    }

    public void func_197979_b(InputMappings.Input key) {
        this.key = key;
    }

    /**
     * This gives the raw pressed state; Forge's isKeyDown also requires the binding's conflict
     * context and key modifier to be active.
     */
    public boolean func_151470_d() {
        return pressed;
    }

    /**
     * scanCode is ignored here; Minecraft matches on the scan code instead when keysym is -1.
     */
    public boolean func_197976_a(int keysym, int scanCode) {
        return key.func_197938_b() == InputMappings.Type.KEYSYM && key.func_197937_c() == keysym;
    }

    public boolean func_197986_j() {
        return key == InputMappings.field_197958_a;
    }

    public ITextComponent func_238171_j_() {
        return key.func_237520_d_();
    }

    public String func_151464_g() {
        return description;
    }

    public String func_151466_e() {
        return category;
    }
}
