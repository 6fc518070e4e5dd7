// Stand-in for Minecraft's TranslationTextComponent: the key is looked up in the en_us.json of
// Minecraft and of each loaded mod on the class path; an unknown key stands for itself.
package net.minecraft.util.text;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraftforge.fml.ModLoadingContext;

public class TranslationTextComponent implements ITextComponent {
    private static Map<String, String> language;
    private final String key;

    public TranslationTextComponent(String key) {
        this.key = key;
    }

    @SuppressWarnings("unchecked")
    public static synchronized String translate(String key) {
        if (language == null) {
            language = new HashMap<>();
            List<String> namespaces = new ArrayList<>(ModLoadingContext.MODS.keySet());
            namespaces.add("minecraft");
            for (String namespace : namespaces) {
                InputStream input = TranslationTextComponent.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json");
                if (input != null)
                    language.putAll(new Gson().fromJson(new InputStreamReader(input, StandardCharsets.UTF_8), Map.class));
            }
        }
        return language.getOrDefault(key, key);
    }

    @Override
    public String getString() {
        return translate(key);
    }
}
