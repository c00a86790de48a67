// Stand-in for Minecraft's skull model: a head part turned by yaw and pitch in degrees.
package net.minecraft.client.model;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.RenderType;

public class SkullModel extends Model {
    private final ModelPart root;
    protected final ModelPart f_103804_;

    public SkullModel(ModelPart root) {
        super(RenderType::m_110458_);
        this.root = root;
        this.f_103804_ = root.m_171324_("head");
    }

    public void m_6251_(float mouthAnimation, float yRot, float xRot) {
        f_103804_.f_104204_ = (float) Math.toRadians(yRot);
        f_103804_.f_104203_ = (float) Math.toRadians(xRot);
    }

    @Override
    public void m_7695_(PoseStack poseStack, VertexConsumer consumer, int light, int overlay, float red, float green, float blue, float alpha) {
        root.m_104306_(poseStack, consumer, light, overlay, red, green, blue, alpha);
    }
}
