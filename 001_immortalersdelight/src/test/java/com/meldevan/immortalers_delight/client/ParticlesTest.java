/*
 * Checks the mod's particles on a test client. Each option is sent from the server level at one
 * spot, and the client is ticked once so it builds the particle. The new particle is then picked
 * out of the client's particle list by its class's simple name. The tests then tick it through its
 * life, read the text the renderer reports for it, read its alpha from its toString, or read its
 * light. Every test shares one client, so a test looks only at particles that were not there
 * before its own send.
 */
package com.meldevan.immortalers_delight.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import com.meldevan.immortalers_delight.TestWorld;
import com.meldevan.immortalers_delight.client.particle.CircleTwinkleParticleOption;
import com.meldevan.immortalers_delight.client.particle.ShockWaveParticleOption;
import com.meldevan.immortalers_delight.client.particle.SpiralSoulParticleOption;
import com.meldevan.immortalers_delight.client.particle.TwinkleParticleOption;
import com.meldevan.immortalers_delight.init.ImmortalersDelightParticleTypes;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

class ParticlesTest {
    /**
     * The one client held by the test host; every test reads and adds to its particle list, which
     * is why send compares against a snapshot.
     */
    private static final Minecraft CLIENT = TestWorld.HOST.minecraft;

    /** Sends the particle as the server does, lets the client take it in, and returns the particle of that class it made. */
    private static Particle send(ParticleOptions options, String made) {
        // Snapshot taken before sending so that particles left from earlier sends or tests are
        // skipped. The filter also needs the simple class name to equal made, so a particle of
        // another kind made in the same tick is not picked.
        List<Particle> before = CLIENT.f_91061_.particles();
        // (0.5, 80.5, 0.5) is the centre of block (0, 80, 0), the same spot the huge smoke test
        // puts its camera at.
        TestWorld.level().m_8767_(options, 0.5, 80.5, 0.5, 1, 0, 0, 0, 0);
        // Without this tick the client has not yet taken the particle in, and the lookup below
        // would end in the AssertionError.
        TestWorld.tick(1);
        // findFirst returns one match; if the provider made another class or nothing, the error
        // names the expected class next to what the option reports.
        return CLIENT.f_91061_.particles().stream().filter(particle -> !before.contains(particle) && particle.getClass().getSimpleName().equals(made))
                .findFirst().orElseThrow(() -> new AssertionError("no " + made + " made for " + options.m_5942_()));
    }

    @Test
    void particlesTheGameSendsAreMadeByTheirProvidersAndTickToTheirEnd() {
        // Map.of throws on duplicate keys, so every option here must be distinct. The values are
        // simple class names; the redgold flame is expected to come out as a particle named
        // FlameParticle, not a class of its own.
        Map<ParticleOptions, String> sent = Map.of(
                ImmortalersDelightParticleTypes.STUN.get(), "StunParticle",
                ImmortalersDelightParticleTypes.HATRED_FLAME.get(), "HatredFlameParticle",
                ImmortalersDelightParticleTypes.REDGOLD_FLAME.get(), "FlameParticle",
                new SpiralSoulParticleOption(11), "SpiralSoulParticle",
                new ShockWaveParticleOption(-1), "ShockWaveParticle",
                new CircleTwinkleParticleOption(9), "CircleTwinkleParticle",
                new TwinkleParticleOption(3 + 88), "TwinkleParticle",
                new BlockParticleOption(ImmortalersDelightParticleTypes.RISE_BLOCK.get(), Blocks.f_50135_.m_49966_()), "RiseBlockParticle",
                new BlockParticleOption(ImmortalersDelightParticleTypes.SHOCKED_BLOCK.get(), Blocks.f_50135_.m_49966_()), "ShockedBlockParticle");
        // Map.of gives no fixed iteration order, so each entry must pass whichever particles ran
        // before it.
        sent.forEach((options, made) -> {
            Particle particle = send(options, made);
            // Sixty ticks are run on the same particle object that send found, and its state is
            // then checked.
            TestWorld.tick(60);
            assertTrue(!particle.m_107276_(), particle + " has ended");
        });
    }

    @Test
    void hugeSmokeIsSeenFromItsFirstTicks() {
        // The renderer returns one text line per drawn thing; the line starting with "drew " plus
        // the smoke's toString is this particle's, and orElseThrow fails if it was not drawn at
        // all.
        Particle smoke = send(ImmortalersDelightParticleTypes.HUGE_SMOKE.get(), "HugeSmokeParticle");
        List<String> drawn = CLIENT.f_91060_.renderLevel(CLIENT, new Camera(new Vec3(0.5, 80.5, 0.5)), 0.0F);
        String line = drawn.stream().filter(text -> text.startsWith("drew " + smoke)).findFirst().orElseThrow();
        // Only one tick has passed since the send, and the line must not already report a reach of
        // 0.00.
        assertTrue(!line.contains("reach 0.00"), line);
    }

    @Test
    void lightParticlesFadeInTheSecondHalfOfTheirLife() {
        // Both light particles go through the same steps; the ternary picks the class name
        // expected for each.
        for (ParticleOptions light : List.of(ImmortalersDelightParticleTypes.GOLDEN_LIGHT.get(), ImmortalersDelightParticleTypes.PURPLE_LIGHT.get())) {
            Particle particle = send(light, light == ImmortalersDelightParticleTypes.GOLDEN_LIGHT.get() ? "GoldenLightParticle" : "PurpleLightParticle");
            // Seven ticks after send's one, toString must show an alpha starting "0." that is not
            // 0.85, which the test takes as the fade having begun.
            TestWorld.tick(7);
            assertTrue(particle.toString().contains("alpha 0.") && !particle.toString().contains("alpha 0.85"), particle.toString());
        }
    }

    @Test
    void blockParticlesTakeTheLightOfTheBlockTheyAreIn() {
        // Just below the world's bottom (-64) there is no light; truncating -64.3 would read the block at -64
        Particle rising = CLIENT.f_91061_.m_107370_(new BlockParticleOption(ImmortalersDelightParticleTypes.RISE_BLOCK.get(), Blocks.f_50135_.m_49966_()), 0.5, -64.3, 0.5, 0, 0, 0);
        Particle shocked = CLIENT.f_91061_.m_107370_(new BlockParticleOption(ImmortalersDelightParticleTypes.SHOCKED_BLOCK.get(), Blocks.f_50135_.m_49966_()), 0.5, -64.3, 0.5, 0, 0, 0);
        assertEquals(0, rising.m_6355_(0.0F));
        assertEquals(0, shocked.m_6355_(0.0F));
    }
}
