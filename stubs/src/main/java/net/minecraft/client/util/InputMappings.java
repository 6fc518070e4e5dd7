// Stand-in for Minecraft's InputMappings: inputs by name, such as key.keyboard.z or key.mouse.4.
// A keyboard key's code is GLFW's where the key is one character; other keys get a code of their own.
package net.minecraft.client.util;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TranslationTextComponent;

public class InputMappings {
    private static final Map<String, Input> BY_NAME = new LinkedHashMap<>();
    public static final Input field_197958_a = func_197954_a("key.keyboard.unknown");

    public static Input func_197954_a(String name) {
        return BY_NAME.computeIfAbsent(name, Input::new);
    }

    public enum Type {
        KEYSYM, MOUSE;

        public Input func_197944_a(int code) {
            for (Input input : BY_NAME.values()) {
                if (input.type == this && input.code == code)
                    return input;
            }
            if (this == KEYSYM && code > 32 && code < 127)
                return func_197954_a("key.keyboard." + Character.toLowerCase((char) code));
            throw new IllegalArgumentException("No " + this + " input with code " + code);
        }
    }

    public static final class Input {
        private final Type type;
        private final int code;
        private final String name;
        private final String key;

        private Input(String name) {
            this.name = name;
            key = name.substring(name.indexOf('.', 4) + 1);
            if (name.startsWith("key.mouse.")) {
                type = Type.MOUSE;
                code = key.equals("left") ? 0 : key.equals("right") ? 1 : key.equals("middle") ? 2 : Integer.parseInt(key) - 1;
            } else {
                type = Type.KEYSYM;
                code = key.equals("unknown") ? -1 : key.length() == 1 ? Character.toUpperCase(key.charAt(0)) : 256 + BY_NAME.size();
            }
        }

        public Type func_197938_b() {
            return type;
        }

        public int func_197937_c() {
            return code;
        }

        public String func_197935_d() {
            return name;
        }

        /**
         * The language file names some keys; the others are named from their input name, so
         * key.keyboard.page.down gives "Page Down", key.keyboard.z "z" and key.mouse.4 "Button 4".
         */
        public ITextComponent func_237520_d_() {
            String text = TranslationTextComponent.translate(name);
            if (text.equals(name))
                text = type == Type.MOUSE ? "Button " + (code + 1) : keyText(key);
            String label = text;
            return () -> label;
        }

        private static String keyText(String key) {
            if (key.length() == 1)
                return key;
            StringBuilder text = new StringBuilder();
            for (String word : key.split("\\."))
                text.append(text.length() > 0 ? " " : "").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            return text.toString();
        }
    }
}
