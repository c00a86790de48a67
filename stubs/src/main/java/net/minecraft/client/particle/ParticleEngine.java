// Stand-in for Minecraft's particle engine: the providers registered per particle type (with the sprite sets their definition files list), the particles made from the options sent to the client, ticked until they end.
package net.minecraft.client.particle;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;
import net.minecraftforge.registries.ForgeRegistries;

public class ParticleEngine {
    private final Map<ParticleType<?>, ParticleProvider<?>> providers = new HashMap<>();
    private final List<Particle> particles = new ArrayList<>();
    /** What became of the particles, in order: each one made (or not) and each one ended. */
    public final List<String> events = new ArrayList<>();

    @FunctionalInterface
    public interface SpriteParticleRegistration<T extends ParticleOptions> {
        ParticleProvider<T> m_107419_(SpriteSet sprites);
    }

    public <T extends ParticleOptions> void registerSpecial(ParticleType<T> type, ParticleProvider<T> provider) {
        providers.put(type, provider);
    }

    /** Reads the textures of the type's definition file, assets/NAMESPACE/particles/NAME.json, as the game does at resource load. */
    public <T extends ParticleOptions> void registerSpriteSet(ParticleType<T> type, SpriteParticleRegistration<T> registration) {
        ResourceLocation id = ForgeRegistries.PARTICLE_TYPES.getKey(type);
        List<TextureAtlasSprite> sprites = new ArrayList<>();
        // Reads the file at once, so it must be on the class path when the type is registered; the
        // game hands the provider an empty set and fills it at each resource reload.
        try (Reader reader = new InputStreamReader(ResourceProvider.CLASS_PATH.m_215595_(new ResourceLocation(id.m_135827_(), "particles/" + id.m_135815_() + ".json")), StandardCharsets.UTF_8)) {
            for (JsonElement texture : JsonParser.parseReader(reader).getAsJsonObject().getAsJsonArray("textures")) {
                ResourceLocation name = new ResourceLocation(texture.getAsString());
                sprites.add(new TextureAtlasSprite(new ResourceLocation(name.m_135827_(), "particle/" + name.m_135815_())));
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Missing particle definition for " + id, e);
        }
        providers.put(type, registration.m_107419_(new SpriteSet.Listed(sprites)));
    }

    @SuppressWarnings("unchecked")
    public <T extends ParticleOptions> Particle m_107370_(T options, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        ParticleProvider<T> provider = (ParticleProvider<T>) providers.get(options.m_6012_());
        Particle particle = provider == null ? null : provider.m_6966_(options, Minecraft.m_91087_().f_91073_, x, y, z, xSpeed, ySpeed, zSpeed);
        events.add((particle == null ? "no particle made for " : "made " + particle + " for ") + options.m_5942_());
        if (particle != null) {
            // Joins the list at once, so the next call to the tick method already moves it, and
            // with no limit on count; the game holds new particles back until the end of its next
            // tick and keeps at most 16384 of each render type.
            particles.add(particle);
        }
        return particle;
    }

    public void m_107388_() {
        for (Particle particle : List.copyOf(particles)) {
            particle.m_5989_();
            if (!particle.m_107276_()) {
                particles.remove(particle);
                events.add("ended " + particle);
            }
        }
    }

    public List<Particle> particles() {
        return List.copyOf(particles);
    }
}
