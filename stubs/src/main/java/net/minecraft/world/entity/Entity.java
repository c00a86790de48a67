// Stand-in for Minecraft's entity: its type, level, id, riders and vehicle, synced data, position, motion, facing and box, its NBT save and load; removal marks it for the level to drop.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.FluidTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private final EntityType<?> type;
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private final List<Entity> passengers = new ArrayList<>();
    private CompoundTag persistentData;
    protected final RandomSource f_19796_ = RandomSource.m_216327_();
    protected final SynchedEntityData f_19804_;
    public int f_19797_;
    /** The position and facing at the start of this tick. */
    public double f_19854_;
    public double f_19856_;
    public double f_19790_;
    public double f_19791_;
    public double f_19792_;
    public float f_19859_;
    public float f_19860_;
    /** Set by entities that pass through blocks and each other. */
    public boolean f_19794_;
    public boolean f_19812_;
    public int f_19802_;
    /** The scoreboard team, if any: entities of one team are allies. */
    public String team;
    private double x;
    private double y;
    private double z;
    private Vec3 deltaMovement = Vec3.f_82478_;
    private int remainingFireTicks;
    private float yRot;
    private float xRot;
    private EntityDimensions dimensions;
    private boolean noGravity;
    private boolean invulnerable;
    private boolean silent;
    private boolean invisible;
    private boolean glowing;
    private boolean removed;
    private static int lastId;
    private int id = ++lastId;
    private Entity vehicle;
    private boolean onGround = true;
    private boolean shiftKeyDown;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
        this.f_19804_ = new SynchedEntityData(this);
        this.dimensions = type.m_20680_();
        m_8097_();
    }

    public EntityType<?> m_6095_() {
        return type;
    }

    public Level m_9236_() {
        return level;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public void m_20084_(UUID uuid) {
        this.uuid = uuid;
    }

    public SynchedEntityData m_20088_() {
        return f_19804_;
    }

    protected void m_8097_() {
    }

    /** Sets the entity on fire for the seconds, unless it burns longer already. */
    public void m_20254_(int seconds) {
        remainingFireTicks = Math.max(remainingFireTicks, seconds * 20);
    }

    public int m_20094_() {
        return remainingFireTicks;
    }

    public boolean m_20160_() {
        return !passengers.isEmpty();
    }

    /** Drops a stack of the item where the entity stands. */
    public ItemEntity m_19998_(ItemLike item) {
        ItemEntity drop = new ItemEntity(level, x, y, z, new ItemStack(item));
        level.m_7967_(drop);
        return drop;
    }

    /** Forge's data that mods keep on an entity, saved with it. */
    public CompoundTag getPersistentData() {
        if (persistentData == null) {
            persistentData = new CompoundTag();
        }
        return persistentData;
    }

    /** Saves the entity with its type id; a removed entity is not saved. */
    public boolean m_20086_(CompoundTag tag) {
        if (removed) {
            return false;
        }
        tag.m_128359_("id", type.toString());
        m_20240_(tag);
        return true;
    }

    public CompoundTag m_20240_(CompoundTag tag) {
        tag.m_128365_("Pos", vector(x, y, z));
        tag.m_128365_("Motion", vector(deltaMovement.f_82479_, deltaMovement.f_82480_, deltaMovement.f_82481_));
        tag.m_128350_("Yaw", yRot);
        tag.m_128350_("Pitch", xRot);
        tag.m_128362_("UUID", uuid);
        if (noGravity) {
            tag.m_128379_("NoGravity", true);
        }
        if (persistentData != null) {
            tag.m_128365_("ForgeData", persistentData.m_6426_());
        }
        m_7380_(tag);
        return tag;
    }

    public void m_20258_(CompoundTag tag) {
        CompoundTag pos = tag.m_128469_("Pos");
        CompoundTag motion = tag.m_128469_("Motion");
        m_7678_(pos.m_128459_("X"), pos.m_128459_("Y"), pos.m_128459_("Z"), tag.m_128457_("Yaw"), tag.m_128457_("Pitch"));
        deltaMovement = new Vec3(motion.m_128459_("X"), motion.m_128459_("Y"), motion.m_128459_("Z"));
        if (tag.m_128403_("UUID")) {
            uuid = tag.m_128342_("UUID");
        }
        noGravity = tag.m_128471_("NoGravity");
        if (tag.m_128425_("ForgeData", 10)) {
            persistentData = tag.m_128469_("ForgeData");
        }
        m_7378_(tag);
    }

    private static CompoundTag vector(double x, double y, double z) {
        CompoundTag vector = new CompoundTag();
        vector.m_128347_("X", x);
        vector.m_128347_("Y", y);
        vector.m_128347_("Z", z);
        return vector;
    }

    /** Reads what the entity's kind adds to the saved entity. */
    protected void m_7378_(CompoundTag tag) {
    }

    /** Writes what the entity's kind adds to the saved entity. */
    protected void m_7380_(CompoundTag tag) {
    }

    /** Told by the synced data when one of its values changes. */
    public void m_7350_(EntityDataAccessor<?> key) {
    }

    public void m_6034_(double x, double y, double z) {
        m_20343_(x, y, z);
    }

    public void m_20343_(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Places the entity as if it had been there since the last tick. */
    public void m_7678_(double x, double y, double z, float yRot, float xRot) {
        m_6034_(x, y, z);
        m_19915_(yRot, xRot);
        setOldPosAndRot();
    }

    public void m_146884_(Vec3 pos) {
        m_6034_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    /** Places the entity at the middle of the block's bottom, facing the way given. */
    public void m_20035_(BlockPos pos, float yRot, float xRot) {
        m_7678_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 0.5, yRot, xRot);
    }

    public void m_20219_(Vec3 pos) {
        m_7678_(pos.f_82479_, pos.f_82480_, pos.f_82481_, yRot, xRot);
    }

    public void setOldPosAndRot() {
        f_19854_ = f_19790_ = x;
        f_19791_ = y;
        f_19856_ = f_19792_ = z;
        f_19859_ = yRot;
        f_19860_ = xRot;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public Vec3 m_20182_() {
        return new Vec3(x, y, z);
    }

    /** The block the entity stands on. */
    public BlockPos m_20097_() {
        return BlockPos.m_274561_(x, y - 0.2, z);
    }

    public BlockPos m_20183_() {
        return BlockPos.m_274561_(x, y, z);
    }

    /** Whether the place it stands in holds water. */
    public boolean m_20069_() {
        return level.m_6425_(m_20183_()).m_205070_(FluidTags.f_13131_);
    }

    public double m_20227_(double scale) {
        return y + m_20206_() * scale;
    }

    public double m_20188_() {
        return y + m_20192_();
    }

    public Vec3 m_146892_() {
        return new Vec3(x, m_20188_(), z);
    }

    public double m_20187_() {
        return y + m_20206_() * f_19796_.m_188500_();
    }

    public Vec3 m_20184_() {
        return deltaMovement;
    }

    public void m_20256_(Vec3 motion) {
        this.deltaMovement = motion;
    }

    public float m_146908_() {
        return yRot;
    }

    public float m_146909_() {
        return xRot;
    }

    public void m_146922_(float yRot) {
        this.yRot = yRot;
    }

    public void m_146926_(float xRot) {
        this.xRot = xRot;
    }

    protected void m_19915_(float yRot, float xRot) {
        m_146922_(yRot % 360.0F);
        m_146926_(xRot % 360.0F);
    }

    /** Only living entities turn their heads apart from their bodies; others have no head to turn. */
    public float m_6080_() {
        return 0.0F;
    }

    public Vec3 m_20154_() {
        return Vec3.m_82498_(xRot, yRot);
    }

    public EntityDimensions m_6972_(Pose pose) {
        return type.m_20680_();
    }

    public void m_6210_() {
        dimensions = m_6972_(Pose.STANDING);
    }

    public float m_20205_() {
        return dimensions.f_20377_;
    }

    public float m_20206_() {
        return dimensions.f_20378_;
    }

    public float m_20192_() {
        return m_20206_() * 0.85F;
    }

    /** The box the entity fills: its width around its position, its height up from its feet. */
    public AABB m_20191_() {
        double half = m_20205_() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + m_20206_(), z + half);
    }

    public double m_20275_(double x, double y, double z) {
        double dx = this.x - x;
        double dy = this.y - y;
        double dz = this.z - z;
        return dx * dx + dy * dy + dz * dz;
    }

    public double m_20238_(Vec3 pos) {
        return m_20275_(pos.f_82479_, pos.f_82480_, pos.f_82481_);
    }

    public double m_20280_(Entity other) {
        return m_20275_(other.x, other.y, other.z);
    }

    /** The stand-in's blocks do nothing to an entity inside them. */
    public void m_20101_() {
    }

    public boolean m_20068_() {
        return noGravity;
    }

    public void m_20242_(boolean noGravity) {
        this.noGravity = noGravity;
    }

    public boolean m_20147_() {
        return invulnerable;
    }

    public boolean m_20067_() {
        return silent;
    }

    public boolean m_20145_() {
        return invisible;
    }

    public boolean m_142038_() {
        return glowing;
    }

    public SoundSource m_5720_() {
        return SoundSource.NEUTRAL;
    }

    public void m_5496_(SoundEvent sound, float volume, float pitch) {
        if (!silent) {
            level.m_6263_(null, x, y, z, sound, m_5720_(), volume, pitch);
        }
    }

    /** What the level's clients do when told of an event of this entity. */
    public void m_7822_(byte id) {
    }

    public boolean m_5833_() {
        return false;
    }

    public boolean m_7307_(Entity other) {
        return team != null && team.equals(other.team);
    }

    /** Whether a projectile or a look can land on this entity. */
    public boolean m_6087_() {
        return false;
    }

    /** How well a block stands an explosion this entity makes: by the block's own blast resistance, as in the game. */
    public float m_7077_(Explosion explosion, BlockGetter level, BlockPos pos, BlockState state, FluidState fluid, float resistance) {
        return resistance;
    }

    /** After a hit: what the attacker's enchantments do to the target, and the target's to the attacker. */
    public void m_19970_(LivingEntity attacker, Entity target) {
        if (target instanceof LivingEntity living) {
            EnchantmentHelper.m_44823_(living, attacker);
        }
        EnchantmentHelper.m_44896_(attacker, target);
    }

    /** Drops the stack the height above the entity's feet. */
    public ItemEntity m_5552_(ItemStack stack, float height) {
        ItemEntity drop = new ItemEntity(level, x, y + height, z, stack);
        level.m_7967_(drop);
        return drop;
    }

    /** Told when a player touches it. */
    public void m_6123_(Player player) {
    }

    public DamageSources m_269291_() {
        return level.m_269111_();
    }

    public boolean m_6469_(DamageSource source, float amount) {
        return false;
    }

    /** What /kill does to the entity: it is removed. */
    public void m_6074_() {
        m_146870_();
    }

    /** Moves the entity by the amount (the stand-in's blocks and entities do not stop it). */
    public void m_6478_(MoverType type, Vec3 amount) {
        m_6034_(x + amount.f_82479_, y + amount.f_82480_, z + amount.f_82481_);
    }

    /** Pushed away by an entity it touches; the stand-in's entities do not push each other. */
    public void m_7334_(Entity entity) {
    }

    public boolean m_6094_() {
        return false;
    }

    /** Whether the entity is solid to others, as a boat is. */
    public boolean m_5829_() {
        return false;
    }

    public boolean m_7337_(Entity other) {
        return other.m_5829_() && !m_20365_(other);
    }

    public boolean m_20365_(Entity other) {
        return vehicle != null && vehicle == other.vehicle;
    }

    public void m_8119_() {
    }

    public boolean m_213877_() {
        return removed;
    }

    public void m_146870_() {
        removed = true;
    }

    public boolean m_6084_() {
        return !removed;
    }

    public int m_19879_() {
        return id;
    }

    public void m_20234_(int id) {
        this.id = id;
    }

    public boolean m_20096_() {
        return onGround;
    }

    public void m_6853_(boolean onGround) {
        this.onGround = onGround;
    }

    public void m_20334_(double x, double y, double z) {
        m_20256_(new Vec3(x, y, z));
    }

    /** A right click by the player on this entity; most entities do nothing with it. */
    public InteractionResult m_6096_(Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public boolean m_20329_(Entity vehicle) {
        return m_7998_(vehicle, false);
    }

    /** Mounts the vehicle, leaving any other; unless forced, both this and the vehicle must agree. */
    public boolean m_7998_(Entity vehicle, boolean force) {
        if (vehicle == this.vehicle || vehicle == this || !force && (!m_7341_(vehicle) || !vehicle.m_7310_(this))) {
            return false;
        }
        if (m_20159_()) {
            m_8127_();
        }
        this.vehicle = vehicle;
        vehicle.passengers.add(this);
        vehicle.m_20201_(this);
        return true;
    }

    public void m_8127_() {
        if (vehicle != null) {
            vehicle.passengers.remove(this);
            vehicle = null;
        }
    }

    /** Whether this entity may mount the vehicle: not while sneaking. */
    protected boolean m_7341_(Entity vehicle) {
        return !shiftKeyDown;
    }

    public boolean m_6144_() {
        return shiftKeyDown;
    }

    /** Whether the passenger may get on: one rider at a time. */
    protected boolean m_7310_(Entity passenger) {
        return passengers.isEmpty();
    }

    public List<Entity> m_20197_() {
        return List.copyOf(passengers);
    }

    public Entity m_146895_() {
        return passengers.isEmpty() ? null : passengers.get(0);
    }

    public boolean m_20159_() {
        return vehicle != null;
    }

    public Entity m_20202_() {
        return vehicle;
    }

    /** The rider that steers this entity; only some kinds let one. */
    public LivingEntity m_6688_() {
        return null;
    }

    /** Whether this side moves the entity: the client of a player steering it, else the server. */
    public boolean m_6109_() {
        return m_6688_() instanceof Player player ? player.m_7578_() : !level.f_46443_;
    }

    public void m_20201_(Entity passenger) {
        m_19956_(passenger, Entity::m_6034_);
    }

    /** Sits the passenger on top of this entity. */
    protected void m_19956_(Entity passenger, MoveFunction move) {
        if (passengers.contains(passenger)) {
            move.m_20372_(passenger, x, y + m_6048_() + passenger.m_6049_(), z);
        }
    }

    public double m_6048_() {
        return m_20206_() * 0.75;
    }

    public double m_6049_() {
        return 0.0;
    }

    /** A passenger's tick: it does not move by itself and is then sat on its vehicle. */
    public void m_6083_() {
        m_20256_(Vec3.f_82478_);
        m_8119_();
        if (vehicle != null) {
            vehicle.m_20201_(this);
        }
    }

    @FunctionalInterface
    public interface MoveFunction {
        void m_20372_(Entity entity, double x, double y, double z);
    }

    @Override
    public String toString() {
        return type + " " + uuid.toString().substring(0, 8);
    }
}
