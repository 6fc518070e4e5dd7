// Stand-in for Forge's SimpleChannel: a message goes out on the client's connection to the server,
// a stand-in too, which prints what it receives.
package net.minecraftforge.fml.network.simple;

import net.minecraft.client.Minecraft;

public class SimpleChannel {
    public void sendToServer(Object message) {
        if (Minecraft.func_71410_x().func_147114_u() == null)
            throw new IllegalStateException("Not connected to a server");
        System.out.println("server <- " + message);
    }
}
