/*
 * Makes the sniffer a mount steered by a saddled player, and adds a higher health value, a happy
 * animation, storage upkeep, riding jumps and a hook on seed drops. The travel override drives
 * each tick: it resets per-rider state when the rider changes, turns the body and head to follow
 * the rider, eases a forward drive value toward the rider's input and feeds that into vanilla
 * movement. Seat placement and passenger limits depend on the saddle flags read through
 * SnifferSaddleItem and SnifferSaddleUpgradeItem. The happy animation is a synced HAPPY_TICKS
 * counter: the server counts it down each tick and the client starts or stops the animation state
 * when it changes.
 */
package com.meldevan.immortalers_delight.mixin;

import com.meldevan.immortalers_delight.api.ISnifferSaddleData;
import com.meldevan.immortalers_delight.api.SnifferAnimations;
import com.meldevan.immortalers_delight.api.SnifferRidingView;
import com.meldevan.immortalers_delight.api.event.SnifferDropSeedEvent;
import com.meldevan.immortalers_delight.entities.SnifferSaddleStorage;
import com.meldevan.immortalers_delight.event.SnifferEvent;
import com.meldevan.immortalers_delight.item.SnifferSaddleItem;
import com.meldevan.immortalers_delight.item.SnifferSaddleUpgradeItem;
import com.meldevan.immortalers_delight.network.ImmortalersNetwork;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;
import net.minecraftforge.common.MinecraftForge;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Constant;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyConstant;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.LocalCapture;

@Mixin(Sniffer.class)
public abstract class SnifferMixin extends Animal implements PlayerRideableJumping, SnifferRidingView {
    /**
     * Forward drive ranges from 0 up to this value, reached only at full forward input (forward 1
     * gives target 3).
     */
    @Unique
    private static final float immortalersDelight$MAX_FORWARD_DRIVE = 3f;
    @Unique
    private static final float immortalersDelight$FORWARD_ACCELERATION = 0.1f;
    @Unique
    private static final float immortalersDelight$COAST_DECELERATION = 0.16666667f;
    /**
     * Each rate below is the most forwardDrive may change in one tick: rising at 0.1 takes 30
     * ticks to reach 3, coasting from 3 takes 18 ticks, braking takes 7.
     */
    @Unique
    private static final float immortalersDelight$BRAKE_DECELERATION = 0.42857143f;
    @Unique
    private static final double immortalersDelight$RIDDEN_JUMP_VELOCITY = 0.57;
    @Unique
    private static final float immortalersDelight$MAX_RIDDEN_HEAD_YAW = 45f;
    @Unique
    private static final float immortalersDelight$FIRST_PERSON_TURN_PER_TICK = 5f;
    @Unique
    private static final float immortalersDelight$FIRST_PERSON_TURN_HEAD_ANGLE = 15f;
    @Unique
    private static final int immortalersDelight$UPGRADED_SEAT_COUNT = 3;
    @Unique
    private static final double immortalersDelight$UPGRADED_SEAT_SPACING = 0.75;
    @Unique
    private static final double immortalersDelight$PLAYER_SEAT_HEIGHT_OFFSET = 0.25;
    /**
     * Rider seen on the previous travel tick, so a change of rider can reset the drive and head
     * offset.
     */
    @Unique
    private LivingEntity immortalersDelight$lastRider;
    /**
     * Set only by setFirstPersonRider, and read on the server side of travel to decide the
     * steering mode. It is cleared as soon as it differs from the current rider.
     */
    @Unique
    private LivingEntity immortalersDelight$firstPersonRider;
    /**
     * Forward input carried across ticks, eased toward the target so the sniffer speeds up and
     * slows down gradually.
     */
    @Unique
    private float immortalersDelight$forwardDrive;
    /**
     * First-person head lead in degrees, eased toward the turn direction and reset to 0 in third
     * person or when the rider changes.
     */
    @Unique
    private float immortalersDelight$turnHeadOffset;

    @Shadow
    @Final
    public AnimationState f_271434_;

    @Shadow protected abstract BlockPos m_284345_();

    protected SnifferMixin(EntityType<? extends Animal> entityType, Level level) {
        super(entityType, level);
    }

    /**
     * Replaces the 14.0 health literal in createAttributes with 60.0. SnifferNBTMixin upgrades
     * saved sniffers still holding 14.
     */
    @ModifyConstant(method = "createAttributes", constant = @Constant(doubleValue = 14.0))
    private static double immortalersDelight$increaseMaxHealth(double vanillaHealth) {
        return 60.0;
    }

    @Inject(method = "tick", at = @At("TAIL"))
    private void immortalersDelight$tickHappyAnimation(CallbackInfo ci) {
        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            // Counts the synced counter down by one per server tick and stops at 0, so each change
            // reaches clients and drives the animation there.
            int remaining = this.f_19804_.m_135370_(SnifferAnimations.HAPPY_TICKS);
            if (remaining > 0) {
                this.f_19804_.m_135381_(SnifferAnimations.HAPPY_TICKS, remaining - 1);
            }
            // Storage ticks only while the sniffer is alive and has a workstation.
            Sniffer sniffer = (Sniffer) (Object) this;
            if (sniffer.m_6084_() && SnifferSaddleStorage.hasWorkstation(sniffer)) {
                ((ISnifferSaddleData) sniffer).immortalersDelight$getSaddleStorage().tick(serverLevel);
            }
        }
    }

    /**
     * After the vanilla drops, a sniffer with a workstation also empties its saddle storage into
     * the level on the server.
     */
    @Override
    protected void m_5907_() {
        super.m_5907_();
        Sniffer sniffer = (Sniffer) (Object) this;
        if (this.m_9236_() instanceof ServerLevel level && SnifferSaddleStorage.hasWorkstation(sniffer)) {
            ((ISnifferSaddleData) sniffer).immortalersDelight$getSaddleStorage().dropContents(level);
        }
    }

    /**
     * Only a Player passenger on a saddled sniffer counts as the controller. Any other passenger,
     * or no saddle, gives null, which disables steering and jumping below.
     */
    @Override
    public LivingEntity m_6688_() {
        return this.m_146895_() instanceof Player driver && SnifferSaddleItem.hasSaddle((Sniffer) (Object) this)
                ? driver
                : null;
    }

    /**
     * With a saddle and the three-seat upgrade, passengers are accepted while there are fewer than
     * 3. Otherwise vanilla rules apply.
     */
    @Override
    protected boolean m_7310_(Entity passenger) {
        Sniffer sniffer = (Sniffer) (Object) this;
        if (SnifferSaddleItem.hasSaddle(sniffer) && SnifferSaddleUpgradeItem.hasThreeSeats(sniffer)) {
            return this.m_20197_().size() < immortalersDelight$UPGRADED_SEAT_COUNT;
        }
        return super.m_7310_(passenger);
    }

    @Override
    protected void m_19956_(Entity passenger, Entity.MoveFunction move) {
        // Players are raised by 0.25 through a wrapped move function, so the raise applies both in
        // vanilla placement and in the three-seat layout.
        MoveFunction position = passenger instanceof Player
                ? (rider, x, y, z) -> move.m_20372_(rider, x, y + immortalersDelight$PLAYER_SEAT_HEIGHT_OFFSET, z)
                : move;

        // Without three seats, vanilla placement runs with the wrapper, so a player ends up 0.25
        // higher than usual.
        if (!SnifferSaddleUpgradeItem.hasThreeSeats((Sniffer) (Object) this)) {
            super.m_19956_(passenger, position);
            return;
        }

        // Seats are laid out front to back along the body axis, rotated by the sniffer's yaw
        int seat = this.m_20197_().indexOf(passenger);
        // A passenger not in the list gets no position. Seat 0 sits 0.75 ahead of centre, seat 1
        // at centre and seat 2 0.75 behind, with the degrees-to-radians factor turning the offset
        // by the body yaw.
        if (seat >= 0) {
            Vec3 offset = new Vec3(0, 0, (1 - seat) * immortalersDelight$UPGRADED_SEAT_SPACING)
                    .m_82524_(-this.m_146908_() * 0.017453292F);
            // The 0.25 subtracted here for players is added back by the wrapper, so in the
            // three-seat layout players end at the plain seat height.
            position.m_20372_(
                    passenger,
                    this.m_20185_() + offset.f_82479_,
                    this.m_20186_() + this.m_6048_() + passenger.m_6049_()
                            - (passenger instanceof Player ? immortalersDelight$PLAYER_SEAT_HEIGHT_OFFSET : 0.0),
                    this.m_20189_() + offset.f_82481_);
        }
    }

    /**
     * Jumping is possible only while alive with a controlling rider.
     */
    @Override
    public boolean m_7132_() {
        return this.m_6084_() && this.m_6688_() != null;
    }

    @Override
    public void m_7888_(int jumpPower) {
        this.immortalersDelight$jumpWhileRidden();
    }

    @Override
    public void m_7199_(int jumpPower) {
        this.immortalersDelight$jumpWhileRidden();
    }

    /**
     * Intentionally empty: a ridden jump is a single impulse with no charge to release.
     */
    @Override
    public void m_8012_() {
    }

    @Unique
    private void immortalersDelight$jumpWhileRidden() {
        Vec3 movement = this.m_20184_();
        // Jumps only when on the ground and not already rising, so holding jump cannot stack
        // velocity in mid-air.
        if (this.m_7132_() && this.m_20096_() && movement.f_82480_ <= 0) {
            this.m_20334_(
                    movement.f_82479_,
                    immortalersDelight$RIDDEN_JUMP_VELOCITY + this.m_285755_(),
                    movement.f_82481_);
            // Flags an impulse so the new upward velocity is sent, then fires the Forge
            // living-jump event as a normal jump would.
            this.f_19812_ = true;
            ForgeHooks.onLivingJump(this);
        }
    }

    /**
     * firstPerson false clears the stored rider, so the server falls back to third-person
     * steering.
     */
    @Override
    public void immortalersDelight$setFirstPersonRider(LivingEntity rider, boolean firstPerson) {
        this.immortalersDelight$firstPersonRider = firstPerson ? rider : null;
    }

    /**
     * Sets body yaw, head yaw and pitch from the rider. In third person the head follows the
     * rider's view and the body trails it; in first person strafe input turns the body.
     */
    @Unique
    private void immortalersDelight$updateRidingRotation(LivingEntity rider, boolean firstPerson) {
        float bodyYaw = this.m_146908_();
        float headYaw = bodyYaw;
        float headPitch = 0.0F;

        if (!firstPerson) {
            this.immortalersDelight$turnHeadOffset = 0.0F;

            // Wrapped to -180..180, so a turn across the wrap point takes the short way.
            float yawDifference = Mth.m_14177_(rider.m_146908_() - bodyYaw);
            boolean steering = rider.f_20902_ != 0.0F || rider.f_20900_ != 0.0F;
            // Not steering, the body may lag the head by up to 45 degrees. Example: the rider
            // looks 60 degrees right, so the head turns 60 and the body 15. While steering the
            // limit is 0 and the body turns fully with the head.
            float headLimit = steering ? 0.0F : immortalersDelight$MAX_RIDDEN_HEAD_YAW;
            headYaw = bodyYaw + yawDifference;
            bodyYaw = headYaw - Mth.m_14036_(yawDifference, -headLimit, headLimit);
            // Pitch follows half the rider's pitch, so the sniffer looks up or down less steeply
            // than the rider.
            headPitch = rider.m_146909_() * 0.5F;
        } else {
            // Only the side that runs the movement turns the body, 5 degrees per tick per unit of
            // strafe. Strafe 1 turns it 5 degrees the other way each tick.
            if (this.m_6109_()) {
                bodyYaw = Mth.m_14177_(bodyYaw - rider.f_20900_ * immortalersDelight$FIRST_PERSON_TURN_PER_TICK);
            }

            // The head leads the turn by up to 15 degrees, moving at most 3 degrees per tick, so
            // full lead builds over 5 ticks.
            float targetOffset = -rider.f_20900_ * immortalersDelight$FIRST_PERSON_TURN_HEAD_ANGLE;
            this.immortalersDelight$turnHeadOffset = Mth.m_14121_(
                    this.immortalersDelight$turnHeadOffset,
                    targetOffset,
                    3.0F);
            headYaw = bodyYaw + this.immortalersDelight$turnHeadOffset;
        }

        this.m_146922_(bodyYaw);
        this.m_146926_(headPitch);
        this.f_20883_ = bodyYaw;
        this.m_5616_(headYaw);
    }

    /**
     * While ridden, the body yaw is pinned to the entity yaw, so the rotation set during travel is
     * not pulled back by vanilla head-turn logic.
     */
    @Override
    protected float m_5632_(float bodyYaw, float movementAmount) {
        if (this.m_6688_() != null) {
            this.f_20883_ = this.m_146908_();
            return movementAmount;
        }
        return super.m_5632_(bodyYaw, movementAmount);
    }

    @Override
    public void m_7023_(Vec3 travelVector) {
        if (this.m_6084_()) {
            LivingEntity rider = this.m_6688_();
            // A new rider, or none, starts from zero drive and no head lead.
            if (rider != this.immortalersDelight$lastRider) {
                this.immortalersDelight$lastRider = rider;
                this.immortalersDelight$forwardDrive = 0.0F;
                this.immortalersDelight$turnHeadOffset = 0.0F;
            }
            if (this.immortalersDelight$firstPersonRider != rider) {
                this.immortalersDelight$firstPersonRider = null;
            }

            if (this.m_20160_() && rider != null) {
                // The client asks the network proxy about the player's view, and the server uses
                // what setFirstPersonRider stored.
                boolean firstPerson = this.m_9236_().f_46443_
                        ? ImmortalersNetwork.PROXY.isFirstPersonPlayer(rider)
                        : this.immortalersDelight$firstPersonRider == rider;

                // Rotation runs on the server and on a client that controls this entity, so other
                // clients only receive the result.
                if (!this.m_9236_().f_46443_ || this.m_6109_()) {
                    this.immortalersDelight$updateRidingRotation(rider, firstPerson);
                }

                // Only positive forward input sets a target. Backward input brakes toward 0 and
                // never reverses.
                float forward = rider.f_20902_;
                float targetDrive = forward > 0.0F ? forward * immortalersDelight$MAX_FORWARD_DRIVE : 0.0F;
                float rate = forward > 0.0F
                        ? immortalersDelight$FORWARD_ACCELERATION
                        : forward < 0.0F ? immortalersDelight$BRAKE_DECELERATION : immortalersDelight$COAST_DECELERATION;
                this.immortalersDelight$forwardDrive = Mth.m_14121_(
                        this.immortalersDelight$forwardDrive, targetDrive, rate);

                // Below 1 the drive passes straight through as the input. Above 1 the speed is
                // multiplied instead and the input is capped at 1. Example: drive 3 gives three
                // times the base speed with a forward input of 1.
                float speedScale = Math.max(1.0F, this.immortalersDelight$forwardDrive);
                float baseSpeed = (float) this.m_21133_(Attributes.f_22279_) * 0.6F;
                this.m_7910_(baseSpeed * speedScale);
                // In first person, strafe turns the body, so it is not also applied as sideways
                // movement.
                float strafe = firstPerson ? 0.0F : rider.f_20900_;
                super.m_7023_(new Vec3(
                        strafe / speedScale,
                        travelVector.f_82480_,
                        this.immortalersDelight$forwardDrive / speedScale));

                // The server flags an impulse while moving, and every 20 ticks when still, so
                // clients keep receiving the ridden position.
                if (!this.m_9236_().f_46443_
                        && (this.m_20184_().m_82556_() > 1.0E-6D || this.f_19797_ % 20 == 0)) {
                    this.f_19812_ = true;
                }
            } else {
                super.m_7023_(travelVector);
            }
        }
    }

    /**
     * Clients start the animation state when the counter is positive and stop it at 0.
     */
    @Inject(method = "onSyncedDataUpdated", at = @At("TAIL"))
    private void immortalersDelight$receiveHappyAnimation(
            EntityDataAccessor<?> key,
            CallbackInfo ci) {
        if (key == SnifferAnimations.HAPPY_TICKS && this.m_9236_().m_5776_()) {
            if (this.f_19804_.m_135370_(SnifferAnimations.HAPPY_TICKS) > 0) {
                this.f_271434_.m_216982_(this.f_19797_);
            } else {
                this.f_271434_.m_216973_();
            }
        }
    }

    /**
     * Runs just after getHeadBlock, capturing the loot list, and fails hard if the locals no
     * longer match.
     */
    @Inject(method = "dropSeed",
            at = @At(
                    value = "INVOKE",
                    target = "Lnet/minecraft/world/entity/animal/sniffer/Sniffer;getHeadBlock()Lnet/minecraft/core/BlockPos;",
                    shift = At.Shift.AFTER
            ),
            locals = LocalCapture.CAPTURE_FAILHARD)
    private void dropSeed(
            CallbackInfo ci,
            ServerLevel serverLevel,
            LootTable lootTable,
            LootParams lootParams,
            List<ItemStack> list) {
        var level = this.m_9236_();
        var headBlock = this.m_284345_();
        // Listeners get a copy of the list, and the list is then refilled from the event stacks,
        // so it ends up holding exactly what the event holds.
        var snifferDropSeedEvent = new SnifferDropSeedEvent(level, headBlock, new ArrayList<>(list));
        MinecraftForge.EVENT_BUS.post(snifferDropSeedEvent);
        list.clear();
        list.addAll(snifferDropSeedEvent.getStacks());
        // Nether seed replacement runs last, on the list after the event listeners have changed
        // it.
        SnifferEvent.replaceNetherVanillaSeeds(serverLevel, headBlock, list);
    }

    /**
     * Breeding is blocked while the persistent int cooldown tag is present and non-zero. A missing
     * tag, or 0, leaves the decision to vanilla.
     */
    @Override
    public boolean m_5957_() {
        CompoundTag tag = this.getPersistentData();
        return (!tag.m_128425_("immortalers_delight_tail_regeneration_cooldown", 3)
                || tag.m_128451_("immortalers_delight_tail_regeneration_cooldown") == 0)
                && super.m_5957_();
    }

    /**
     * Always returns true, whatever the entity's state.
     */
    @Override
    public boolean m_6087_() {
        return true;
    }

    /**
     * Returns false for every entity passed in.
     */
    @Override
    protected boolean m_7341_(Entity entity) {
        return false;
    }
}
