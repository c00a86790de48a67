/*
 * Drives a projectile in two phases keyed to the counter f_19797_ and the field spreadDuration.
 * While f_19797_ is below spreadDuration, the server steers the bolt along randomly chosen axis
 * directions, re-picking a direction when a step budget runs out or the next block is not open,
 * then brakes it and marks the spot with a ring particle. On the first later call the bolt either
 * rushes at its target or its last heading, or, when flagged dangerous, splits into four
 * SoulFireballEntity shots. Any impact spawns a SoulFireHitboxEntity and removes the bolt; the
 * phase, flags and steering state are saved to NBT so the flight resumes after loading.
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
import net.minecraft.world.entity.EntityDimensions;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.ForgeEventFactory;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;

public class CollectiveSoulBoltEntity extends Projectile {
    /**
     * Kept only in memory; the saved form is targetUUID, which m_8119_ resolves back into this
     * field on the server.
     */
    @Nullable
    private Entity target;
    /**
     * Length of the spread phase in f_19797_ counts; the three-argument constructor sets 20, so 25
     * stays only for entities built by the two-argument constructor.
     */
    private int spreadDuration = 25;
    /**
     * Raised to 8 on every hit, so any value below 8 makes no difference to the damage dealt.
     */
    private double baseDamage = 2;

    public void setBaseDamage(double pBaseDamage){
        this.baseDamage = pBaseDamage;
    }
    public double getBaseDamage(){
        return this.baseDamage;
    }

    /**
     * Synced launch flag; once true, the second phase never launches again, and it is saved and
     * restored so a reload does not launch twice.
     */
    private static final EntityDataAccessor<Boolean> DATA_LAUNCHED = SynchedEntityData.m_135353_(CollectiveSoulBoltEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Picks fission over a single rush, the full instead of halved size in m_6972_, and hitbox
     * radius 4.0 instead of 2.5.
     */
    private static final EntityDataAccessor<Boolean> DATA_DANGEROUS = SynchedEntityData.m_135353_(CollectiveSoulBoltEntity.class, EntityDataSerializers.f_135035_);

    // --- 自定义物理数据 ---
    @Nullable
    private Direction customMoveDirection;
    /**
     * Number of spread-phase calls left before a new direction is chosen; customMoveDirection is
     * the axis direction currently followed.
     */
    private int customFlightSteps;
    /**
     * Per-axis velocity goal for the spread phase; the current motion is pulled 20% toward it on
     * each server call.
     */
    private double customTargetDeltaX;
    private double customTargetDeltaY;
    private double customTargetDeltaZ;

    public CollectiveSoulBoltEntity(EntityType<? extends CollectiveSoulBoltEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
        // Every bolt sets f_19794_ here, and m_5603_ rejects targets whose f_19794_ is true, so
        // bolts can never hit one another.
        this.f_19794_ = true;
    }

    public CollectiveSoulBoltEntity(Level pLevel, LivingEntity pOwner, @Nullable Entity pTarget, int pSpreadDuration) {
        this(ImmortalersDelightEntities.COLLECTIVE_SOUL_BOLT.get(), pLevel);
        this.m_5602_(pOwner);
        this.target = pTarget;
        this.spreadDuration = pSpreadDuration;
        // Starts at the owner's x and z, 0.2 below the owner's m_20188_, with the owner's yaw and
        // pitch.
        this.m_7678_(pOwner.m_20185_(), pOwner.m_20188_() - 0.2, pOwner.m_20189_(), pOwner.m_146908_(), pOwner.m_146909_());
        // Excluding the Y axis makes the first spread move horizontal whenever one of the four
        // side blocks is open.
        this.selectSpreadDirection(Direction.Axis.Y);
    }

    // 默认20tick扩散
    public CollectiveSoulBoltEntity(Level pLevel, LivingEntity pOwner, @Nullable Entity pTarget) {
        this(pLevel, pOwner, pTarget, 20);
    }

    protected void m_8097_() {
        this.f_19804_.m_135372_(DATA_LAUNCHED, false);
        this.f_19804_.m_135372_(DATA_DANGEROUS, false);
    }

    public boolean isLaunched() { return this.f_19804_.m_135370_(DATA_LAUNCHED); }
    /**
     * Only writes when m_5776_ is false, so a client-side call leaves the synced value unchanged.
     */
    public void setLaunched(boolean value) { if (!this.m_9236_().m_5776_()) { this.f_19804_.m_135381_(DATA_LAUNCHED, value); } }
    public void setDangerous(boolean dangerous) { this.f_19804_.m_135381_(DATA_DANGEROUS, dangerous); }
    public boolean isDangerous() { return this.f_19804_.m_135370_(DATA_DANGEROUS); }

    // 拦截插值同步，防止位移冲突
    public void m_6453_(double pX, double pY, double pZ, float pYaw, float pPitch, int pPosRotationIncrements, boolean pTeleport) {
        // Position and rotation are applied at once, and pPosRotationIncrements and pTeleport are
        // ignored.
        this.m_6034_(pX, pY, pZ);
        this.m_19915_(pYaw, pPitch);
    }

    public void m_6210_() {
        // The position is saved first and written back after super.m_6210_, so that call cannot
        // move the bolt.
        double oldX = this.m_20185_();
        double oldY = this.m_20186_();
        double oldZ = this.m_20189_();
        super.m_6210_();
        this.m_6034_(oldX, oldY, oldZ);
    }

    @NotNull
    public EntityDimensions m_6972_(@NotNull Pose pPose) {
        // A bolt that is not dangerous uses half of the size the superclass returns.
        return isDangerous() ? super.m_6972_(pPose) : super.m_6972_(pPose).m_20388_(0.5F);
    }

    protected boolean m_5603_(@NotNull Entity pTarget) {
        return super.m_5603_(pTarget) && !pTarget.f_19794_;
    }

    public void m_8119_() {
        super.m_8119_();

        // --- 目标恢复 ---
        // 读档后根据保存的 UUID 重新找回目标
        if (!this.m_9236_().f_46443_ && this.target == null && this.targetUUID != null && this.m_9236_() instanceof ServerLevel serverLevel) {
            // If the saved UUID resolves to nothing, it is cleared so the lookup is not tried
            // again on later calls.
            this.target = serverLevel.m_8791_(this.targetUUID);
            if (this.target == null) {
                this.targetUUID = null;
            }
        }

        // --- 阶段 1: 自由扩散 ---
        if (this.f_19797_ < this.spreadDuration) {
            // Steering, wall checks and hits run only on the server; the client just moves by the
            // synced motion and draws particles.
            if (!this.m_9236_().f_46443_) {
                // 倍率平滑
                this.customTargetDeltaX = Mth.m_14008_(this.customTargetDeltaX * 1.025D, -1.0D, 1.0D);
                this.customTargetDeltaY = Mth.m_14008_(this.customTargetDeltaY * 1.025D, -1.0D, 1.0D);
                this.customTargetDeltaZ = Mth.m_14008_(this.customTargetDeltaZ * 1.025D, -1.0D, 1.0D);

                // With a goal of 0.19475 and a motion of 0, the new motion is 0.03895, which eases
                // the turn instead of snapping.
                Vec3 curMotion = this.m_20184_();
                // 向目标速度线性插值
                this.m_20256_(curMotion.m_82520_(
                        (this.customTargetDeltaX - curMotion.f_82479_) * 0.2D,
                        (this.customTargetDeltaY - curMotion.f_82480_) * 0.2D,
                        (this.customTargetDeltaZ - curMotion.f_82481_) * 0.2D
                ));

                // Counts down the 10 to 19 calls given by selectSpreadDirection; at zero a new
                // direction is picked off the current axis, which forces a turn.
                if (this.customFlightSteps > 0) {
                    this.customFlightSteps--;
                    if (this.customFlightSteps == 0) {
                        this.selectSpreadDirection(this.customMoveDirection == null ? null : this.customMoveDirection.m_122434_());
                    }
                }

                // 简易碰壁判定
                if (this.customMoveDirection != null) {
                    BlockPos nextPos = this.m_20183_().m_121945_(this.customMoveDirection);
                    // Uses the inverse of selectSpreadDirection's open test, so a blocked next
                    // block also forces a turn to another axis.
                    if (this.m_9236_().m_46575_(nextPos, this) || !this.m_9236_().m_46859_(nextPos)) {
                        this.selectSpreadDirection(this.customMoveDirection.m_122434_());
                    }
                }

                // 命中检测 (扩散期间也能与方块或实体发生碰撞)
                HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);
                // Hits are checked during the spread as well, but unlike the launch phase the
                // method continues after handling one.
                if (hitresult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitresult)) {
                    this.m_6532_(hitresult);
                }
            }

            this.m_20101_();
            Vec3 motion = this.m_20184_();
            // The position is moved by simply adding the motion to it.
            this.m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
            ProjectileUtil.m_37284_(this, 0.5F); // 扩散阶段转向较慢

            // --- 发射前的减速与法阵特效 ---
            // 发射前 11 tick 起开始处理
            if (this.f_19797_ + 11 >= this.spreadDuration && m_9236_() instanceof ServerLevel ringLevel) {
                // Braking scales the motion by 0.72 and adds 0.04 upward after the move, so the
                // bolt slows and rises slightly before launch.
                if (this.f_19797_ + 11 != this.spreadDuration) {
                    // 发射前：刹车
                    this.m_20256_(this.m_20184_().m_82490_(0.72D).m_82520_(0.0D, 0.04D, 0.0D));
                } else {
                    //在实体上空产生一个“召唤法阵”
                    ringLevel.m_8767_(ImmortalersDelightParticleTypes.WARMING_RING_BIG.get(),
                            this.m_20185_() + motion.f_82479_,
                            this.m_20186_() + motion.f_82480_ + 0.45,//垂直坐标
                            this.m_20189_() + motion.f_82481_,
                            1, 0, 0, 0, 0);
                }
            }
            this.clientTick(motion);
            // The return keeps the spread phase from also running the launch code below.
            return; // 阶段1结束
        }

        // --- 阶段 2: 发射阶段 ---
        if (!this.m_9236_().f_46443_ && !this.isLaunched()) {
            // The flag is set before launching, so the branch runs only once, on the first call
            // where f_19797_ reaches spreadDuration.
            this.setLaunched(true);
            if (!this.isDangerous()) {
                this.launchTowardsTargetOrLastMotion();
            } else {
                this.fission();
            }
        }

        // 发射阶段存活检测
        if (!this.m_9236_().f_46443_) {
            // The launch phase lasts up to 100 calls; with spreadDuration 20, the bolt is
            // discarded at f_19797_ 121.
            if (this.f_19797_ > this.spreadDuration + 100) {
                this.m_146870_();
                return;
            }
            // After an impact the method returns without moving, because the hit handlers have
            // already spawned the hitbox and removed the bolt.
            HitResult hitresult = ProjectileUtil.m_278158_(this, this::m_5603_);
            if (hitresult.m_6662_() != HitResult.Type.MISS && !ForgeEventFactory.onProjectileImpact(this, hitresult)) {
                this.m_6532_(hitresult);
                return;
            }
        }

        this.m_20101_();
        Vec3 motion = this.m_20184_();
        this.m_6034_(m_20185_() + motion.f_82479_, m_20186_() + motion.f_82480_, m_20189_() + motion.f_82481_);
        // A turn rate of 1.0 lines the rotation up with the fast launch motion, where the spread
        // used 0.5.
        ProjectileUtil.m_37284_(this, 1.0F);

        this.clientTick(motion);
    }

    /**
     * Only the client draws here: before launch, an extra trail particle plus a jittered f_123771_
     * particle, and after launch an unjittered HATRED_FLAME particle.
     */
    private void clientTick(Vec3 motion) {
        if (this.m_9236_().f_46443_) {
            ParticleOptions particleOptions = ImmortalersDelightParticleTypes.HATRED_FLAME.get();
            RandomSource random = this.f_19796_;
            float dx = 0;
            float dy = 0;
            float dz = 0;
            if (!isLaunched()) {
                m_9236_().m_7106_(ParticleTypes.f_123746_, m_20185_() - motion.f_82479_, m_20186_() - motion.f_82480_ + 0.45D, m_20189_() - motion.f_82481_, 0.0D, 0.0D, 0.0D);
                dx = random.m_188501_() - 0.5f;
                dy = random.m_188501_() - 0.5f;
                dz = random.m_188501_() - 0.5f;
                particleOptions = ParticleTypes.f_123771_;
            }
            // Drawn a quarter of the motion behind the bolt and 0.45 up; the jitter of ±0.5 per
            // axis is added only before launch.
            this.m_9236_().m_7106_(particleOptions, m_20185_() - motion.f_82479_ * 0.25D + dx, m_20186_() + 0.45D + (-motion.f_82480_) * 0.25D + dy, m_20189_() - motion.f_82481_ * 0.25D + dz, 0, 0.00, 0);
        }
    }

    // --- 辅助方法 ---
    private void selectSpreadDirection(@Nullable Direction.Axis pAxis) {
        // Collects the open neighbour directions that are not on pAxis; a null pAxis allows all of
        // them.
        BlockPos currentPos = this.m_20183_();
        List<Direction> openDirections = Lists.newArrayList();
        for (Direction dir : Direction.values()) {
            if (pAxis == null || dir.m_122434_() != pAxis) {
                BlockPos targetPos = currentPos.m_121945_(dir);
                // A direction counts as open where m_46859_ holds and m_46575_ does not.
                if (this.m_9236_().m_46859_(targetPos) && !this.m_9236_().m_46575_(targetPos, this)) {
                    openDirections.add(dir);
                }
            }
        }
        // When nothing is open, the direction comes from Direction.m_235672_ without any open
        // test.
        Direction chosenDir = !openDirections.isEmpty() ? openDirections.get(this.f_19796_.m_188503_(openDirections.size())) : Direction.m_235672_(this.f_19796_);
        this.customMoveDirection = chosenDir;
        // Sets a budget of 10 plus 0 to 9, so 10 to 19 calls before the next re-pick.
        this.customFlightSteps = 10 + this.f_19796_.m_188503_(10);
        // The goal starts at 0.19 along one axis only; the other two components are 0.
        double spreadSpeed = 0.19D;
        this.customTargetDeltaX = chosenDir.m_122429_() * spreadSpeed;
        this.customTargetDeltaY = chosenDir.m_122430_() * spreadSpeed;
        this.customTargetDeltaZ = chosenDir.m_122431_() * spreadSpeed;
    }

    private void fission() {
        // Fireballs are spawned only on the server.
        if (this.m_9236_().f_46443_) return;

        // 1. 获取基准速度（如果原地不动，就使用朝向）
        Vec3 currentMovement = this.m_20184_();
        Vec3 baseDir;
        // Uses the motion when its squared length exceeds 1.0E-4, otherwise the spread direction,
        // otherwise the m_20154_ vector.
        if (currentMovement.m_82556_() > 1.0E-4) {
            baseDir = currentMovement.m_82541_();
        } else if (this.customMoveDirection != null) {
            // 如果没有运动速度，使用扩散方向
            baseDir = new Vec3(this.customMoveDirection.m_122429_(), this.customMoveDirection.m_122430_(), this.customMoveDirection.m_122431_()).m_82541_();
        } else {
            baseDir = this.m_20154_().m_82541_();
        }

        // 如果有目标且活着，优先朝向目标
        if (this.target != null && this.target.m_6084_()) {
            // A live target overrides every fallback, using the difference between the two
            // m_146892_ positions.
            baseDir = this.target.m_146892_().m_82546_(this.m_146892_()).m_82541_();
        }

        // Recorded before the loop as the origin for the first burst of particles.
        Vec3 spawnPos = new Vec3(this.m_20185_(), this.m_20188_(), this.m_20189_());

        // 2. 发射 4 个方向随机偏移的火球
        for (int i = 0; i < 4; i++) {
            // 水平随机偏移 ±15 度
            double yawOffsetDeg = (this.f_19796_.m_188500_() - 0.5D) * 30.0D;
            // 上下偏移较小（±10度）
            double pitchOffsetDeg = (this.f_19796_.m_188500_() - 0.5D) * 20.0D;

            // 在基准方向上进行旋转，得到新的飞行轨迹
            Vec3 spreadDir = rotateVec(baseDir, yawOffsetDeg, pitchOffsetDeg);

            // Each random pair gives a yaw in [-15°, 15°) and a pitch in [-10°, 10°); for example,
            // a draw of 0.9 adds 12° of yaw.
            spawnFireballWithDir(spreadDir);
        }

        // The sound and particles are played once for the whole volley, not once per fireball.
        this.m_5496_(SoundEvents.f_11705_, 1.2F, 0.9F);

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            spawnBurstParticles(serverLevel, ParticleTypes.f_123746_, spawnPos, 10, 0.2D, 0.02D);
            // The second burst sits halfway up the bolt's m_20206_ height and uses a wider spread
            // (0.6 against 0.2) and twice the count.
            Vec3 bodyCenter = this.m_20182_().m_82520_(0.0D, this.m_20206_() / 2.0F, 0.0D);
            spawnBurstParticles(serverLevel, ParticleTypes.f_123745_, bodyCenter, 20, 0.6D, 0.05D);
        }
    }

    // 按指定方向 lookDirection 生成火球
    private void spawnFireballWithDir(Vec3 lookDirection) {
        // The direction components are halved before being passed to the fireball's constructor.
        SoulFireballEntity fireball = new SoulFireballEntity(
                this.m_20185_(),
                this.m_20188_(),
                this.m_20189_(),
                lookDirection.f_82479_ * 0.5D,
                lookDirection.f_82480_ * 0.5D,
                lookDirection.f_82481_ * 0.5D,
                this.m_9236_()
        );
        // The position is set again after construction, at the same point passed to the
        // constructor.
        fireball.m_6034_(this.m_20185_(), this.m_20188_(), this.m_20189_());
        this.m_9236_().m_7967_(fireball);
    }

    // 向量旋转：在偏航角和俯仰角上叠加偏移
    private Vec3 rotateVec(Vec3 dir, double yawOffsetDeg, double pitchOffsetDeg) {
        // 计算原本向量在水平面上的弧度角，并加上想要旋转的角度 (由于使用 rad 弧度，需要 Math.toRadians)
        double yaw = Math.atan2(dir.f_82481_, dir.f_82479_) + Math.toRadians(yawOffsetDeg);

        // 计算原本的俯仰角，再加上我们设置的俯仰偏移
        double horizontalLen = Math.sqrt(dir.f_82479_*dir.f_82479_ + dir.f_82481_*dir.f_82481_);
        // For dir (1,0,0) with offsets 15° and 0°, yaw 0 becomes 15° and pitch stays 0, giving
        // (0.966, 0, 0.259).
        double pitch = Math.atan2(dir.f_82480_, horizontalLen) + Math.toRadians(pitchOffsetDeg);

        // 利用三角函数，根据新的偏航角和俯仰角重新算出新的空间直线向量（新向量在通过 .normalize() 归一化）
        double newHorizontalLen = Math.cos(pitch);
        // Scaling by the cosine of the pitch keeps the result a unit vector before m_82541_; a
        // straight-up dir has atan2(0,0) as its yaw, which is 0.
        double x = Math.cos(yaw) * newHorizontalLen;
        double y = Math.sin(pitch);
        double z = Math.sin(yaw) * newHorizontalLen;
        return new Vec3(x, y, z).m_82541_();
    }

    /**
     * Passes the same spread value on all three axes to m_8767_.
     */
    private void spawnBurstParticles(ServerLevel serverLevel, ParticleOptions particle, Vec3 origin, int count, double spread, double speed) {
        serverLevel.m_8767_(particle, origin.f_82479_, origin.f_82480_, origin.f_82481_, count, spread, spread, spread, speed);
    }

    /**
     * Aims at the middle of a live target's m_20206_ height; otherwise it uses the same fallback
     * chain as fission.
     */
    private void launchTowardsTargetOrLastMotion() {
        Vec3 launchDir;
        if (this.target != null && this.target.m_6084_()) {
            Vec3 targetCenter = this.target.m_20182_().m_82520_(0.0D, this.target.m_20206_() * 0.5D, 0.0D);
            launchDir = targetCenter.m_82546_(this.m_20182_()).m_82541_();
        } else {
            Vec3 currentMovement = this.m_20184_();
            if (currentMovement.m_82556_() > 1.0E-4) launchDir = currentMovement.m_82541_();
            else if (this.customMoveDirection != null) launchDir = new Vec3(this.customMoveDirection.m_122429_(), this.customMoveDirection.m_122430_(), this.customMoveDirection.m_122431_()).m_82541_();
            else launchDir = this.m_20154_().m_82541_();
        }
        // The launch speed of 1.6 per call is more than eight times the 0.19 spread goal.
        double rushSpeed = 1.6D;
        this.m_20256_(launchDir.m_82490_(rushSpeed));
        // f_19812_ is set right after the motion changes.
        this.f_19812_ = true;
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_12410_, SoundSource.HOSTILE, 1.0F, 0.5F);
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11705_, SoundSource.HOSTILE, 0.8F, 1.7F);
    }

    protected void m_5790_(EntityHitResult pResult) {
        super.m_5790_(pResult);
        if (!this.m_9236_().f_46443_) {
            Entity hitEntity = pResult.m_82443_();
            Entity owner = this.m_19749_();

            float damage = (float) this.getBaseDamage();
            if (damage < 8.0f){
                damage = 8.0f;
            }
            // The damage source is built from this bolt and its owner, which may be null.
            boolean hurtSuccess = hitEntity.m_6469_(this.m_269291_().m_269036_(this, owner), damage);

            // The stun is applied only when m_6469_ returns true and the hit entity is a
            // LivingEntity.
            if (hurtSuccess && hitEntity instanceof LivingEntity livingHit) {
                int stunDuration = DifficultyModeUtil.isPowerBattleMode() ? 40 : 15;
                double knockbackResist = livingHit.m_21051_(Attributes.f_22278_) != null ? livingHit.m_21133_(Attributes.f_22278_) : 0.0D;
                // Scales the stun by one minus the knockback resistance attribute, then truncates:
                // 15 at 0.3 resistance gives 10.5, so 10; full resistance gives 0, so no stun.
                stunDuration = (int) (stunDuration * (1.0D - knockbackResist));

                if (stunDuration > 0) {
                    StunEffect.applyImmortalEffect(livingHit, stunDuration, 0);
                }
            }
            // 生成 SoulFireHitboxEntity 造成范围伤害
            spawnHitBox(damage, hitEntity.m_20183_());
        }
    }

    /**
     * Block hits use the same minimum of 8 damage as entity hits, but apply no direct damage or
     * stun, only the area hitbox.
     */
    @Override
    protected void m_8060_(BlockHitResult pResult) {
        super.m_8060_(pResult);
        if (!this.m_9236_().f_46443_) {
            this.m_19749_();

            // Damage below 8 is raised to 8, matching the entity-hit path.
            float damage = (float) this.getBaseDamage();
            if (damage < 8.0f){
                damage = 8.0f;
            }

            spawnHitBox(damage, pResult.m_82425_());
        }
    }

    // --- 生成判定实体 ---
    private void spawnHitBox(float damage, BlockPos pos) {
        // Centres the hitbox on the block's x and z and passes the bolt's yaw converted to
        // radians.
        SoulFireHitboxEntity hitBoxEntity = new SoulFireHitboxEntity(
                this.m_9236_(),
                pos.m_123341_() + 0.5f,
                pos.m_123342_(),
                pos.m_123343_() + 0.5f,
                this.m_146908_() * ((float)Math.PI / 180F),
                10,
                damage,
                this.m_19749_() instanceof LivingEntity ? (LivingEntity) this.m_19749_() : null
        );
        // The radius is set after construction and before the hitbox is added to the level.
        hitBoxEntity.setRadius(this.isDangerous() ? 4.0F : 2.5F);
        this.m_9236_().m_7967_(hitBoxEntity);
        // Removing the bolt here means every impact, whether on an entity or a block, ends it.
        this.m_146870_();
    }

    protected void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128379_("Launched", this.isLaunched());
        pCompound.m_128379_("Dangerous", this.isDangerous());
        // The counter is saved so the phase and its timing resume where they stopped.
        pCompound.m_128405_("TickCount", this.f_19797_);
        pCompound.m_128405_("SpreadDuration", this.spreadDuration);
        pCompound.m_128347_("damage", this.baseDamage);

        pCompound.m_128405_("CustomSteps", this.customFlightSteps);
        pCompound.m_128347_("CustomTXD", this.customTargetDeltaX);
        pCompound.m_128347_("CustomTYD", this.customTargetDeltaY);
        pCompound.m_128347_("CustomTZD", this.customTargetDeltaZ);
        // Stored as the integer from m_122411_ and rebuilt with m_122376_ when loaded.
        if (this.customMoveDirection != null) pCompound.m_128405_("CustomDir", this.customMoveDirection.m_122411_());
        // Only the UUID is saved, also while it is not looked up yet. The entity itself is looked
        // up again during the tick after loading.
        if (this.target != null || this.targetUUID != null) pCompound.m_128362_("CustomTarget", this.target != null ? this.target.m_20148_() : this.targetUUID);
    }

    /**
     * Set only from NBT; m_8119_ clears it when the lookup finds no entity.
     */
    @Nullable
    private UUID targetUUID;

    protected void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        // Launched goes through setLaunched, so it is applied only when m_5776_ is false.
        this.setLaunched(pCompound.m_128471_("Launched"));
        this.setDangerous(pCompound.m_128471_("Dangerous"));
        this.f_19797_ = pCompound.m_128451_("TickCount");
        if (pCompound.m_128425_("damage", 99)) this.baseDamage = pCompound.m_128459_("damage");
        if (pCompound.m_128441_("SpreadDuration")) this.spreadDuration = pCompound.m_128451_("SpreadDuration");
        // The steering values are read without any presence check.
        this.customFlightSteps = pCompound.m_128451_("CustomSteps");
        this.customTargetDeltaX = pCompound.m_128459_("CustomTXD");
        this.customTargetDeltaY = pCompound.m_128459_("CustomTYD");
        this.customTargetDeltaZ = pCompound.m_128459_("CustomTZD");
        // Only damage, SpreadDuration, CustomDir and CustomTarget keep their current values when
        // their tags are absent.
        if (pCompound.m_128425_("CustomDir", 99)) this.customMoveDirection = Direction.m_122376_(pCompound.m_128451_("CustomDir"));
        // Only the UUID is restored here; the entity is looked up later by m_8119_ on the server.
        if (pCompound.m_128403_("CustomTarget")) this.targetUUID = pCompound.m_128342_("CustomTarget");
    }

    /**
     * Builds the spawn packet through Forge's NetworkHooks instead of the vanilla packet.
     */
    public Packet<ClientGamePacketListener> m_5654_() {
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
