// Stand-in for FML's ModList: the mods the game has.
package net.minecraftforge.fml;

public class ModList {
    private static final ModList INSTANCE = new ModList();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return ModLoadingContext.MODS.containsKey(modId);
    }
}
