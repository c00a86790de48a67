/*
 * Carries one integer size setting for the twinkle particle type in three matching forms: a codec
 * record with the field extra_size, a text form and a buffer form. The deserializer rebuilds an
 * option from command text or from a buffer. m_7711_ writes the int back to a buffer, and m_5942_
 * renders it as the type's registry key, a space, then the number.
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
 * The codec field and the buffer and text forms all carry the single int extra_size, which
 * getExtraSize returns.
 */
public class TwinkleParticleOption implements ParticleOptions{
    public static final Codec<TwinkleParticleOption> CODEC = RecordCodecBuilder.create((instance) -> {
        return instance.group(Codec.INT.fieldOf("extra_size").forGetter(TwinkleParticleOption::getExtraSize)).apply(instance, TwinkleParticleOption::new);
    });

    public static final ParticleOptions.Deserializer<TwinkleParticleOption> DESERIALIZER = new ParticleOptions.Deserializer<TwinkleParticleOption>() {
        public TwinkleParticleOption m_5739_(ParticleType<TwinkleParticleOption> type, StringReader reader) throws CommandSyntaxException {
            // The space before the number matches the "%s %d" layout of m_5942_. A missing space
            // or a non-integer token throws CommandSyntaxException.
            reader.expect(' ');
            int extra_size = reader.readInt();
            return new TwinkleParticleOption(extra_size);
        }

        public TwinkleParticleOption m_6507_(ParticleType<TwinkleParticleOption> type, FriendlyByteBuf buffer) {
            // Reads the single int that m_7711_ writes, so both sides must keep the same call pair
            // and order for client and server to agree.
            return new TwinkleParticleOption(buffer.m_130242_());
        }
    };

    private final int extra_size;

    public TwinkleParticleOption(int extra_size) {
        this.extra_size = extra_size;
    }


    public void m_7711_(FriendlyByteBuf buffer) {
        buffer.m_130130_(this.extra_size);
    }
    @Override
    public String m_5942_() {
        // Example: with extra_size 3 this yields the registry key followed by " 3".
        return String.format(Locale.ROOT, "%s %d", BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()), this.extra_size);
    }
    @NotNull
    @Override
    public ParticleType<TwinkleParticleOption> m_6012_() {
        return ImmortalersDelightParticleTypes.TWINKLE.get();
    }
    public int getExtraSize() {
        return this.extra_size;
    }
}
