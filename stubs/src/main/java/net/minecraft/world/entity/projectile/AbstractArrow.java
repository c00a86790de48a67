// Stand-in for Minecraft's arrow: it flies, falls, stops in the block it hits and can be picked up from there by a player.
package net.minecraft.world.entity.projectile;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;

public abstract class AbstractArrow extends Projectile {
    protected boolean f_36703_;
    protected int f_36704_;
    public Pickup f_36705_ = Pickup.DISALLOWED;
    private BlockPos stuckIn;
    private double baseDamage = 2.0;
    private int life;

    protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
        super(type, level);
    }

    /** Shot from just below the shooter's eyes; a player's arrow may be picked up again. */
    protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity shooter, Level level) {
        this(type, level);
        m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.1, shooter.m_20189_());
        m_5602_(shooter);
        if (shooter instanceof Player) {
            f_36705_ = Pickup.ALLOWED;
        }
    }

    public void m_36781_(double baseDamage) {
        this.baseDamage = baseDamage;
    }

    public double m_36789_() {
        return baseDamage;
    }

    public void m_36790_(boolean noPhysics) {
        f_19794_ = noPhysics;
    }

    public boolean m_36797_() {
        return f_19794_;
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (f_36703_ && !f_19794_ && !m_9236_().m_46859_(stuckIn)) {
            f_36704_++;
            m_6901_();
            return;
        }
        f_36703_ = false;
        f_36704_ = 0;
        Vec3 from = m_20182_();
        Vec3 motion = m_20184_();
        if (!f_19794_) {
            HitResult hit = m_9236_().clipBlocks(from, from.m_82549_(motion));
            EntityHitResult entityHit = m_6351_(from, hit.m_82450_());
            if (entityHit != null) {
                hit = entityHit;
            }
            if (hit.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hit)) {
                m_6532_(hit);
                f_19812_ = true;
            }
        }
        if (m_213877_() || f_36703_) {
            return;
        }
        motion = m_20184_();
        m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        ProjectileUtil.m_37284_(this, 0.2F);
        m_20256_(motion.m_82490_(0.99).m_82520_(0, m_20068_() || f_19794_ ? 0 : -0.05, 0));
        m_20101_();
    }

    /** Gone after a minute in the ground. */
    protected void m_6901_() {
        if (++life >= 1200) {
            m_146870_();
        }
    }

    protected EntityHitResult m_6351_(Vec3 from, Vec3 to) {
        return ProjectileUtil.m_37304_(m_9236_(), this, from, to, m_20191_().m_82369_(m_20184_()).m_82400_(1.0), this::m_5603_);
    }

    /** The stand-in's arrow does no harm of its own: it stops at what it hit, as an arrow that hit does. */
    @Override
    protected void m_5790_(EntityHitResult result) {
        m_146870_();
    }

    @Override
    protected void m_8060_(BlockHitResult result) {
        stuckIn = result.m_82425_();
        f_36703_ = true;
        m_6034_(result.m_82450_().f_82479_, result.m_82450_().f_82480_, result.m_82450_().f_82481_);
        m_20256_(Vec3.f_82478_);
    }

    protected void m_7761_(LivingEntity target) {
    }

    protected abstract ItemStack m_7941_();

    /** A player touching an arrow in the ground, or one flying back without physics, picks it up if it may. */
    @Override
    public void m_6123_(Player player) {
        if (!m_9236_().f_46443_ && (f_36703_ || f_19794_) && m_142470_(player)) {
            player.m_7938_(this, 1);
            m_146870_();
        }
    }

    protected boolean m_142470_(Player player) {
        return f_36705_ == Pickup.ALLOWED && player.m_150109_().m_36054_(m_7941_());
    }

    public enum Pickup {
        DISALLOWED,
        ALLOWED,
        CREATIVE_ONLY
    }
}
