/*
 * Particle options for the snow fog type carry one int in three matching encodings. The CODEC
 * stores it under the key "extra_raidus". A command-text form is read by DESERIALIZER.m_5739_ and
 * written by m_5942_. A network form is written by m_7711_ and read by DESERIALIZER.m_6507_.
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
 * Options for the snow fog particle. It carries a single int, which getExtraRadius returns.
 */
public class SnowFogParticleOption implements ParticleOptions {
    public static final Codec<SnowFogParticleOption> CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(Codec.INT.fieldOf("extra_raidus").forGetter(SnowFogParticleOption::getExtraRadius)).apply(instance, SnowFogParticleOption::new);
    });

    public static final Deserializer<SnowFogParticleOption> DESERIALIZER = new Deserializer<SnowFogParticleOption>() {
        public SnowFogParticleOption m_5739_(ParticleType<SnowFogParticleOption> type, StringReader reader) throws CommandSyntaxException {
            // The text form is the type id, a space, then the int; if the space is missing, expect
            // throws CommandSyntaxException.
            reader.expect(' ');
            int extra_radius = reader.readInt();
            return new SnowFogParticleOption(extra_radius);
        }

        public SnowFogParticleOption m_6507_(ParticleType<SnowFogParticleOption> type, FriendlyByteBuf buffer) {
            // This reads with m_130242_ to match the m_130130_ write in m_7711_; changing one
            // without the other breaks the network round trip.
            return new SnowFogParticleOption(buffer.m_130242_());
        }
    };
    private final int extra_radius;
    public SnowFogParticleOption(int extra_radius) {
        this.extra_radius=extra_radius;
    }

    public void m_7711_(FriendlyByteBuf buffer) {
        buffer.m_130130_(this.extra_radius);
    }

    @NotNull
    public String m_5942_() {
        // This produces the form that m_5739_ parses: a value of 3 gives the registered id
        // followed by " 3". Locale.ROOT keeps the digits plain in any locale.
        return String.format(Locale.ROOT, "%s %d", BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()), this.extra_radius);
    }

    @NotNull
    public ParticleType<SnowFogParticleOption> m_6012_() {
        return ImmortalersDelightParticleTypes.SNOW_FOG.get();
    }

    public int getExtraRadius () { return extra_radius; }
}
