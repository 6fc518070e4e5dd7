// Stand-in for FML's mod loading context: one for each mod, holding its event bus and what it
// registers while it is constructed; get() is the one of the mod being constructed.
package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    public static final Map<String, ModLoadingContext> MODS = new LinkedHashMap<>();
    public static ModLoadingContext active;
    public final String modId;
    public final Map<ModConfig.Type, ForgeConfigSpec> configs = new HashMap<>();
    private final Map<ExtensionPoint<?>, Supplier<?>> extensionPoints = new HashMap<>();
    private final IEventBus modEventBus = new IEventBus();

    public ModLoadingContext(String modId) {
        this.modId = modId;
        MODS.put(modId, this);
    }

    public static ModLoadingContext get() {
        return active;
    }

    public IEventBus getModEventBus() {
        return modEventBus;
    }

    public <T> void registerExtensionPoint(ExtensionPoint<T> point, Supplier<T> extension) {
        extensionPoints.put(point, extension);
    }

    @SuppressWarnings("unchecked")
    public <T> Supplier<T> getExtensionPoint(ExtensionPoint<T> point) {
        return (Supplier<T>) extensionPoints.get(point);
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.put(type, spec);
    }
}
