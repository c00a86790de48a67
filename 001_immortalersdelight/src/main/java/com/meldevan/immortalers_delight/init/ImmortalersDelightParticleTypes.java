/*
 * Declares the mod's particle types in three kinds. simple() makes data-less types. option() makes
 * types whose particle carries a value decoded by the option class's deserializer and codec. Two
 * block-typed entries reuse vanilla's BlockParticleOption so the particle knows which block state
 * to draw. Every type passes false as ParticleType's boolean flag.
 */
package com.meldevan.immortalers_delight.init;

import com.meldevan.immortalers_delight.client.particle.CircleTwinkleParticleOption;
import com.meldevan.immortalers_delight.client.particle.ScreenLayerParticleOption;
import com.meldevan.immortalers_delight.client.particle.ShockWaveParticleOption;
import com.meldevan.immortalers_delight.client.particle.SnowFogParticleOption;
import com.meldevan.immortalers_delight.client.particle.SpiralSoulParticleOption;
import com.meldevan.immortalers_delight.client.particle.TwinkleParticleOption;
import com.mojang.serialization.Codec;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ImmortalersDelightParticleTypes {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "immortalers_delight");

    /**
     * Data-less types: spawning one needs nothing beyond the type itself.
     */
    public static final RegistryObject<SimpleParticleType> KWAT = simple("kwat");
    public static final RegistryObject<SimpleParticleType> SNIFFER_FUR = simple("sniffer_fur");
    public static final RegistryObject<SimpleParticleType> STUN = simple("stun");
    public static final RegistryObject<SimpleParticleType> HUGE_SMOKE = simple("huge_smoke");
    public static final RegistryObject<SimpleParticleType> GAS_SMOKE = simple("gas_smoke");
    /**
     * SHOCK_WAVE, SPIRAL_SOUL and SNOW_FOG each pair a type with its own option class, so their
     * spawn data can vary from one particle to the next.
     */
    public static final RegistryObject<ParticleType<ShockWaveParticleOption>> SHOCK_WAVE = option("shock_wave", ShockWaveParticleOption.DESERIALIZER, ShockWaveParticleOption.CODEC);
    public static final RegistryObject<ParticleType<SpiralSoulParticleOption>> SPIRAL_SOUL = option("spiral_soul", SpiralSoulParticleOption.DESERIALIZER, SpiralSoulParticleOption.CODEC);
    public static final RegistryObject<ParticleType<SnowFogParticleOption>> SNOW_FOG = option("snow_fog", SnowFogParticleOption.DESERIALIZER, SnowFogParticleOption.CODEC);
    public static final RegistryObject<SimpleParticleType> MOONLIGHT_BEAM = simple("moonlight_beam");
    public static final RegistryObject<ParticleType<ScreenLayerParticleOption>> INFERNAL_FORGING_SCREEN_LAYER = option("infernal_forging_screen_layer", ScreenLayerParticleOption.DESERIALIZER, ScreenLayerParticleOption.CODEC);
    public static final RegistryObject<ParticleType<CircleTwinkleParticleOption>> CIRCLE_TWINKLE = option("circle_twinkle", CircleTwinkleParticleOption.DESERIALIZER, CircleTwinkleParticleOption.CODEC);
    public static final RegistryObject<ParticleType<TwinkleParticleOption>> TWINKLE = option("twinkle", TwinkleParticleOption.DESERIALIZER, TwinkleParticleOption.CODEC);
    public static final RegistryObject<SimpleParticleType> GOLDEN_LIGHT = simple("golden_light");
    public static final RegistryObject<SimpleParticleType> PURPLE_LIGHT = simple("purple_light");
    public static final RegistryObject<SimpleParticleType> GOLDEN_GLIMMER = simple("golden_glimmer");
    public static final RegistryObject<SimpleParticleType> PURPLE_GLIMMER = simple("purple_glimmer");
    // Block-typed: the particle draws the block state its option carries
    public static final RegistryObject<ParticleType<BlockParticleOption>> SHOCKED_BLOCK = PARTICLE_TYPES.register("shocked_block", () -> new ParticleType<BlockParticleOption>(false, BlockParticleOption.f_123620_) {
        public Codec<BlockParticleOption> m_7652_() {
            return BlockParticleOption.m_123634_(this);
        }
    });
    /**
     * Gets its own subclass rather than sharing SHOCKED_BLOCK's, because the codec must be bound
     * to this type's own this.
     */
    public static final RegistryObject<ParticleType<BlockParticleOption>> RISE_BLOCK = PARTICLE_TYPES.register("rise_block", () -> new ParticleType<BlockParticleOption>(false, BlockParticleOption.f_123620_) {
        public Codec<BlockParticleOption> m_7652_() {
            return BlockParticleOption.m_123634_(this);
        }
    });
    public static final RegistryObject<SimpleParticleType> BLADE_LIGHT = simple("blade_light");
    public static final RegistryObject<SimpleParticleType> REDGOLD_FLAME = simple("redgold_flame");
    public static final RegistryObject<SimpleParticleType> HATRED_FLAME = simple("hatred_flame");
    public static final RegistryObject<SimpleParticleType> WARMING_RING_BIG = simple("warming_ring_big");

    /**
     * Each call registers a fresh SimpleParticleType under the given name. The type itself serves
     * as its own particle options.
     */
    private static RegistryObject<SimpleParticleType> simple(String name) {
        return PARTICLE_TYPES.register(name, () -> new SimpleParticleType(false));
    }

    /** A type whose option carries a value: its codec and deserializer come from the option class. */
    private static <T extends ParticleOptions> RegistryObject<ParticleType<T>> option(String name, ParticleOptions.Deserializer<T> deserializer, Codec<T> codec) {
        // The deserializer and codec are captured from the arguments, so each call yields an
        // anonymous subclass whose m_7652_ returns the codec given for that name.
        return PARTICLE_TYPES.register(name, () -> new ParticleType<T>(false, deserializer) {
            public Codec<T> m_7652_() {
                return codec;
            }
        });
    }
}
