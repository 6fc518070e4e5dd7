/*
 * Checks that the combat HUD overlay class of the IceeRamen mod still has the method and the draw
 * call that the HUD label replacement depends on, by reading its class file bytes instead of
 * loading the class. verify finds the class file through the context class loader and scans it
 * with an ASM ClassVisitor. Two one-element boolean arrays are shared with the anonymous visitors
 * to record what was found. The result is true only when the render method with the exact
 * descriptor exists and calls the outline draw method at least once; every other outcome logs a
 * warning and returns false.
 */
package dev.milavel.jutsukeybinds.client.integration;

import dev.milavel.jutsukeybinds.util.AddonLog;

import java.io.IOException;
import java.io.InputStream;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;

public final class HudMixinCompatibility {
    public static final String TARGET_CLASS = "net.mcreator.iceeramen.gui.shinobi.IceeCombatBarOverlay";
    public static final String LABEL_RENDER_METHOD = "renderHotbarLabelsAndCooldowns";
    /**
     * Only this exact descriptor counts, so an overload with other parameters leaves the check
     * failing.
     */
    public static final String LABEL_RENDER_DESCRIPTOR = "(Lcom/mojang/blaze3d/matrix/MatrixStack;Lnet/mcreator/iceeramen/gui/shinobi/BattleHudLayout;)V";
    /**
     * Written in slash form because ASM reports call owners as internal names, unlike the dotted
     * TARGET_CLASS.
     */
    public static final String LABEL_DRAW_OWNER = "net/mcreator/iceeramen/gui/shinobi/IceeFont";
    public static final String LABEL_DRAW_METHOD = "drawStringWithOutline";
    public static final String LABEL_DRAW_DESCRIPTOR = "(Lcom/mojang/blaze3d/matrix/MatrixStack;Ljava/lang/String;IIFII)V";

    private HudMixinCompatibility() {
    }

    public static boolean verify() {
        // For example, the dotted TARGET_CLASS becomes
        // "net/mcreator/iceeramen/gui/shinobi/IceeCombatBarOverlay.class" for the resource lookup.
        String resourceName = TARGET_CLASS.replace('.', '/') + ".class";
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();

        try (InputStream input = classLoader.getResourceAsStream(resourceName)) {
            if (input == null) {
                AddonLog.warn("Combat HUD Mixin target is missing: {}", TARGET_CLASS);
                return false;
            }

            // Arrays are used because the anonymous visitors can only capture effectively final
            // locals, and the array slots let them report results back.
            final boolean[] labelMethodFound = new boolean[]{false};
            final boolean[] labelDrawFound = new boolean[]{false};
            ClassReader reader = new ClassReader(input);
            // Frames and debug info are skipped because method names and call instructions are
            // enough for this check.
            reader.accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public MethodVisitor visitMethod(
                        int access,
                        String name,
                        String descriptor,
                        String signature,
                        String[] exceptions
                ) {
                    // Returning null makes ASM skip the bodies of all other methods, so only the
                    // target method's instructions are scanned.
                    if (!LABEL_RENDER_METHOD.equals(name) || !LABEL_RENDER_DESCRIPTOR.equals(descriptor)) {
                        return null;
                    }

                    labelMethodFound[0] = true;
                    return new MethodVisitor(Opcodes.ASM9) {
                        @Override
                        public void visitMethodInsn(
                                int opcode,
                                String owner,
                                String methodName,
                                String methodDescriptor,
                                boolean isInterface
                        ) {
                            // Any opcode is accepted; only owner, name and descriptor must match.
                            if (LABEL_DRAW_OWNER.equals(owner)
                                    && LABEL_DRAW_METHOD.equals(methodName)
                                    && LABEL_DRAW_DESCRIPTOR.equals(methodDescriptor)) {
                                labelDrawFound[0] = true;
                            }
                        }
                    };
                }
            }, ClassReader.SKIP_FRAMES | ClassReader.SKIP_DEBUG);

            if (!labelMethodFound[0]) {
                AddonLog.warn("Combat HUD label method is missing; HUD label replacement is disabled");
                return false;
            }
            if (!labelDrawFound[0]) {
                AddonLog.warn("Combat HUD label draw call is missing; HUD label replacement is disabled");
                return false;
            }
            return true;
        } catch (IOException | RuntimeException exception) {
            // RuntimeException is caught as well, so a class file that ASM cannot parse turns into
            // a warning and false instead of an exception.
            AddonLog.warn("Unable to verify the combat HUD Mixin target: {}", exception.toString());
            return false;
        }
    }
}
