package com.meldevan.immortalers_delight.init;

import com.meldevan.immortalers_delight.client.particle.CircleTwinkleParticleOption;
import com.meldevan.immortalers_delight.client.particle.ShockWaveParticleOption;
import com.meldevan.immortalers_delight.client.particle.SpiralSoulParticleOption;
import com.meldevan.immortalers_delight.client.particle.TwinkleParticleOption;
import com.mojang.serialization.Codec;

import net.minecraft.core.particles.BlockParticleOption;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ImmortalersDelightParticleTypes {
    public static final DeferredRegister<ParticleType<?>> PARTICLE_TYPES = DeferredRegister.create(ForgeRegistries.PARTICLE_TYPES, "immortalers_delight");

    public static final RegistryObject<SimpleParticleType> STUN = PARTICLE_TYPES.register("stun", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> HATRED_FLAME = PARTICLE_TYPES.register("hatred_flame", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> WARMING_RING_BIG = PARTICLE_TYPES.register("warming_ring_big", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> KWAT = PARTICLE_TYPES.register("kwat", () -> new SimpleParticleType(false));
    public static final RegistryObject<SimpleParticleType> REDGOLD_FLAME = PARTICLE_TYPES.register("redgold_flame", () -> new SimpleParticleType(false));
    public static final RegistryObject<ParticleType<ShockWaveParticleOption>> SHOCK_WAVE = PARTICLE_TYPES.register("shock_wave",
            () -> new ParticleType<ShockWaveParticleOption>(false, ShockWaveParticleOption.DESERIALIZER) {
                public Codec<ShockWaveParticleOption> m_7652_() {
                    return ShockWaveParticleOption.CODEC;
                }
            });
    public static final RegistryObject<ParticleType<SpiralSoulParticleOption>> SPIRAL_SOUL = PARTICLE_TYPES.register("spiral_soul",
            () -> new ParticleType<SpiralSoulParticleOption>(false, SpiralSoulParticleOption.DESERIALIZER) {
                public Codec<SpiralSoulParticleOption> m_7652_() {
                    return SpiralSoulParticleOption.CODEC;
                }
            });
    public static final RegistryObject<ParticleType<CircleTwinkleParticleOption>> CIRCLE_TWINKLE = PARTICLE_TYPES.register("circle_twinkle",
            () -> new ParticleType<CircleTwinkleParticleOption>(false, CircleTwinkleParticleOption.DESERIALIZER) {
                public Codec<CircleTwinkleParticleOption> m_7652_() {
                    return CircleTwinkleParticleOption.CODEC;
                }
            });
    public static final RegistryObject<ParticleType<TwinkleParticleOption>> TWINKLE = PARTICLE_TYPES.register("twinkle",
            () -> new ParticleType<TwinkleParticleOption>(false, TwinkleParticleOption.DESERIALIZER) {
                public Codec<TwinkleParticleOption> m_7652_() {
                    return TwinkleParticleOption.CODEC;
                }
            });
    public static final RegistryObject<ParticleType<BlockParticleOption>> RISE_BLOCK = PARTICLE_TYPES.register("rise_block",
            () -> new ParticleType<BlockParticleOption>(false, BlockParticleOption.f_123620_) {
                public Codec<BlockParticleOption> m_7652_() {
                    return BlockParticleOption.m_123634_(this);
                }
            });
    public static final RegistryObject<ParticleType<BlockParticleOption>> SHOCKED_BLOCK = PARTICLE_TYPES.register("shocked_block",
            () -> new ParticleType<BlockParticleOption>(false, BlockParticleOption.f_123620_) {
                public Codec<BlockParticleOption> m_7652_() {
                    return BlockParticleOption.m_123634_(this);
                }
            });
}
