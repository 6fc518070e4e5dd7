// Stand-in for Minecraft's GameSettings: the vanilla hotbar bindings and the controls list.
package net.minecraft.client;

import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;

public class GameSettings {
    public final KeyBinding[] field_151456_ac = new KeyBinding[9];
    public KeyBinding[] field_74324_K;

    public GameSettings() {
        for (int index = 0; index < field_151456_ac.length; index++)
            field_151456_ac[index] = new KeyBinding("key.hotbar." + (index + 1), InputMappings.Type.KEYSYM, '1' + index, "key.categories.inventory");
        field_74324_K = field_151456_ac.clone();
    }
}
