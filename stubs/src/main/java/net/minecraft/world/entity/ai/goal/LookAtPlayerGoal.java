// Stand-in for Minecraft's goal of looking at the nearest entity of a kind within a distance.
package net.minecraft.world.entity.ai.goal;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;

public class LookAtPlayerGoal extends Goal {
    protected final Mob f_25512_;
    private final Class<? extends LivingEntity> lookAtType;
    private final float lookDistance;
    private LivingEntity lookAt;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this.f_25512_ = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
    }

    @Override
    public boolean m_8036_() {
        lookAt = TargetFinder.nearest(f_25512_, lookAtType, lookDistance);
        return lookAt != null;
    }

    @Override
    public boolean m_8045_() {
        return lookAt.m_6084_() && f_25512_.m_20280_(lookAt) <= lookDistance * lookDistance;
    }

    /** Turns the head toward the eyes of the one looked at. */
    @Override
    public void m_8037_() {
        double dx = lookAt.m_20185_() - f_25512_.m_20185_();
        double dz = lookAt.m_20189_() - f_25512_.m_20189_();
        f_25512_.m_5616_((float) Math.toDegrees(Math.atan2(dz, dx)) - 90.0F);
    }
}
