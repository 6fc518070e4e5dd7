// Stand-in for the Naruto mod (iceeramen): its packet channel, and its own hotbar-number handler,
// which in combat mode sends the slot packet for the vanilla hotbar keys 1-8.
package net.mcreator.iceeramen;

import net.mcreator.iceeramen.systems.progression.IceeMenuClientState;
import net.mcreator.iceeramen.systems.progression.IceeMenuNetwork;
import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.network.simple.SimpleChannel;

@Mod("iceeramen")
public class IceeramenMod {
    public static final SimpleChannel PACKET_HANDLER = new SimpleChannel();

    public IceeramenMod() {
        MinecraftForge.EVENT_BUS.register(this);
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        Minecraft minecraft = Minecraft.func_71410_x();
        if (minecraft.field_71462_r != null || !IceeMenuClientState.getBuildBoolean("combat_mode", false))
            return;

        KeyBinding[] hotbar = minecraft.field_71474_y.field_151456_ac;
        for (int index = 0; index < 8; index++) {
            if (hotbar[index].func_197976_a(event.getKey(), 0))
                PACKET_HANDLER.sendToServer(new IceeMenuNetwork.CombatSlotKeyStateC2SPacket(index + 1, event.getAction() != 0));
        }
    }
}
