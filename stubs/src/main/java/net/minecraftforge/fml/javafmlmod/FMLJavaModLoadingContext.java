// Stand-in for FML's FMLJavaModLoadingContext: the mod event bus of the mod being constructed.
package net.minecraftforge.fml.javafmlmod;

import net.minecraftforge.fml.ModLoadingContext;

public class FMLJavaModLoadingContext {
    public static ModLoadingContext get() {
        return ModLoadingContext.get();
    }
}
