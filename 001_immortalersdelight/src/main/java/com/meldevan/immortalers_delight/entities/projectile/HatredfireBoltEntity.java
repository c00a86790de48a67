/*
 * Drives a bolt that first drifts in short axis-aligned legs for spreadDuration ticks, then
 * launches once at its target or along its current heading, and on any hit spawns a
 * HatredFireHitBoxEntity and removes itself. During the drift, the server eases velocity toward
 * customTargetDelta* and calls selectSpreadDirection whenever a leg's steps run out or the way
 * ahead is blocked. In the last 11 drift ticks, the bolt slows and shows a ring particle. The
 * synced launched flag lets clients switch particle style. targetUUID lets a saved target be
 * looked up again after loading.
 */
package com.meldevan.immortalers_delight.entities.projectile;

import com.google.common.collect.Lists;
import com.meldevan.immortalers_delight.init.ImmortalersDelightEntities;
import com.meldevan.immortalers_delight.init.ImmortalersDelightParticleTypes;
import com.meldevan.immortalers_delight.potion.immortaleffects.StunEffect;
import com.meldevan.immortalers_delight.util.DifficultyModeUtil;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class HatredfireBoltEntity extends Projectile {
    @Nullable
    private Entity target;
    @Nullable
    private UUID targetUUID;
    /**
     * Length of the drift phase in ticks: the three-argument constructor passes 20, while the
     * entity-type constructor leaves 25.
     */
    private int spreadDuration = 25;
    /**
     * Values below 8 are raised to 8 when the bolt hits something.
     */
    private double baseDamage = 2;

    public void setBaseDamage(double pBaseDamage) {
        this.baseDamage = pBaseDamage;
    }

    public double getBaseDamage() {
        return this.baseDamage;
    }

    /**
     * Set only on the server, at the first tick past the drift phase; clients read it to pick
     * their particles.
     */
    private static final EntityDataAccessor<Boolean> DATA_LAUNCHED = SynchedEntityData.m_135353_(HatredfireBoltEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Decides whether the hit box carries the full damage or just 1.
     */
    private static final EntityDataAccessor<Boolean> DATA_DANGEROUS = SynchedEntityData.m_135353_(HatredfireBoltEntity.class, EntityDataSerializers.f_135035_);
    @Nullable
    private Direction customMoveDirection;
    /**
     * Ticks left in the current leg, set to 10 to 19; when it reaches 0 a new leg is chosen on a
     * different axis.
     */
    private int customFlightSteps;
    /**
     * Each component starts at 0 or ±0.19 and then grows by 2.5% per drift tick, clamped to [-1,
     * 1].
     */
    private double customTargetDeltaX;
    private double customTargetDeltaY;
    private double customTargetDeltaZ;

    public HatredfireBoltEntity(EntityType<? extends HatredfireBoltEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // m_5603_ tests this same flag on other entities, so a bolt never treats an entity with it
        // set, such as another bolt, as hittable.
        this.f_19794_ = true;
    }

    public HatredfireBoltEntity(Level level, LivingEntity shooter, @Nullable Entity target, int duration) {
        this(ImmortalersDelightEntities.HATREDFIRE_BOLT.get(), level);
        this.m_5602_(shooter);
        this.target = target;
        this.spreadDuration = duration;
        // simple initial position
        this.m_7678_(shooter.m_20185_(), shooter.m_20188_() - 0.2, shooter.m_20189_(), shooter.m_146908_(), shooter.m_146909_());
        selectSpreadDirection(Direction.Axis.Y);
    }

    public HatredfireBoltEntity(Level level, LivingEntity shooter, @Nullable Entity target) {
        // Uses a 20-tick drift phase.
        this(level, shooter, target, 20);
    }

    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_LAUNCHED, false);
        this.f_19804_.m_135372_(DATA_DANGEROUS, false);
    }

    public boolean isLaunched() {
        return this.f_19804_.m_135370_(DATA_LAUNCHED);
    }

    public void setLaunched(boolean pLaunched) {
        // Client calls are ignored; clients get the value through data sync.
        if (!this.m_9236_().m_5776_()) {
            this.f_19804_.m_135381_(DATA_LAUNCHED, pLaunched);
        }
    }
    public void setDangerous(boolean pDangerous) {
        this.f_19804_.m_135381_(DATA_DANGEROUS, pDangerous);
    }
    public boolean isDangerous() {
        return this.f_19804_.m_135370_(DATA_DANGEROUS);
    }

    /**
     * Applies server position and rotation at once, with no interpolation steps.
     */
    public void m_6453_(double pX, double pY, double pZ, float pYaw, float pPitch, int pPosRotationIncrements, boolean pTeleport) {
        this.m_6034_(pX, pY, pZ);
        this.m_19915_(pYaw, pPitch);
    }

    protected boolean m_5603_(Entity pTarget) {
        // Rejects any target with the flag set in the constructor.
        return super.m_5603_(pTarget) && !pTarget.f_19794_;
    }

    public void m_8119_() {
        super.m_8119_();
        // resolve target
        if (!this.m_9236_().f_46443_ && this.target == null && this.targetUUID != null && this.m_9236_() instanceof ServerLevel serverLevel) {
            this.target = serverLevel.m_8791_(this.targetUUID);
            if (this.target == null) {
                this.targetUUID = null;
            }
        }

        if (this.f_19797_ < this.spreadDuration) {
            // spreading phase
            if (!m_9236_().f_46443_) {
                // Example: a 0.19 delta becomes 0.19475, then about 0.1996, and so on until it
                // reaches the clamp, while velocity closes 20% of the gap to the delta each tick.
                this.customTargetDeltaX = Mth.m_14008_(this.customTargetDeltaX * 1.025D, -1.0D, 1.0D);
                this.customTargetDeltaY = Mth.m_14008_(this.customTargetDeltaY * 1.025D, -1.0D, 1.0D);
                this.customTargetDeltaZ = Mth.m_14008_(this.customTargetDeltaZ * 1.025D, -1.0D, 1.0D);
                Vec3 motion = this.m_20184_();
                this.m_20256_(motion.m_82520_((this.customTargetDeltaX - motion.f_82479_) * 0.2D, (this.customTargetDeltaY - motion.f_82480_) * 0.2D, (this.customTargetDeltaZ - motion.f_82481_) * 0.2D));
                if (this.customFlightSteps > 0) {
                    this.customFlightSteps--;
                    // Passing the old axis makes the next leg turn rather than continue or
                    // reverse.
                    if (this.customFlightSteps == 0) {
                        selectSpreadDirection(this.customMoveDirection == null ? null : this.customMoveDirection.m_122434_());
                    }
                }
                // choose new direction if blocked ahead
                if (this.customMoveDirection != null) {
                    BlockPos nextPos = this.m_20183_().m_121945_(this.customMoveDirection);
                    // Uses the inverse of the neighbour test in selectSpreadDirection, so the bolt
                    // turns as soon as the block ahead would no longer qualify as a candidate.
                    if (this.m_9236_().m_46575_(nextPos, this) || !this.m_9236_().m_46859_(nextPos)) {
                        selectSpreadDirection(this.customMoveDirection.m_122434_());
                    }
                }
                // collisions during spreading
                HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);
                if (hitresult.m_6662_() != HitResult.Type.MISS && !net.minecraftforge.event.ForgeEventFactory.onProjectileImpact(this, hitresult)) {
                    this.m_6532_(hitresult);
                }
            }
            // Movement runs on both sides, so clients move the bolt themselves between updates.
            this.m_20101_();
            Vec3 motion = this.m_20184_();
            this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
            ProjectileUtil.m_37284_(this, 0.5F);
            // Example with spreadDuration 20: at tick 9 the ring particle appears 0.45 above the
            // next position. On ticks 10 to 19, velocity is multiplied by 0.72 and 0.04 upward is
            // added, which slows the bolt before launch.
            if (this.f_19797_ + 11 >= this.spreadDuration && this.m_9236_() instanceof ServerLevel serverLevel) {
                if (this.f_19797_ + 11 != this.spreadDuration) {
                    this.m_20256_(m_20184_().m_82490_(0.72).m_82520_(0,0.04,0));
                } else {
                    serverLevel.m_8767_(ImmortalersDelightParticleTypes.WARMING_RING_BIG.get(), this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_+ 0.45, this.m_20189_() + motion.f_82481_, 1, 0, 0, 0, 0.0D);
                }
            }
            // client particles
            clientTick(motion);
        } else {
            // launch phase or post-launch flight
            if (!this.m_9236_().f_46443_ && !this.isLaunched()) {
                this.setLaunched(true);
                launchTowardsTargetOrLastMotion();
            }

            // safety timeout after launch
            if (!this.m_9236_().f_46443_) {
                // Example: with spreadDuration 20, the bolt is removed at tick 121 if it has hit
                // nothing.
                if (this.f_19797_ > this.spreadDuration + 100) {
                    this.m_146870_();
                    return;
                }
                HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);
                if (hitresult.m_6662_() != HitResult.Type.MISS && !net.minecraftforge.event.ForgeEventFactory.onProjectileImpact(this, hitresult)) {
                    this.m_6532_(hitresult);
                    // Returning skips movement, because the hit handlers have already spawned the
                    // hit box and removed the bolt.
                    return;
                }
            }

            this.m_20101_();
            Vec3 motion = this.m_20184_();
            this.m_6034_(this.m_20185_() + motion.f_82479_, this.m_20186_() + motion.f_82480_, this.m_20189_() + motion.f_82481_);
            // A factor of 1.0 snaps rotation to the flight direction, unlike the 0.5 easing used
            // during the drift.
            ProjectileUtil.m_37284_(this, 1.0F);

            // client particles for flight
            clientTick(motion);
        }
    }
    /**
     * Client only. Before launch, one particle marks the previous position and a second, offset
     * randomly by up to ±0.5 per axis, marks the bolt. After launch, a single HATRED_FLAME
     * particle trails a quarter of the motion behind, 0.45 up.
     */
    private void clientTick(Vec3 motion){
        if (this.m_9236_().f_46443_) {
            ParticleOptions particleoptions = ImmortalersDelightParticleTypes.HATRED_FLAME.get();
            RandomSource randomsource = this.f_19796_;
            float x = 0F;
            float y = 0F;
            float z = 0F;
            if (!this.isLaunched()) {
                this.m_9236_().m_7106_(ParticleTypes.f_123746_, this.m_20185_() - motion.f_82479_, this.m_20186_() - motion.f_82480_+ 0.45, this.m_20189_() - motion.f_82481_, 0.0D, 0.0D, 0.0D);
                x = randomsource.m_188501_() - 0.5F;
                y = randomsource.m_188501_() - 0.5F;
                z = randomsource.m_188501_() - 0.5F;
                particleoptions = ParticleTypes.f_123771_;
            }
            this.m_9236_().m_7106_(particleoptions, this.m_20185_() - motion.f_82479_ * 0.25D + x, this.m_20186_()  + 0.45 - motion.f_82480_ * 0.25D + y, this.m_20189_() - motion.f_82481_ * 0.25D + z, 0.0D, 0.0D, 0.0D);
        }
    }

    /**
     * Candidates are the directions off the given axis (all six when the axis is null) whose
     * neighbour passes both block tests. One is picked at random; with no candidates, any random
     * direction is used.
     */
    private void selectSpreadDirection(@Nullable Direction.Axis pAxis) {
        BlockPos currentPos = this.m_20183_();
        List<Direction> candidates = Lists.newArrayList();
        for (Direction direction: Direction.values()) {
            if (pAxis == null || direction.m_122434_() != pAxis) {
                BlockPos neighbor = currentPos.m_121945_(direction);
                if (this.m_9236_().m_46859_(neighbor) && !this.m_9236_().m_46575_(neighbor, this)) {
                    candidates.add(direction);
                }
            }
        }
        Direction chosen = !candidates.isEmpty() ? candidates.get(this.f_19796_.m_188503_(candidates.size())) : Direction.m_235672_(this.f_19796_);
        this.customMoveDirection = chosen;
        // nextInt(10) gives 0 to 9, so a leg lasts 10 to 19 ticks.
        this.customFlightSteps = 10 + this.f_19796_.m_188503_(10);
        // Only one component of a unit direction is non-zero, so the target delta is ±0.19 on a
        // single axis.
        double speed = 0.19D;
        this.customTargetDeltaX = chosen.m_122429_() * speed;
        this.customTargetDeltaY = chosen.m_122430_() * speed;
        this.customTargetDeltaZ = chosen.m_122431_() * speed;
    }

    private void launchTowardsTargetOrLastMotion() {
        Vec3 dir;
        // Aims at the mid-height of a live target. Otherwise it uses, in order: the current motion
        // if its squared length exceeds 1e-4, then the current leg's direction, then the look
        // vector.
        if (this.target != null && this.target.m_6084_()) {
            Vec3 targetPos = this.target.m_20182_().m_82520_(0, this.target.m_20206_() * 0.5, 0);
            dir = targetPos.m_82546_(this.m_20182_()).m_82541_();
        } else {
            Vec3 motion = this.m_20184_();
            if (motion.m_82556_() > 1.0E-4D) {
                dir = motion.m_82541_();
            } else if (this.customMoveDirection != null) {
                dir = new Vec3(this.customMoveDirection.m_122429_(), this.customMoveDirection.m_122430_(), this.customMoveDirection.m_122431_()).m_82541_();
            } else {
                dir = this.m_20154_().m_82541_();
            }
        }
        // Every launch moves at 1.6 blocks per tick, whatever the direction source.
        double speed = 1.6D;
        this.m_20256_(dir.m_82490_(speed));
        this.f_19812_ = true;
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12410_, SoundSource.HOSTILE, 1.0F, 0.5F);
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11705_, SoundSource.HOSTILE, 0.8F, 1.7F);
    }

    protected void m_5790_(EntityHitResult pResult) {
        super.m_5790_(pResult);
        if(!this.m_9236_().f_46443_) {
            Entity hit = pResult.m_82443_();
            Entity shooter = this.m_19749_();
            float dmg = (float)this.getBaseDamage();
            // Example: the default baseDamage of 2 deals 8.
            if(dmg < 8){
                dmg = 8;
            }
            boolean didDamage = hit.m_6469_(this.m_269291_().m_269036_(this, shooter), dmg);
            if (didDamage && hit instanceof LivingEntity livingEntity) {
                // The stun lasts 40 or 15 ticks, scaled by one minus the attribute value, and the
                // int compound assignment truncates the result. Example: 15 with 0.5 gives 7; an
                // attribute of 1 or more gives no stun.
                int duration = DifficultyModeUtil.isPowerBattleMode()? 40 : 15;
                double resistance = 0;
                if(livingEntity.m_21051_(Attributes.f_22278_) != null)
                    resistance = livingEntity.m_21133_(Attributes.f_22278_);
                duration *= (1 - resistance);
                if(duration > 0)
                    StunEffect.applyImmortalEffect(livingEntity, duration, 0);
            }
            // The hit box centres on the struck entity's block. Its damage is the floored value
            // only when the bolt is dangerous; otherwise it is 1.
            spawnHitBox(this.isDangerous() ? dmg : 1, hit.m_20183_());
        }

    }

    protected void m_8060_(BlockHitResult pResult) {
        super.m_8060_(pResult);
        if (!this.m_9236_().f_46443_) {
            this.m_19749_();
            // A block hit deals no direct damage; only the hit box does.
            float dmg = (float)this.getBaseDamage();
            if(dmg < 8){
                dmg = 8;
            }
            spawnHitBox(this.isDangerous() ? dmg : 1, pResult.m_82425_());
        }
    }

    /**
     * Centres the box on the block's x/z middle at its lower y, rotated by the bolt's yaw
     * converted to radians. The owner is passed only if it is a LivingEntity. The bolt is removed
     * right after, so each impact spawns one box.
     */
    private void spawnHitBox(float damage, BlockPos pos){
        HatredFireHitBoxEntity hatredFireHitBoxEntity = new HatredFireHitBoxEntity(this.m_9236_(),
                pos.m_123341_() + 0.5F,
                pos.m_123342_(),
                pos.m_123343_() + 0.5F,
                this.m_146908_() * ((float)Math.PI / 180F),
                10,
                damage,
                (m_19749_() instanceof LivingEntity) ? (LivingEntity) m_19749_() : null);
        hatredFireHitBoxEntity.setRadius(4);
        this.m_9236_().m_7967_(hatredFireHitBoxEntity);
        this.m_146870_();
    }

    /**
     * CustomDir is written only when a leg exists. The target UUID comes from the live target, or
     * else from the stored UUID.
     */
    protected void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128379_("Launched", this.isLaunched());
        pCompound.m_128379_("Dangerous", this.isDangerous());
        pCompound.m_128405_("TickCount", this.f_19797_);
        pCompound.m_128405_("SpreadDuration", this.spreadDuration);
        pCompound.m_128347_("damage", this.baseDamage);
        pCompound.m_128405_("CustomSteps", this.customFlightSteps);
        pCompound.m_128347_("CustomTXD", this.customTargetDeltaX);
        pCompound.m_128347_("CustomTYD", this.customTargetDeltaY);
        pCompound.m_128347_("CustomTZD", this.customTargetDeltaZ);
        if (this.customMoveDirection != null) {
            pCompound.m_128405_("CustomDir", this.customMoveDirection.m_122411_());
        }
        if (this.target != null || this.targetUUID != null) {
            pCompound.m_128362_("CustomTarget", this.target != null ? this.target.m_20148_() : this.targetUUID);
        }
    }

    protected void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.setLaunched(pCompound.m_128471_("Launched"));
        this.setDangerous(pCompound.m_128471_("Dangerous"));
        // Restoring the tick count resumes the same phase, and the same 100-tick timeout, after
        // loading.
        this.f_19797_ = pCompound.m_128451_("TickCount");
        // Type 99 matches any numeric tag; if the tag is absent, the field keeps its default.
        if (pCompound.m_128425_("damage", 99)) {
            this.baseDamage = pCompound.m_128459_("damage");
        }
        if (pCompound.m_128441_("SpreadDuration")) {
            this.spreadDuration = pCompound.m_128451_("SpreadDuration");
        }
        // Read without checks, so missing keys load as 0.
        this.customFlightSteps = pCompound.m_128451_("CustomSteps");
        this.customTargetDeltaX = pCompound.m_128459_("CustomTXD");
        this.customTargetDeltaY = pCompound.m_128459_("CustomTYD");
        this.customTargetDeltaZ = pCompound.m_128459_("CustomTZD");
        if (pCompound.m_128425_("CustomDir", 99)) {
            this.customMoveDirection = Direction.m_122376_(pCompound.m_128451_("CustomDir"));
        }
        // Only the UUID is restored; the tick method resolves the entity later.
        if (pCompound.m_128403_("CustomTarget")) {
            this.targetUUID = pCompound.m_128342_("CustomTarget");
        }
    }

    /**
     * Uses Forge's spawn packet so the entity also appears on clients.
     */
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
