// Stand-in host: loads the mods on the class path as Forge does and prints what they registered and what ran.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.net.JarURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.electronwill.nightconfig.toml.TomlParser;
import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.Bootstrap;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterShadersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLConstructModEvent;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class Host {
    private static Host current;
    /**
     * The dist is fixed at CLIENT, so subscribers limited to DEDICATED_SERVER are never
     * registered, and the client setup in load always runs.
     */
    private final Dist dist = Dist.CLIENT;
    private final Path runDir;
    /**
     * Mods are constructed and receive each event in mod id order, as this TreeMap sorts them;
     * Forge orders mods by the dependencies their mods.toml files declare.
     */
    private final Map<String, ModContainer> mods = new TreeMap<>();
    private final Map<String, Map<String, CompoundTag>> world = new HashMap<>();
    /** The player's UUID, its game profile's, the same at each start. */
    private final UUID playerId = UUID.randomUUID();
    public Minecraft minecraft;
    public MinecraftServer server;
    public ServerPlayer player;

    private Host(Path runDir) {
        this.runDir = runDir;
    }

    public static void log(String line) {
        System.out.println("[host] " + line);
    }

    /** The game loads its mods once: the first call starts the host, later calls return it. */
    public static synchronized Host get() {
        if (current == null) {
            current = new Host(Paths.get(System.getProperty("standin.run", "run")));
            current.load();
        }
        return current;
    }

    /** Loads the mods, then acts as a player would: each argument (split at spaces) is one action. */
    public static void main(String[] args) {
        List<String> actions = new ArrayList<>();
        for (String arg : args) {
            actions.addAll(List.of(arg.trim().split("\\s+")));
        }
        actions.removeIf(String::isEmpty);
        new Actions(get()).run(actions);
    }

    private void load() {
        log("mixin configs applied: " + MixinAgent.configs());
        Bootstrap.m_135870_();
        List<String[]> subscribers = new ArrayList<>();
        Map<String, String> modClasses = new TreeMap<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemClassLoader().getResources("META-INF/mods.toml"))) {
                List<String> ids = new ArrayList<>();
                try (InputStream in = url.openStream()) {
                    List<Config> entries = new TomlParser().parse(in).get("mods");
                    entries.forEach(entry -> ids.add(entry.get("modId")));
                }
                ids.forEach(id -> mods.put(id, new ModContainer(id)));
                scan(url, ids.get(0), modClasses, subscribers);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        for (ModContainer mod : mods.values()) {
            ModContainer.setActive(mod);
            construct(modClasses.get(mod.modId()));
            for (String[] subscriber : subscribers) {
                if (subscriber[1].equals(mod.modId()) && subscriber[3].contains(dist.name())) {
                    register(subscriber[0], "MOD".equals(subscriber[2]) ? mod.bus() : (EventBus) MinecraftForge.EVENT_BUS);
                }
            }
            mod.bus().post(new FMLConstructModEvent());
        }
        ModContainer.setActive(null);
        List<IForgeRegistry<?>> registries = new ArrayList<>();
        for (Field field : ForgeRegistries.class.getFields()) {
            registries.add((IForgeRegistry<?>) get(field));
        }
        for (Field field : Registries.class.getFields()) {
            registries.add(((ResourceKey<?>) get(field)).registry());
        }
        for (IForgeRegistry<?> registry : registries) {
            mods.values().forEach(mod -> mod.bus().post(new RegisterEvent(registry)));
            registry.getKeys().stream().filter(key -> mods.containsKey(key.m_135827_()))
                    .forEach(key -> log("registered " + registry.getRegistryName().m_135815_() + " " + key));
        }
        mods.values().forEach(mod -> mod.bus().post(new EntityAttributeCreationEvent(DefaultAttributes.FORGE)));
        // Every config, SERVER ones included, is loaded here at startup from the run's config
        // folder; Forge loads a SERVER config only when a world starts, from that world's
        // serverconfig folder.
        mods.values().forEach(mod -> mod.configs().forEach(config -> loadConfig(mod, config, false)));
        // Each mod gets this event in turn on the calling thread, where Forge dispatches the setup
        // events to mods in parallel on worker threads.
        mods.values().forEach(mod -> mod.bus().post(new FMLCommonSetupEvent()));
        log("common setup done");
        minecraft = new Minecraft();
        mods.values().forEach(mod -> mod.bus().post(new RegisterKeyMappingsEvent(minecraft.keyMappings)));
        mods.values().forEach(mod -> mod.bus().post(new FMLClientSetupEvent()));
        loadClientResources();
    }

    /** The client's resource load, with the registration events Forge posts for it on the mod buses. */
    private void loadClientResources() {
        mods.values().forEach(mod -> mod.bus().post(new RegisterParticleProvidersEvent(minecraft.f_91061_)));
        List<ShaderInstance> shaders = new ArrayList<>();
        mods.values().forEach(mod -> mod.bus().post(new RegisterShadersEvent(shaders)));
        mods.values().forEach(mod -> mod.bus().post(new EntityRenderersEvent.RegisterLayerDefinitions(minecraft.m_167973_().roots)));
        bakeModels();
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        mods.values().forEach(mod -> mod.bus().post(new EntityRenderersEvent.RegisterRenderers(providers)));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context(minecraft.m_167973_());
        providers.forEach((type, provider) -> minecraft.f_91060_.entityRenderers.put(type, provider.m_174009_(context)));
        log("client resources loaded: shaders " + shaders + ", model layers " + minecraft.m_167973_().roots.keySet().stream().map(String::valueOf).sorted().toList() + ", entity renderers for " + providers.keySet());
    }

    /** Bakes the models, with the extra ones the mods ask for, and lets the mods change the baked ones; returns the models they changed. */
    public List<String> bakeModels() {
        Set<ResourceLocation> extra = new LinkedHashSet<>();
        mods.values().forEach(mod -> mod.bus().post(new ModelEvent.RegisterAdditional(extra)));
        Map<ResourceLocation, BakedModel> baked = minecraft.m_91304_().bake(extra);
        Map<ResourceLocation, BakedModel> before = new HashMap<>(baked);
        mods.values().forEach(mod -> mod.bus().post(new ModelEvent.ModifyBakingResult(baked)));
        minecraft.m_91304_().apply(baked);
        List<String> changed = new ArrayList<>();
        baked.forEach((location, model) -> {
            if (before.get(location) != model) {
                changed.add(location + " -> " + model.getClass().getSimpleName());
            }
        });
        changed.sort(null);
        return changed;
    }

    /** Starts the integrated server on the host's world, with the client's player in the overworld. */
    public void startServer() {
        server = new MinecraftServer(world);
        player = new ServerPlayer(server.m_129783_());
        player.m_20084_(playerId);
        server.m_129783_().m_7967_(player);
        minecraft.connection = new ClientPacketListener();
        minecraft.f_91073_ = new ClientLevel(server.m_129783_());
        minecraft.f_91074_ = new LocalPlayer(minecraft.f_91073_);
        log("server started");
    }

    /** One game tick: the server's, then the client's. */
    public void tick() {
        // Both ticks run one after the other on the calling thread, where the game runs the
        // integrated server on a thread of its own.
        server.tickServer();
        minecraft.tick(player);
    }

    /** Stops the server; its world stays with the host for the next start. */
    public void stopServer() {
        server.stopServer();
        server = null;
        player = null;
        minecraft.f_91073_ = null;
        minecraft.f_91074_ = null;
        minecraft.connection = null;
        log("server stopped");
    }

    /** Re-reads every config file, as Forge's file watcher does when one changes. */
    public void reloadConfigs() {
        mods.values().forEach(mod -> mod.configs().forEach(config -> loadConfig(mod, config, true)));
    }

    /** Edits a value in the config file that has the key and reloads that file, as Forge's file watcher does. */
    public void setConfig(String key, String value) {
        for (ModContainer mod : mods.values()) {
            for (ModConfig config : mod.configs()) {
                CommentedFileConfig data = CommentedFileConfig.builder(runDir.resolve("config").resolve(config.getFileName())).sync().build();
                data.load();
                if (data.contains(key)) {
                    data.set(key, value.matches("true|false") ? (Object) Boolean.valueOf(value) : value.matches("-?\\d+") ? (Object) Integer.valueOf(value)
                            : value.matches("\\[.*]") ? List.of(value.substring(1, value.length() - 1).split(",")).stream().filter(entry -> !entry.isEmpty()).toList() : value);
                    data.save();
                    loadConfig(mod, config, true);
                }
            }
        }
    }

    private void loadConfig(ModContainer mod, ModConfig config, boolean reload) {
        Path file = runDir.resolve("config").resolve(config.getFileName());
        try {
            Files.createDirectories(file.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        CommentedFileConfig data = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build();
        data.load();
        if (config.getSpec().correct(data) > 0) {
            data.save();
        }
        config.getSpec().setConfig(data);
        mod.bus().post(reload ? new ModConfigEvent.Reloading() : new ModConfigEvent.Loading());
        log((reload ? "reloaded " : "loaded ") + file + ": " + data.valueMap());
    }

    private static void construct(String className) {
        try {
            Class.forName(className).getConstructor().newInstance();
            log("constructed " + className);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + className, e);
        }
    }

    private static void register(String className, EventBus bus) {
        try {
            bus.register(Class.forName(className));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object get(Field field) {
        try {
            return field.get(null);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Reads the class files of one mod root for @Mod and @Mod.EventBusSubscriber, without loading them. */
    private static void scan(URL modsToml, String firstModId, Map<String, String> modClasses, List<String[]> subscribers) throws IOException {
        List<byte[]> classes = new ArrayList<>();
        if (modsToml.getProtocol().equals("jar")) {
            try (JarFile jar = ((JarURLConnection) modsToml.openConnection()).getJarFile()) {
                for (var entry : Collections.list(jar.entries())) {
                    if (entry.getName().endsWith(".class")) {
                        classes.add(jar.getInputStream(entry).readAllBytes());
                    }
                }
            }
        } else {
            Path root = Paths.get(modsToml.getPath()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                    classes.add(Files.readAllBytes(file));
                }
            }
        }
        for (byte[] bytes : classes) {
            ClassReader reader = new ClassReader(bytes);
            String className = reader.getClassName().replace('/', '.');
            reader.accept(new ClassVisitor(Opcodes.ASM9) {
                @Override
                public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                    if (descriptor.equals("Lnet/minecraftforge/fml/common/Mod;")) {
                        return new AnnotationVisitor(Opcodes.ASM9) {
                            @Override
                            public void visit(String name, Object value) {
                                modClasses.put((String) value, className);
                            }
                        };
                    }
                    if (!descriptor.equals("Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;")) {
                        return null;
                    }
                    String[] subscriber = {className, firstModId, "FORGE", "CLIENT DEDICATED_SERVER"};
                    subscribers.add(subscriber);
                    return new AnnotationVisitor(Opcodes.ASM9) {
                        @Override
                        public void visit(String name, Object value) {
                            if (name.equals("modid") && !((String) value).isEmpty()) {
                                subscriber[1] = (String) value;
                            }
                        }

                        @Override
                        public void visitEnum(String name, String descriptor, String value) {
                            subscriber[2] = value;
                        }

                        @Override
                        public AnnotationVisitor visitArray(String name) {
                            subscriber[3] = "";
                            return new AnnotationVisitor(Opcodes.ASM9) {
                                @Override
                                public void visitEnum(String name, String descriptor, String value) {
                                    subscriber[3] += value + " ";
                                }
                            };
                        }
                    };
                }
            }, ClassReader.SKIP_CODE);
        }
    }
}
