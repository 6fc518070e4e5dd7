// Stand-in for FML's ModConfig: only client configs here.
package net.minecraftforge.fml.config;

public class ModConfig {
    public enum Type {
        CLIENT
    }
}
