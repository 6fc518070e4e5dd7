// Stand-in game client (the host's part of Minecraft and Forge, no more): loads the mods named on
// the command line, then plays commands from standard input and prints what the game would show.
// The stubs jar is its Java agent, through which the Mixins apply.
package net.minecraft.client.main;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.mojang.blaze3d.matrix.MatrixStack;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.instrument.Instrumentation;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Supplier;

import net.mcreator.iceeramen.gui.shinobi.BattleHudLayout;
import net.mcreator.iceeramen.gui.shinobi.IceeCombatBarOverlay;
import net.mcreator.iceeramen.systems.progression.IceeMenuClientState;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.util.InputMappings;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.ExtensionPoint;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;

public final class Main {
    private static final Minecraft MINECRAFT = Minecraft.func_71410_x();
    private static Instrumentation instrumentation;

    private Main() {
    }

    public static void premain(String arguments, Instrumentation instrumentation) {
        Main.instrumentation = instrumentation;
    }

    /**
     * Minecraft's Main parses launch options and opens the game; this one takes mod class names as
     * arguments, then runs one command per line of standard input until quit or end of input.
     */
    public static void main(String[] args) throws Exception {
        start(args);
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = input.readLine()) != null && !line.trim().equals("quit"); )
            run(line.trim());
    }

    public static void start(String... modClassNames) throws Exception {
        // Every mod is listed before the first one is constructed, as the game reads them all first.
        List<Class<?>> modClasses = new ArrayList<>();
        for (String name : modClassNames) {
            // Mods come from the class names given, loaded without being initialized, rather than
            // found by scanning mod files as Forge does.
            Class<?> modClass = Class.forName(name, false, Main.class.getClassLoader());
            modClasses.add(modClass);
            new ModLoadingContext(modClass.getAnnotation(Mod.class).value());
        }
        for (Class<?> modClass : modClasses) {
            ModLoadingContext.active = ModLoadingContext.MODS.get(modClass.getAnnotation(Mod.class).value());
            modClass.getConstructor().newInstance();
        }

        Files.createDirectories(Paths.get("config"));
        List<Runnable> work = new ArrayList<>();
        for (ModLoadingContext mod : ModLoadingContext.MODS.values()) {
            for (ForgeConfigSpec spec : mod.configs.values())
                spec.setConfig(CommentedFileConfig.builder(Paths.get("config", mod.modId + "-client.toml")).sync().preserveInsertionOrder().build());
        }
        for (ModLoadingContext mod : ModLoadingContext.MODS.values())
            mod.getModEventBus().post(new FMLClientSetupEvent(work));
        work.forEach(Runnable::run);
        StandInMixinService.apply(instrumentation);
    }

    public static void run(String line) {
        System.out.println("> " + line);
        String[] words = line.split(" ");
        try {
            switch (words[0]) {
                case "join":
                    MINECRAFT.field_71439_g = new Object();
                    MINECRAFT.field_71441_e = new Object();
                    MINECRAFT.connection = new Object();
                    break;
                case "leave":
                    // The game unloads the client world, then reports the disconnect.
                    MinecraftForge.EVENT_BUS.post(new WorldEvent.Unload(MINECRAFT.field_71441_e));
                    MINECRAFT.field_71441_e = null;
                    MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggedOutEvent());
                    MINECRAFT.field_71439_g = null;
                    MINECRAFT.connection = null;
                    break;
                case "combat":
                    IceeMenuClientState.setBuildBoolean("combat_mode", words[1].equals("on"));
                    break;
                case "focus":
                    MINECRAFT.focused = words[1].equals("on");
                    break;
                case "bind":
                    for (KeyBinding binding : MINECRAFT.field_71474_y.field_74324_K) {
                        if (binding.func_151464_g().equals(words[1]))
                            binding.func_197979_b(InputMappings.func_197954_a(words[2]));
                    }
                    break;
                case "press":
                case "release":
                    // The binding states are set first; only a keyboard key then posts a key event.
                    InputMappings.Input input = InputMappings.func_197954_a(words[1]);
                    KeyBinding.func_197980_a(input, words[0].equals("press"));
                    if (input.func_197938_b() == InputMappings.Type.KEYSYM)
                        MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent(input.func_197937_c(), words[0].equals("press") ? 1 : 0));
                    break;
                case "tick":
                    for (int tick = words.length > 1 ? Integer.parseInt(words[1]) : 1; tick > 0; tick--) {
                        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
                        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
                    }
                    break;
                case "screen":
                    showScreen(words[1].equals("open") ? new Screen(new TranslationTextComponent("menu.game")) {} : null);
                    break;
                case "controls":
                    String category = null;
                    for (KeyBinding binding : MINECRAFT.field_71474_y.field_74324_K) {
                        if (!binding.func_151466_e().equals(category))
                            System.out.println(TranslationTextComponent.translate(category = binding.func_151466_e()));
                        System.out.println("  " + TranslationTextComponent.translate(binding.func_151464_g())
                                + " [" + binding.func_151464_g() + "]: " + binding.func_238171_j_().getString());
                    }
                    break;
                case "config":
                    // Opened as the mods list opens it, with the mods list as the parent screen.
                    Supplier<BiFunction<Minecraft, Screen, Screen>> factory =
                            ModLoadingContext.MODS.get(words[1]).getExtensionPoint(ExtensionPoint.CONFIGGUIFACTORY);
                    showScreen(factory.get().apply(MINECRAFT, new Screen(new TranslationTextComponent("fml.menu.mods.title")) {}));
                    break;
                case "click":
                    MINECRAFT.field_71462_r.field_230710_m_.get(Integer.parseInt(words[1]) - 1).func_230930_b_();
                    showScreen(MINECRAFT.field_71462_r);
                    break;
                case "hud":
                    System.out.print("HUD:");
                    new IceeCombatBarOverlay().renderHotbarLabelsAndCooldowns(new MatrixStack(), new BattleHudLayout());
                    System.out.println();
                    break;
                default:
                    System.out.println("Unknown command; see the README");
            }
        } catch (RuntimeException exception) {
            System.out.println("Error: " + exception);
        }
    }

    private static void showScreen(Screen screen) {
        if (screen != MINECRAFT.field_71462_r)
            MINECRAFT.func_147108_a(screen);
        System.out.println(screen == null ? "No screen" : "Screen: " + screen.func_231171_q_().getString());
        if (screen != null)
            screen.func_230430_a_(new MatrixStack(), 0, 0, 0);
    }
}
