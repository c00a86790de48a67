// Stand-in host: applies the mods' mixin configs through sponge-mixin at class load.
package standin;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.net.URL;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.Manifest;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

import standin.mixin.StandinMixinService;

public final class MixinAgent {
    private static final List<String> CONFIGS = new ArrayList<>();

    private MixinAgent() {
    }

    /** The mixin configs the agent added; empty when the agent is not running. */
    public static List<String> configs() {
        return Collections.unmodifiableList(CONFIGS);
    }

    public static void premain(String args, Instrumentation inst) throws Exception {
        List<String> found = findConfigs();
        if (found.isEmpty()) {
            return;
        }
        MixinBootstrap.init();
        for (String config : found) {
            Mixins.addConfiguration(config);
            CONFIGS.add(config);
        }
        // As Fabric's loader does: move the environment through INIT to DEFAULT.
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = StandinMixinService.transformerFactory().createTransformer();
        inst.addTransformer(new Transformer(transformer));
    }

    /** Like Forge 1.20.1: the MixinConfigs manifest attribute of each class-path root holding META-INF/mods.toml. */
    private static List<String> findConfigs() throws Exception {
        List<String> found = new ArrayList<>();
        Enumeration<URL> modsTomls = ClassLoader.getSystemClassLoader().getResources("META-INF/mods.toml");
        while (modsTomls.hasMoreElements()) {
            Manifest manifest;
            try (InputStream in = new URL(modsTomls.nextElement(), "MANIFEST.MF").openStream()) {
                manifest = new Manifest(in);
            } catch (FileNotFoundException e) {
                continue;
            }
            String attribute = manifest.getMainAttributes().getValue("MixinConfigs");
            if (attribute == null) {
                continue;
            }
            for (String config : attribute.split(",")) {
                if (!config.isBlank() && !found.contains(config.trim())) {
                    found.add(config.trim());
                }
            }
        }
        return found;
    }

    private static final class Transformer implements ClassFileTransformer {
        private final IMixinTransformer transformer;

        Transformer(IMixinTransformer transformer) {
            this.transformer = transformer;
        }

        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> classBeingRedefined,
                ProtectionDomain domain, byte[] bytes) {
            // Classes of the bootstrap loader, and classes being redefined or retransformed, are
            // passed over and keep their bytes.
            if (loader == null || className == null || classBeingRedefined != null || skipped(className)) {
                return null;
            }
            try {
                String name = className.replace('/', '.');
                byte[] out = transformer.transformClassBytes(name, name, bytes);
                // Returning null tells the JVM the class is unchanged, so a class no mixin touched
                // keeps its original bytes.
                return out == bytes ? null : out;
            } catch (Throwable t) {
                // The JVM swallows a transformer's exceptions: print them, or a broken mixin is silent.
                System.err.println("[mixin] failed to transform " + className);
                t.printStackTrace();
                return null;
            }
        }

        private static boolean skipped(String name) {
            return name.startsWith("java/") || name.startsWith("jdk/") || name.startsWith("sun/")
                    || name.startsWith("org/spongepowered/") || name.startsWith("org/objectweb/")
                    || name.startsWith("standin/MixinAgent") || name.startsWith("standin/mixin/");
        }
    }
}
