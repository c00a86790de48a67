/*
 * Carries a single integer transparency for the INFERNAL_FORGING_SCREEN_LAYER particle type and
 * converts it between the game's particle-option forms. CODEC maps it to a record field named
 * "transparency". DESERIALIZER rebuilds it from command text or from a network buffer, and m_7711_
 * and m_5942_ write the network and command forms. The network reader and writer must stay paired
 * as one var-int each.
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

public class ScreenLayerParticleOption implements ParticleOptions {
    /**
     * No range check: any int, negative included, round-trips through every form.
     */
    public static final Codec<ScreenLayerParticleOption> CODEC = RecordCodecBuilder.create(
            (instance) -> instance.group(
                            Codec.INT.fieldOf("transparency").forGetter((me) -> me.transparency))
                    .apply(instance, ScreenLayerParticleOption::new));

    public static final ParticleOptions.Deserializer<ScreenLayerParticleOption> DESERIALIZER = new ParticleOptions.Deserializer<ScreenLayerParticleOption>() {
        public ScreenLayerParticleOption m_5739_(ParticleType<ScreenLayerParticleOption> particleTypeIn, StringReader reader) throws CommandSyntaxException {
            // Command syntax is a space then an integer, the transparency.
            reader.expect(' ');
            int transparency = reader.readInt();
            return new ScreenLayerParticleOption(transparency);
        }

        public ScreenLayerParticleOption m_6507_(ParticleType<ScreenLayerParticleOption> particleTypeIn, FriendlyByteBuf buffer) {
            // Reads one var-int, matching the single var-int written by m_7711_; adding a field
            // means changing both in the same order.
            return new ScreenLayerParticleOption(buffer.m_130242_());
        }
    };

    private final int transparency;

    public ScreenLayerParticleOption(int transparency) {
        this.transparency = transparency;
    }

    public void m_7711_(FriendlyByteBuf buffer) {
        buffer.m_130130_(transparency);
    }

    public String m_5942_() {
        // Gives the type's registry id, a space and the value (with 128, the id then " 128"), the
        // form m_5739_ reads back after the id.
        return String.format(Locale.ROOT, "%s %d", BuiltInRegistries.f_257034_.m_7981_(this.m_6012_()), this.transparency);
    }

    @NotNull
    public ParticleType<ScreenLayerParticleOption> m_6012_() {
        // Fetched from the registry holder on each call, so the type must already be registered
        // when this runs.
        return ImmortalersDelightParticleTypes.INFERNAL_FORGING_SCREEN_LAYER.get();
    }

    public int getTransparency() {
        return transparency;
    }
}
