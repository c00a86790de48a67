// Stand-in for Minecraft's single-quad particle: one square of its size facing the camera, drawn with its colour and light.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;
import org.joml.Matrix4f;

public abstract class SingleQuadParticle extends Particle {
    /**
     * Fixed at 0.2 here; Minecraft gives each particle a random size from 0.1 to 0.2.
     */
    protected float f_107663_ = 0.2F;

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z) {
        super(level, x, y, z);
    }

    protected SingleQuadParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    @Override
    public void m_5744_(VertexConsumer consumer, Camera camera, float partialTick) {
        Vec3 eye = camera.m_90583_();
        float x = (float) (Mth.m_14139_(partialTick, f_107209_, f_107212_) - eye.f_82479_);
        float y = (float) (Mth.m_14139_(partialTick, f_107210_, f_107213_) - eye.f_82480_);
        float z = (float) (Mth.m_14139_(partialTick, f_107211_, f_107214_) - eye.f_82481_);
        int light = m_6355_(partialTick);
        for (int corner = 0; corner < 4; corner++) {
            // The corners lie flat in the x-y plane with no texture coordinates, while Minecraft
            // turns the quad by the camera's rotation and gives each corner UVs.
            consumer.m_252986_(new Matrix4f(), x + ((corner & 1) == 0 ? -f_107663_ : f_107663_), y + ((corner & 2) == 0 ? -f_107663_ : f_107663_), z)
                    .m_6122_((int) (f_107227_ * 255), (int) (f_107228_ * 255), (int) (f_107229_ * 255), (int) (f_107230_ * 255))
                    .m_85969_(light).m_5752_();
        }
    }

    @Override
    public Particle m_6569_(float scale) {
        f_107663_ *= scale;
        return super.m_6569_(scale);
    }
}
