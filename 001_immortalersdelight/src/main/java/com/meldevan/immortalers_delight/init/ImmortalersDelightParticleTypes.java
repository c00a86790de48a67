package com.meldevan.immortalers_delight.init;

import com.meldevan.immortalers_delight.client.particle.ShockWaveParticleOption;
import com.mojang.serialization.Codec;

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
}
