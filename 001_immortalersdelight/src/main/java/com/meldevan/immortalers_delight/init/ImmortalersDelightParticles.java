/*
 * Binds each of the mod's custom particle types to the client factory that builds its particles,
 * in one handler that Forge runs when the client collects particle providers. Most types get a
 * sprite-set provider, two get ready-built providers without sprites, and one reuses the vanilla
 * flame factory with a random size. Every entry resolves its particle type's registry object, so
 * the types must already be registered when the handler runs.
 */
package com.meldevan.immortalers_delight.init;

import com.meldevan.immortalers_delight.client.particle.BladeLightParticle;
import com.meldevan.immortalers_delight.client.particle.CircleTwinkleParticle;
import com.meldevan.immortalers_delight.client.particle.GasSmokeParticle;
import com.meldevan.immortalers_delight.client.particle.GoldenGlimmerParticle;
import com.meldevan.immortalers_delight.client.particle.GoldenLightParticle;
import com.meldevan.immortalers_delight.client.particle.HatredFlameParticle;
import com.meldevan.immortalers_delight.client.particle.HugeSmokeParticle;
import com.meldevan.immortalers_delight.client.particle.KwatParticle;
import com.meldevan.immortalers_delight.client.particle.MoonlightBeamParticle;
import com.meldevan.immortalers_delight.client.particle.PurpleGlimmerParticle;
import com.meldevan.immortalers_delight.client.particle.PurpleLightParticle;
import com.meldevan.immortalers_delight.client.particle.RiseBlockParticle;
import com.meldevan.immortalers_delight.client.particle.ScreenLayerParticle;
import com.meldevan.immortalers_delight.client.particle.ShockWaveParticle;
import com.meldevan.immortalers_delight.client.particle.ShockedBlockParticle;
import com.meldevan.immortalers_delight.client.particle.SnifferFurParticle;
import com.meldevan.immortalers_delight.client.particle.SnowFogParticle;
import com.meldevan.immortalers_delight.client.particle.SpiralSoulParticle;
import com.meldevan.immortalers_delight.client.particle.StunParticle;
import com.meldevan.immortalers_delight.client.particle.TwinkleParticle;
import com.meldevan.immortalers_delight.client.particle.WarmingRingBigParticle;

import net.minecraft.client.particle.FlameParticle;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Listening on the mod bus and only on the client keeps these client-only particle classes from
 * loading on a dedicated server; RegisterParticleProvidersEvent is fired on the mod bus.
 */
@Mod.EventBusSubscriber(value = {Dist.CLIENT}, bus = Mod.EventBusSubscriber.Bus.MOD)
public class ImmortalersDelightParticles {
    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        // For each registerSpriteSet entry, the event loads the sprites listed for that type and
        // passes them to the method reference, which returns the factory used for every spawn of
        // that type.
        event.registerSpriteSet(ImmortalersDelightParticleTypes.KWAT.get(), KwatParticle::provider);
        event.registerSpriteSet(ImmortalersDelightParticleTypes.SNIFFER_FUR.get(), SnifferFurParticle::provider);
        event.registerSpriteSet(ImmortalersDelightParticleTypes.STUN.get(), StunParticle::provider);
        event.registerSpriteSet(ImmortalersDelightParticleTypes.HUGE_SMOKE.get(), HugeSmokeParticle::baseSmokeProvider);
        event.registerSpriteSet(ImmortalersDelightParticleTypes.GAS_SMOKE.get(), GasSmokeParticle::gasSmokeProvider);
        event.registerSpriteSet(ImmortalersDelightParticleTypes.SHOCK_WAVE.get(), ShockWaveParticle::shockWaveParticleProvider);
        event.registerSpriteSet(ImmortalersDelightParticleTypes.SPIRAL_SOUL.get(), SpiralSoulParticle::spiralSoulParticleProvider);
        event.registerSpriteSet(ImmortalersDelightParticleTypes.SNOW_FOG.get(), SnowFogParticle::snowFogParticleProvider);
        event.registerSpriteSet(ImmortalersDelightParticleTypes.MOONLIGHT_BEAM.get(), MoonlightBeamParticle::moonlightBeamParticleProvider);
        event.registerSpriteSet(ImmortalersDelightParticleTypes.INFERNAL_FORGING_SCREEN_LAYER.get(), ScreenLayerParticle::screenLayerParticleProvider);
        event.registerSpriteSet(ImmortalersDelightParticleTypes.CIRCLE_TWINKLE.get(), CircleTwinkleParticle::provider);
        event.registerSpriteSet(ImmortalersDelightParticleTypes.TWINKLE.get(), TwinkleParticle::provider);
        event.registerSpriteSet(ImmortalersDelightParticleTypes.GOLDEN_LIGHT.get(), GoldenLightParticle::provider);
        event.registerSpriteSet(ImmortalersDelightParticleTypes.PURPLE_LIGHT.get(), PurpleLightParticle::provider);
        event.registerSpriteSet(ImmortalersDelightParticleTypes.GOLDEN_GLIMMER.get(), GoldenGlimmerParticle::provider);
        event.registerSpriteSet(ImmortalersDelightParticleTypes.PURPLE_GLIMMER.get(), PurpleGlimmerParticle::provider);
        // registerSpecial takes a finished provider object rather than a function of sprites, so
        // these two providers get no sprite set from the event.
        event.registerSpecial(ImmortalersDelightParticleTypes.SHOCKED_BLOCK.get(), new ShockedBlockParticle.Provider());
        event.registerSpecial(ImmortalersDelightParticleTypes.RISE_BLOCK.get(), new RiseBlockParticle.Provider());
        event.registerSpriteSet(ImmortalersDelightParticleTypes.BLADE_LIGHT.get(), BladeLightParticle::provider);
        // Redgold flame has no class of its own: its factory wraps the vanilla flame provider, so
        // it keeps vanilla flame behaviour and only changes each particle's size; for example, a
        // random draw of 0.4 gives 0.5 + 0.4 * 1.5 = 1.1.
        event.registerSpriteSet(ImmortalersDelightParticleTypes.REDGOLD_FLAME.get(), sprites -> {
            // Built once per sprite set, outside the returned lambda, so every redgold flame spawn
            // reuses the same vanilla factory.
            final FlameParticle.Provider flameProvider = new FlameParticle.Provider(sprites);
            // vanilla flame with a random scale between 0.5 and 2.0
            return (type, level, x, y, z, xSpeed, ySpeed, zSpeed) -> flameProvider.m_6966_(type, level, x, y, z, xSpeed, ySpeed, zSpeed).m_6569_(0.5f+level.f_46441_.m_188501_()*1.5f);
        });
        event.registerSpriteSet(ImmortalersDelightParticleTypes.HATRED_FLAME.get(), HatredFlameParticle::provider);
        event.registerSpriteSet(ImmortalersDelightParticleTypes.WARMING_RING_BIG.get(), WarmingRingBigParticle::provider);
    }


}
