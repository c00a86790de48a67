/*
 * Builds on HugeSmokeParticle. The constructor only retints the layer's red and blue, and the
 * override decides each frame whether the layer pass draws.
 */
package com.meldevan.immortalers_delight.client.particle;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import com.mojang.blaze3d.vertex.VertexConsumer;

/**
 * The huge smoke in the gas's green, with its layer pass drawn over the core.
 */
@OnlyIn(Dist.CLIENT)
public class GasSmokeParticle extends HugeSmokeParticle {
    public static ParticleProvider<SimpleParticleType> gasSmokeProvider(SpriteSet spriteSet) {
        return (type, level, x, y, z, xSpeed, ySpeed, zSpeed) -> new GasSmokeParticle(level, x, y, z);
    }

    GasSmokeParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
        // Only red and blue of the layer are set here; any other channel is left as
        // HugeSmokeParticle leaves it.
        this.layer_rCol = 0.55F;
        this.layer_bCol = 0.35F;
    }

    @Override
    protected boolean needLayerRender(VertexConsumer pBuffer, Camera pRenderInfo, float pPartialTicks) {
        // At 0.1 the layer still draws, and at 0.09 it is skipped, whatever the buffer, camera or
        // partial tick.
        return this.f_107230_ >= 0.1F;
    }
}
