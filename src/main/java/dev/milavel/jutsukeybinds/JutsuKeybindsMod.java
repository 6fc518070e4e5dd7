/*
 * Constructed by Forge when it loads the mod, it registers the client config spec with the loading
 * context, then passes the mod's own event bus and the global Forge bus to the client
 * initialization.
 */
package dev.milavel.jutsukeybinds;

import dev.milavel.jutsukeybinds.client.ClientInitialization;
import dev.milavel.jutsukeybinds.config.AddonConfig;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("jutsukeybinds_milavel")
public final class JutsuKeybindsMod {
    public JutsuKeybindsMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, AddonConfig.SPEC);
        ClientInitialization.initialize(FMLJavaModLoadingContext.get().getModEventBus(), MinecraftForge.EVENT_BUS);
    }
}
