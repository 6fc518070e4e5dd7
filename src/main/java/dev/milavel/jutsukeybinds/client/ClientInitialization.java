/*
 * Sets up the addon's client side. The config screen factory is registered first and in every
 * case. If the Naruto integration reports itself unavailable, everything after it is skipped with
 * a warning. Otherwise it calls HudMixinCompatibility.verify, adds a client-setup listener that
 * registers the jutsu key bindings, and puts the shared input detector on the Forge event bus.
 */
package dev.milavel.jutsukeybinds.client;

import dev.milavel.jutsukeybinds.client.input.JutsuInputDetector;
import dev.milavel.jutsukeybinds.client.input.JutsuKeyBindings;
import dev.milavel.jutsukeybinds.client.integration.HudMixinCompatibility;
import dev.milavel.jutsukeybinds.client.integration.NarutoIntegration;
import dev.milavel.jutsukeybinds.client.screen.AddonConfigScreen;
import dev.milavel.jutsukeybinds.util.AddonLog;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ExtensionPoint;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public final class ClientInitialization {
    private ClientInitialization() {}

    public static void initialize(IEventBus modEventBus, IEventBus forgeEventBus) {
        // Done before the availability check so the config screen can still be opened when
        // integration is disabled.
        ModLoadingContext.get().registerExtensionPoint(
                ExtensionPoint.CONFIGGUIFACTORY,
                () -> (minecraft, parent) -> new AddonConfigScreen(parent));

        if (!NarutoIntegration.isAvailable()) {
            AddonLog.warn("IceeRamen integration is disabled; the Naruto mod or its required API is unavailable");
            return;
        }

        HudMixinCompatibility.verify();
        modEventBus.addListener(ClientInitialization::onClientSetup);
        forgeEventBus.register(JutsuInputDetector.INSTANCE);
        AddonLog.debug("Client initialization registered");
    }

    private static void onClientSetup(FMLClientSetupEvent event) {
        // Binding registration runs as work queued through the setup event rather than directly in
        // the listener; JutsuKeyBindings.register ignores repeat calls.
        event.enqueueWork(JutsuKeyBindings::register);
        AddonLog.info("Client input setup complete; custom jutsu controls are active");
    }
}
