/*
 * Defines a soul fireball that hovers and drifts upward until tick 100. The server then aims it
 * once, at a live target, a stored position, a fallback direction, its own facing or straight up,
 * in that order, and sends it at speed 1.6. The server removes it after tick 120 if it has not
 * struck anything. An entity hit deals at least 6 damage and adds a 120-tick effect, and a block
 * hit sets off an explosion that breaks no blocks and is twice as strong in power-battle mode.
 * Save data keeps the tick count and all targeting data, so a reloaded fireball stays in the same
 * phase and finds its target again by UUID.
 */
package com.meldevan.immortalers_delight.entities.projectile;

import com.meldevan.immortalers_delight.init.ImmortalersDelightEntities;
import com.meldevan.immortalers_delight.util.DifficultyModeUtil;

import java.util.UUID;

import javax.annotation.Nullable;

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
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkHooks;

public class SoulFireballEntity extends AbstractArrow {

    @Nullable
    private Entity target;

    @Nullable
    private UUID targetUUID;

    @Nullable
    private Vec3 targetPos;

    @Nullable
    private Vec3 fallbackDirection;

    /**
     * Synced flag that clients can read through isFoil.
     */
    private static final EntityDataAccessor<Boolean> ID_FOIL = SynchedEntityData.m_135353_(SoulFireballEntity.class, EntityDataSerializers.f_135035_);
    /**
     * Tick count at which hovering ends and the single launch happens.
     */
    private static final int LAUNCH_TICK = 100;

    /**
     * Makes the launch happen only once; it is saved, so a fireball reloaded after launch is not
     * launched again.
     */
    private boolean launched = false;

    //同步的发光状态
    public void setFoil(boolean isFoil) {
        this.f_19804_.m_135381_(ID_FOIL, isFoil);
    }

    //危险状态：发射后不受重力影响
    private static final EntityDataAccessor<Boolean> DATA_DANGEROUS = SynchedEntityData.m_135353_(SoulFireballEntity.class, EntityDataSerializers.f_135035_);



    public SoulFireballEntity(EntityType<? extends SoulFireballEntity> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);
    }

    public SoulFireballEntity(Level pLevel, LivingEntity shooter, @Nullable Entity target) {
        super(ImmortalersDelightEntities.SOUL_FIREBALL.get(), pLevel);
        this.m_5602_(shooter);
        this.target = target;
        // Starts 0.2 below the shooter's eye height.
        this.m_6034_(shooter.m_20185_(), shooter.m_20188_() - 0.2D, shooter.m_20189_());
        this.fallbackDirection = shooter.m_20154_().m_82541_();
        this.setDangerous(true);
        Vec3 forward = shooter.m_20154_().m_82490_(0.30D);
        // Spread in x and z is ±0.4, and in y it runs from -0.12 to +0.48, tilting upward. It is
        // added to a push of 0.3 along the shooter's look direction.
        Vec3 spread = new Vec3((this.f_19796_.m_188500_() - 0.5D) * 0.8D, (this.f_19796_.m_188500_() - 0.2D) * 0.6D, (this.f_19796_.m_188500_() - 0.5D) * 0.8D);
        this.m_20256_(forward.m_82549_(spread));
    }

    /**
     * The offsets serve as the initial motion. Motion shorter than 0.01 (squared length 1.0E-4)
     * gives no direction, so the fallback becomes +z.
     */
    public SoulFireballEntity(double pX, double pY, double pZ, double pOffsetX, double pOffsetY, double pOffsetZ, Level pLevel) {
        super(ImmortalersDelightEntities.SOUL_FIREBALL.get(), pLevel);
        this.m_6034_(pX, pY, pZ);
        Vec3 motion = new Vec3(pOffsetX, pOffsetY, pOffsetZ);
        if (motion.m_82556_() > 1.0E-4D) {
            this.fallbackDirection = motion.m_82541_();
        } else {
            this.fallbackDirection = new Vec3(0.0D, 0.0D, 1.0D);
        }
        // This spread is not scaled: ±0.5 in x and z, and -0.2 to +0.8 in y.
        Vec3 spread = new Vec3(this.f_19796_.m_188500_() - 0.5D, this.f_19796_.m_188500_() - 0.2D, this.f_19796_.m_188500_() - 0.5D);
        this.m_20256_(motion.m_82549_(spread));
    }

    @Override
    protected void m_8097_() {
        super.m_8097_();
        // Both synced flags start false and are set later by the constructors, setters or loading.
        this.f_19804_.m_135372_(DATA_DANGEROUS, false);
        this.f_19804_.m_135372_(ID_FOIL, false);
    }

    public void setDangerous(boolean dangerous) {
        this.f_19804_.m_135381_(DATA_DANGEROUS, dangerous);
    }

    public boolean isDangerous() {
        return this.f_19804_.m_135370_(DATA_DANGEROUS);
    }



    public boolean isFoil() {
        return this.f_19804_.m_135370_(ID_FOIL);
    }

    public void setTargetPos(@Nullable Vec3 targetPos) {
        this.targetPos = targetPos;
    }

    public void setFallbackDirection(@Nullable Vec3 dir) {
        // A null or zero-length direction is ignored, so the earlier fallback stays in place.
        if (dir != null && dir.m_82556_() > 1.0E-4D) {
            this.fallbackDirection = dir.m_82541_();
        }
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        if (this.f_19797_ < LAUNCH_TICK) {
            // Each hover tick keeps 72% of the velocity and adds 0.04 upward, so the motion
            // settles near 0.04 / 0.28 ≈ 0.143 upward per tick.
            this.m_20256_(this.m_20184_().m_82490_(0.72D).m_82520_(0.0D, 0.04D, 0.0D));
            if (this.m_9236_().f_46443_) {
                this.m_9236_().m_7106_(ParticleTypes.f_123762_, this.m_20185_(), this.m_20186_(), this.m_20189_(), (this.f_19796_.m_188500_() - 0.5D) * 0.05D, (this.f_19796_.m_188500_() - 0.5D) * 0.05D, (this.f_19796_.m_188500_() - 0.5D) * 0.05D);
            }

        } else {
            // Only the server launches, and only once.
            if (!this.m_9236_().f_46443_ && !this.launched) {
                this.launched = true;
                this.launchTowardsTarget();
                if(isDangerous()){
                    this.m_20242_(true);
                }
            }

            if (!this.m_9236_().f_46443_) {
                // Removal comes on the first tick after 120, which is at most 20 ticks after
                // launch unless something is hit first.
                if (this.f_19797_ > 120) {
                    this.m_146870_();
                }
            } else {
                // The trail particle sits a quarter of one tick's motion behind the fireball.
                Vec3 motion = this.m_20184_();
                this.m_9236_().m_7106_(ParticleTypes.f_123745_, this.m_20185_() - motion.f_82479_ * 0.25D, this.m_20186_() - motion.f_82480_ * 0.25D, this.m_20189_() - motion.f_82481_ * 0.25D, 0.0D, 0.0D, 0.0D);
            }

        }
    }

    private void launchTowardsTarget() {
        // After a reload the target exists only as a UUID. The lookup needs a ServerLevel, and if
        // no entity is found target stays null and the next case below is used.
        if (this.target == null && this.targetUUID != null && this.m_9236_() instanceof ServerLevel serverLevel) {
            this.target = serverLevel.m_8791_(this.targetUUID);
        }

        Vec3 direction;
        if (this.target != null && this.target.m_6084_()) {
            // Aims at 55% of the target's height, near the middle of its body.
            Vec3 targetCenter = this.target.m_20182_().m_82520_(0.0D, this.target.m_20206_() * 0.55D, 0.0D);
            direction = targetCenter.m_82546_(this.m_20182_()).m_82541_();
        } else if (this.targetPos != null) {
            direction = this.targetPos.m_82546_(this.m_20182_());
            if (direction.m_82556_() > 1.0E-4D) {
                direction = direction.m_82541_();
            } else {
                // When the fireball is already at targetPos, it falls straight down.
                direction = new Vec3(0.0D, -1.0D, 0.0D);
            }
        } else if (this.fallbackDirection != null) {
            direction = this.fallbackDirection;
        } else if (this.m_20154_().m_82556_() > 1.0E-4D) {
            direction = this.m_20154_().m_82541_();
        } else {
            // Without a target, a position or a facing, it launches straight up.
            direction = new Vec3(0.0D, 1.0D, 0.0D);
        }

        double speed = 1.6D;
        this.m_20256_(direction.m_82490_(speed));
        this.f_19812_ = true;
        this.m_9236_().m_6263_(null, this.m_20185_(), this.m_20186_(), this.m_20189_(), SoundEvents.f_11705_, SoundSource.HOSTILE, 1.0F, 1.6F);
    }

    @Override
    protected void m_5790_(EntityHitResult pResult) {
        super.m_5790_(pResult);
        if (!this.m_9236_().f_46443_) {
            Entity hitEntity = pResult.m_82443_();
            Entity owner = this.m_19749_();
            float damage = (float)this.m_36789_();
            // Base damage below 6 is raised to 6, so base 2 deals 6.
            if (damage < 6.0F) {
                damage = 6.0F;
            }

            boolean hurtSuccess = hitEntity.m_6469_(this.m_269291_().m_269104_(this, owner), damage);
            if (hurtSuccess && hitEntity instanceof LivingEntity) {
                LivingEntity livingHit = (LivingEntity)hitEntity;
                // The 120-tick effect applies only when the hurt call succeeded and the entity is
                // living.
                livingHit.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 120));
            }

        }
    }

    @Override
    protected void m_8060_(BlockHitResult pResult) {
        super.m_8060_(pResult);
        if (!this.m_9236_().f_46443_) {
            this.triggerExplosion();
        }

    }

    private void triggerExplosion() {
        float explosionPower = DifficultyModeUtil.isPowerBattleMode() ? 2.0F : 1.0F;
        // Fire is off and the interaction is NONE, so the explosion sets no fire and breaks no
        // blocks; the fireball is removed right after.
        this.m_9236_().m_255391_(this, this.m_20185_(), this.m_20186_(), this.m_20189_(), explosionPower, false, Level.ExplosionInteraction.NONE);
        this.m_146870_();
    }

    @Override
    public void m_7380_(CompoundTag pCompound) {
        super.m_7380_(pCompound);
        pCompound.m_128379_("Launched", this.launched);
        pCompound.m_128379_("Dangerous", this.isDangerous());
        // The tick count is saved because the hover, launch and expiry phases all depend on it.
        pCompound.m_128405_("TickCount", this.f_19797_);
        // Written from the live target reference, or from the UUID not looked up yet.
        if (this.target != null || this.targetUUID != null) {
            pCompound.m_128362_("Target", this.target != null ? this.target.m_20148_() : this.targetUUID);
        }

        if (this.targetPos != null) {
            pCompound.m_128347_("TargetX", this.targetPos.f_82479_);
            pCompound.m_128347_("TargetY", this.targetPos.f_82480_);
            pCompound.m_128347_("TargetZ", this.targetPos.f_82481_);
        }

        if (this.fallbackDirection != null) {
            pCompound.m_128347_("FallbackDirX", this.fallbackDirection.f_82479_);
            pCompound.m_128347_("FallbackDirY", this.fallbackDirection.f_82480_);
            pCompound.m_128347_("FallbackDirZ", this.fallbackDirection.f_82481_);
        }

    }

    @Override
    public void m_7378_(CompoundTag pCompound) {
        super.m_7378_(pCompound);
        this.launched = pCompound.m_128471_("Launched");
        this.setDangerous(pCompound.m_128471_("Dangerous"));
        this.f_19797_ = pCompound.m_128451_("TickCount");
        // The UUID is only stored here; launchTowardsTarget resolves it into an entity at launch.
        if (pCompound.m_128403_("Target")) {
            this.targetUUID = pCompound.m_128342_("Target");
        }

        // Only X is checked, because the save code always writes Y and Z together with it.
        if (pCompound.m_128441_("TargetX")) {
            this.targetPos = new Vec3(pCompound.m_128459_("TargetX"), pCompound.m_128459_("TargetY"), pCompound.m_128459_("TargetZ"));
        }

        if (pCompound.m_128441_("FallbackDirX")) {
            this.fallbackDirection = new Vec3(pCompound.m_128459_("FallbackDirX"), pCompound.m_128459_("FallbackDirY"), pCompound.m_128459_("FallbackDirZ"));
        }

    }

    public Packet<ClientGamePacketListener> m_5654_() {
        // The entity's spawn packet comes from NetworkHooks.
        return NetworkHooks.getEntitySpawningPacket(this);
    }

    protected ItemStack m_7941_() {
        return new ItemStack(Items.f_41852_);
    }
}
