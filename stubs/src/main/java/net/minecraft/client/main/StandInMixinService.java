// Stand-in for the Mixin host (Forge's launcher in the game): serves the real Mixin library class
// bytes and resources from the class path, and applies the Mixin configs that the jars' manifests
// name (MixinConfigs) to every class loaded after that.
package net.minecraft.client.main;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.jar.Manifest;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.service.MixinServiceAbstract;

public class StandInMixinService extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
    private static final Map<String, Property> PROPERTIES = new HashMap<>();

    static void apply(Instrumentation instrumentation) throws IOException {
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        Enumeration<URL> manifests = StandInMixinService.class.getClassLoader().getResources("META-INF/MANIFEST.MF");
        while (manifests.hasMoreElements()) {
            try (InputStream input = manifests.nextElement().openStream()) {
                String configs = new Manifest(input).getMainAttributes().getValue("MixinConfigs");
                for (String config : configs == null ? new String[0] : configs.split(","))
                    Mixins.addConfiguration(config.trim());
            }
        }
        IMixinTransformer transformer = ((StandInMixinService) MixinService.getService())
                .getInternal(IMixinTransformerFactory.class).createTransformer();
        instrumentation.addTransformer((loader, name, redefined, domain, bytes) ->
                transformer.transformClassBytes(name.replace('/', '.'), name.replace('/', '.'), bytes));
    }

    @Override
    public String getName() {
        return "StandIn";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public MixinEnvironment.Phase getInitialPhase() {
        return MixinEnvironment.Phase.DEFAULT;
    }

    @Override
    public IClassProvider getClassProvider() {
        return null;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return null;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return Collections.emptyList();
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return getClass().getClassLoader().getResourceAsStream(name);
    }

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    /**
     * runTransformers is ignored here, so the class comes straight from the class path
     * untransformed; Mixin's own services run the other transformers first when it is true.
     */
    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        try (InputStream input = getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (input == null)
                throw new ClassNotFoundException(name);
            ClassNode node = new ClassNode();
            new ClassReader(input).accept(node, readerFlags);
            return node;
        }
    }

    @Override
    public synchronized IPropertyKey resolveKey(String name) {
        return PROPERTIES.computeIfAbsent(name, key -> new Property());
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T getProperty(IPropertyKey key) {
        return (T) ((Property) key).value;
    }

    @Override
    public void setProperty(IPropertyKey key, Object value) {
        ((Property) key).value = value;
    }

    @Override
    public <T> T getProperty(IPropertyKey key, T defaultValue) {
        T value = getProperty(key);
        return value == null ? defaultValue : value;
    }

    @Override
    public String getPropertyString(IPropertyKey key, String defaultValue) {
        return Objects.toString(getProperty(key), defaultValue);
    }

    private static final class Property implements IPropertyKey {
        private Object value;
    }
}
