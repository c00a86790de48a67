/*
 * Particle options for the spiral soul type carry one int in three matching encodings. The CODEC
 * stores it under the key "extra_raidus". A command-text form is parsed by DESERIALIZER.m_5739_
 * and produced by m_5942_. A network form is written by m_7711_ and read back by
 * DESERIALIZER.m_6507_.
 */
package com.meldevan.immortalers_delight.client.particle;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.meldevan.immortalers_delight.init.ImmortalersDelightParticleTypes;

import java.util.Locale;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

/**
 * Options for the spiral soul particle. Its one int is passed through getExtraRadius as
 * SpiralSoulParticle's extra_radius, which widens the orbit.
 */
public class SpiralSoulParticleOption implements ParticleOptions {
    public static final Codec<SpiralSoulParticleOption> CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(Codec.INT.fieldOf("extra_raidus").forGetter(SpiralSoulParticleOption::getExtraRadius)).apply(instance, SpiralSoulParticleOption::new);
    });

    public static final Deserializer<SpiralSoulParticleOption> DESERIALIZER = new Deserializer<SpiralSoulParticleOption>() {
        public SpiralSoulParticleOption m_5739_(ParticleType<SpiralSoulParticleOption> type, StringReader reader) throws CommandSyntaxException {
            // The text after the type id must be a space and then an int; anything else makes
            // expect or readInt throw CommandSyntaxException.
            reader.expect(' ');
            int extra_radius = reader.readInt();
            return new SpiralSoulParticleOption(extra_radius);
        }

        public SpiralSoulParticleOption m_6507_(ParticleType<SpiralSoulParticleOption> type, FriendlyByteBuf buffer) {
            // This must stay paired with the m_130130_ write in m_7711_, so that the value read is
            // the one written.
            return new SpiralSoulParticleOption(buffer.m_130242_());
        }
    };
    private final int extra_radius;
    public SpiralSoulParticleOption(int extra_radius) {
        this.extra_radius=extra_radius;
    }

    public void m_7711_(FriendlyByteBuf buffer) {
        buffer.m_130130_(this.extra_radius);
    }

    @NotNull
    public String m_5942_() {
        // This mirrors what m_5739_ reads: a value of 2 gives the registered id, a space and "2".
        // Locale.ROOT keeps the digits independent of the user's locale.
        return String.format(Locale.ROOT, "%s %d", BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()), this.extra_radius);
    }

    @NotNull
    public ParticleType<SpiralSoulParticleOption> m_6012_() {
        return ImmortalersDelightParticleTypes.SPIRAL_SOUL.get();
    }

    public int getExtraRadius () { return extra_radius; }
}
