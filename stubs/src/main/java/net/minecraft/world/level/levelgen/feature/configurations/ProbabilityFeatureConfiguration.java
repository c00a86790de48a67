// Stand-in for Minecraft's feature configuration of one probability.
package net.minecraft.world.level.levelgen.feature.configurations;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public class ProbabilityFeatureConfiguration implements FeatureConfiguration {
    /**
     * Any float is accepted here, whereas Minecraft's codec allows only a probability from 0 to 1.
     */
    public static final Codec<ProbabilityFeatureConfiguration> f_67858_ = RecordCodecBuilder.create(instance -> instance.group(
            Codec.FLOAT.fieldOf("probability").forGetter((ProbabilityFeatureConfiguration c) -> c.f_67859_))
            .apply(instance, ProbabilityFeatureConfiguration::new));
    public final float f_67859_;

    public ProbabilityFeatureConfiguration(float probability) {
        this.f_67859_ = probability;
    }
}
