/*
 * Carries one integer, extra_size, for the circle twinkle particle type. It converts that value to
 * and from a codec field, command text made of the type id followed by the number, and a varint in
 * a network buffer.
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

public class CircleTwinkleParticleOption implements ParticleOptions {
    public static final Codec<CircleTwinkleParticleOption> CODEC = RecordCodecBuilder.create((instance) -> {
        // The codec key is extra_size, read through getExtraSize, which returns that same field.
        return instance.group(Codec.INT.fieldOf("extra_size").forGetter(CircleTwinkleParticleOption::getExtraSize)).apply(instance, CircleTwinkleParticleOption::new);
    });
    public static final Deserializer<CircleTwinkleParticleOption> DESERIALIZER = new Deserializer<CircleTwinkleParticleOption>() {
        @Override
        public CircleTwinkleParticleOption m_5739_(ParticleType<CircleTwinkleParticleOption> particleType, StringReader reader) throws CommandSyntaxException {
            // The type id has already been read, so a single space must come before the integer.
            // For example, the text " 3" gives extra_size 3.
            reader.expect(' ');
            int extra_size = reader.readInt();
            return new CircleTwinkleParticleOption(extra_size);
        }
        @Override
        public CircleTwinkleParticleOption m_6507_(ParticleType<CircleTwinkleParticleOption> particleType, FriendlyByteBuf buffer) {
            // Reads the varint that m_7711_ writes, so the two must stay in the same order and
            // format.
            return new CircleTwinkleParticleOption(buffer.m_130242_());
        }
    };
    private final int extra_size;

    public CircleTwinkleParticleOption(int extra_size) {
        this.extra_size = extra_size;
    }

    public void m_7711_(FriendlyByteBuf buffer) {
        buffer.m_130130_(this.extra_size);
    }

    @Override
    public String m_5942_() {
        // Produces text such as "<type id> 3", which the command deserializer above can parse
        // back.
        return String.format(Locale.ROOT, "%s %d", BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()), this.extra_size);
    }

    @NotNull
    public ParticleType<CircleTwinkleParticleOption> m_6012_() {
        // Resolves the registered particle type, so the type must already be registered when this
        // is called.
        return ImmortalersDelightParticleTypes.CIRCLE_TWINKLE.get();
    }

    public int getExtraSize() {
        return this.extra_size;
    }

}
