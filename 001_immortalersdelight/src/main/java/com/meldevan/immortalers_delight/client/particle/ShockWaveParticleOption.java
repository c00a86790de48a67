/*
 * Carries one integer extra_size for the SHOCK_WAVE particle type, in the same forms as
 * ScreenLayerParticleOption: a codec record field "extra_size", command text and a network
 * var-int. The deserializer and m_7711_ must agree on that single var-int.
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

public class ShockWaveParticleOption implements ParticleOptions {
    public static final Codec<ShockWaveParticleOption> CODEC = RecordCodecBuilder.create(
            (instance) -> instance.group(
                            Codec.INT.fieldOf("extra_size").forGetter((me) -> me.extra_size))
                    .apply(instance, ShockWaveParticleOption::new));

    public static final ParticleOptions.Deserializer<ShockWaveParticleOption> DESERIALIZER = new ParticleOptions.Deserializer<ShockWaveParticleOption>() {
        // Command form is a space then one integer; anything else makes the reader throw
        // CommandSyntaxException.
        public ShockWaveParticleOption m_5739_(ParticleType<ShockWaveParticleOption> particleTypeIn, StringReader reader) throws CommandSyntaxException {
            reader.expect(' ');
            int extra_size = reader.readInt();
            return new ShockWaveParticleOption(extra_size);
        }

        public ShockWaveParticleOption m_6507_(ParticleType<ShockWaveParticleOption> particleTypeIn, FriendlyByteBuf buffer) {
            // One var-int in, matching m_7711_'s single var-int out; a negative extra_size takes
            // five bytes on the wire.
            return new ShockWaveParticleOption(buffer.m_130242_());
        }
    };

    private final int extra_size;

    public ShockWaveParticleOption(int extra_size) {
        this.extra_size = extra_size;
    }

    public void m_7711_(FriendlyByteBuf buffer) {
        buffer.m_130130_(extra_size);
    }

    public String m_5942_() {
        // Registry id, space, value: with extra_size 3 the text ends in " 3", which m_5739_ parses
        // back.
        return String.format(Locale.ROOT, "%s %d", BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()), this.extra_size);
    }

    @NotNull
    public ParticleType<ShockWaveParticleOption> m_6012_() {
        // Looked up through the holder on each call rather than cached.
        return ImmortalersDelightParticleTypes.SHOCK_WAVE.get();
    }

    /**
     * Unchecked value: it may be zero or negative.
     */
    public int getExtraSize() {
        return extra_size;
    }
}
