/*
 * Defines a fixed soul-fire damage zone, placed with a yaw and a warmup delay, that damages living
 * entities within a vertical cylinder in timed pulses and draws an erupting cone of flame and
 * smoke on clients. BaseHitboxEntity drives the two sides: attackTick does the damage on the
 * server, and clientTick uses animationTicks to spawn particles. One clamped radius sets the
 * entity's size, the reach of the damage and the scale of the particles. The victims map keeps
 * each entity from being hit twice by the same zone.
 */
package com.meldevan.immortalers_delight.entities.projectile;

import com.google.common.collect.Maps;
import com.meldevan.immortalers_delight.init.ImmortalersDelightEntities;

import java.util.Map;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class SoulFireHitboxEntity extends BaseHitboxEntity {
	/**
	 * Life in ticks set by the first constructor, and also the animation length given to the
	 * particle effect.
	 */
	private static final int ATTACK_DURATION = 30;

	public static final int LIFE_OFFSET = 2;
    /**
     * Ticks after the warmup before the first damage pulse.
     */
    public static final int ATTACK_TRIGGER_TICKS = 6;

    public SoulFireHitboxEntity(EntityType<?> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public SoulFireHitboxEntity(Level pLevel, double pX, double pY, double pZ, float pYRot, int pWarmupDelay, LivingEntity pOwner) {
        this(ImmortalersDelightEntities.SOUL_FIRE_HITBOX.get(), pLevel);
        this.warmupDelayTicks = pWarmupDelay;
        this.lifeTicks = ATTACK_DURATION;
        this.setOwner(pOwner);
        // pYRot arrives in radians, and multiplying by 57.295776 turns it into degrees for the
        // entity's yaw.
        this.m_146922_(pYRot * 57.295776F);
        this.m_6034_(pX, pY, pZ);
    }
    public SoulFireHitboxEntity(Level pLevel, double pX, double pY, double pZ, float pYRot, int pWarmupDelay,float damage, LivingEntity pOwner) {
        this(ImmortalersDelightEntities.SOUL_FIRE_HITBOX.get(), pLevel);
        this.warmupDelayTicks = pWarmupDelay;
        this.setOwner(pOwner);
        this.damage = damage;
        this.m_146922_(pYRot * 57.295776F);
        this.m_6034_(pX, pY, pZ);
    }
    /**
     * Width is the diameter and height is 3.5 times the radius, so radius 2 gives a box 4 wide and
     * 7 tall.
     */
    @Override
    public EntityDimensions m_6972_(Pose pPose) {
        // 根据 radius 缩放
        return EntityDimensions.m_20395_(this.getRadius() * 2.0F, this.getRadius() * 3.5F);
    }

    @Override
    public void setRadius(float pRadius) {
        // Clamping keeps the radius between 0 and 4, so 6 becomes 4 and a negative value becomes
        // 0.
        super.setRadius(Mth.m_14036_(pRadius, 0.0F, 4.0F));
    }

    @Override
    protected void clientTick() {
        // Particles appear only while animationTicks is positive.
        if (animationTicks > 0) {
            spawnConeEruption(this.m_9236_(), this.m_20182_(),
                    new Vec3(0, 1, 0), animationTicks, ATTACK_DURATION,  this.getRadius());
        }
    }

    /**
     * Holds the entities this zone has already damaged, and later pulses skip anything in it. The
     * stored value is the victim's tick count plus 20, which nothing in this class reads.
     */
    protected final Map<Entity, Integer> victims = Maps.newHashMap();
    @Override
    protected void attackTick() {
        // Pulses land when attackTime is 0, 5, 10 and 15, which is four pulses, starting
        // ATTACK_TRIGGER_TICKS after the warmup. For example, warmup 10 fires at f_19797_ 16, 21,
        // 26 and 31.
        int attackTime = this.f_19797_ - this.warmupDelayTicks - ATTACK_TRIGGER_TICKS;
        if (attackTime >= 0 && attackTime <= 15 && attackTime % 5 == 0) {
            // 火焰轨道范围
            AABB aabb = this.m_20191_().m_82400_(0.3D);
            // Keeps the widened box's horizontal extent but replaces its vertical range with 0.6
            // below to 3.5 above the zone's y.
            AABB selection = new AABB(aabb.f_82288_, this.m_20186_() - 0.6D, aabb.f_82290_, aabb.f_82291_, this.m_20186_() + 3.5D, aabb.f_82293_);
            for(LivingEntity livingentity : this.m_9236_().m_45976_(LivingEntity.class, selection)) {
                LivingEntity caster = this.getOwner();
                if (livingentity.m_6084_() && livingentity != caster && !victims.containsKey(livingentity)) {
                    // With no caster every entity qualifies; with one, an entity allied with the
                    // caster in either direction is spared.
                    if (caster == null || !caster.m_7307_(livingentity) && !livingentity.m_7307_(caster)) {
                        double dx = livingentity.m_20185_() - this.m_20185_();
                        double dz = livingentity.m_20189_() - this.m_20189_();
                        double distSq = dx * dx + dz * dz;
                        double range = this.getRadius(); // 使用 radius 作为攻击范围
                        // The selection box is square, and this horizontal distance test cuts it
                        // to a circle. With radius 2, an offset of (1.2, 1.2) gives 2.88 ≤ 4 and
                        // is hit, while the corner (1.9, 1.9) gives 7.22 and is not.
                        if (distSq <= range * range) {
                            this.dealDamageTo(livingentity, caster);
                            victims.put(livingentity, livingentity.f_19797_ + 20);
                        }
                    }
                }
            }
        }
    }


    public static void spawnConeEruption(Level worldIn, Vec3 origin, Vec3 forward, int animationTicks, int animationLength, double scale) {
        // Effects are drawn only on the client and only while animationTicks lies within
        // 0..animationLength.
        if (!worldIn.f_46443_ || animationLength <= 0 ||
                animationTicks < 0 || animationTicks > animationLength) {
            return;
        }

        float progress = (float) animationTicks / animationLength;
        // Intensity ramps up over the first fifth of the animation and fades over the last third.
        // With length 30, tick 3 gives min(1, 0.5) × 1 = 0.5, and tick 15 gives min(1, 2.5) ×
        // min(1, 1.5) = 1.
        float activationIntensity = Math.min(1.0f, progress * 5.0f) * Math.min(1.0f, (1.0f - progress) * 3.0f);
        activationIntensity *= scale;
        // Progress of exactly 0 or 1 gives zero intensity, and a zero radius does the same through
        // the scale factor.
        if (activationIntensity <= 0.0f) {
            return;
        }

        RandomSource random = worldIn.f_46441_;

        // 内层主焰（窄锥）
        emitLayer(worldIn, random, ParticleTypes.f_123745_, origin, forward,
                stochasticCount(random, 5.0f * activationIntensity),
                Math.toRadians(7.0 +7 * scale * 0.25), 0.1 * scale, 0.22 * scale, 0.15 * scale);

        // 外层灰烬（宽锥、散开）
        emitLayer(worldIn, random, ParticleTypes.f_123810_, origin, forward,
                stochasticCount(random, 3.5f * activationIntensity),
                Math.toRadians(16.0 + 16 * scale * 0.25), 0.25 * scale, 0.55 * scale, 0.1 * scale);
    }

    private static void emitLayer(Level worldIn, RandomSource random, ParticleOptions particle,
                                  Vec3 origin, Vec3 forward, int particleCount,
                                  double maxHalfAngle, double minSpeed, double maxSpeed,
                                  double radius) {
        // Normalising the axis keeps the cos/sin combination below a unit direction.
        Vec3 axis = forward.m_82541_();
        // 构建一个垂直于 forward 的正交基（a 和 b）
        Vec3 up = Math.abs(axis.f_82480_) < 0.99 ? new Vec3(0, 1, 0) : new Vec3(1, 0, 0);
        Vec3 a = axis.m_82537_(up).m_82541_();
        Vec3 b = axis.m_82537_(a).m_82541_();

        for (int i = 0; i < particleCount; i++) {
            // 锥形分布（均匀体积）
            double theta = maxHalfAngle * Math.sqrt(random.m_188500_());
            // The angle around the axis is drawn uniformly over a full turn of 2π.
            double phi = random.m_188500_() * 6.2831854820251465;

            // 生成锥上的点方向
            Vec3 dir = axis.m_82490_(Math.cos(theta))
                    .m_82549_(a.m_82490_(Math.cos(phi) * Math.sin(theta)))
                    .m_82549_(b.m_82490_(Math.sin(phi) * Math.sin(theta)));

            // 动量速度
            double speed = Mth.m_14139_(random.m_188500_(), minSpeed, maxSpeed);
            Vec3 velocity = dir.m_82490_(speed);

            // 圆形区域内的起点偏移（平坦盘面）
            double r = radius * Math.sqrt(random.m_188500_());
            double phi2 = random.m_188500_() * 6.2831854820251465;
            Vec3 pos = origin.m_82549_(a.m_82490_(Math.cos(phi2) * r)).m_82549_(b.m_82490_(Math.sin(phi2) * r));

            // 登记粒子
            worldIn.m_7106_(particle, pos.f_82479_, pos.f_82480_, pos.f_82481_, velocity.f_82479_, velocity.f_82480_, velocity.f_82481_);
        }
    }

    private static int stochasticCount(RandomSource random, float value) {
        // The fractional part becomes the chance of one extra particle: 3.5 gives 3 plus 1 half
        // the time, so 3.5 on average.
        int base = (int) value;
        return base + (random.m_188501_() < (value - base) ? 1 : 0);
    }
}
