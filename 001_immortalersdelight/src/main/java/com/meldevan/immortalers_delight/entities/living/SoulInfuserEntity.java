/*
 * A stationary boss-style monster whose phase, power mode and invulnerability are packed into one
 * synced flag byte. m_21133_ and the damage overrides read those flags to scale stats and cut
 * incoming damage. Until mode 4, the overrides keep it alive and hold its health at no less than
 * 1. Each server tick pins it to homePos, counts down invulnerability, resyncs power mode and
 * stamps its block in the static protectedPos map. The nested event handlers use that map to
 * refuse block breaks, restore states queued in protectedState, and time-stamp living targets of
 * the kill command so that needExemptEntity can report them.
 */
package com.meldevan.immortalers_delight.entities.living;

import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.ParsedCommandNode;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.meldevan.immortalers_delight.init.ImmortalersDelightEntities;
import com.meldevan.immortalers_delight.util.DifficultyModeUtil;
import com.meldevan.immortalers_delight.util.task.TimekeepingTask;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.core.GlobalPos;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SoulInfuserEntity extends Monster {

    /**
     * When non-null, m_8119_ passes this to m_146884_ on every tick, so the entity is held at this
     * point.
     */
    @Nullable
    private Vec3 homePos = null;

    public Vec3 getHomePos() {
        return this.homePos;
    }

    public void setHomePos(Vec3 pos) {
        this.homePos = pos;
    }

    /**
     * While above zero, m_6469_ rejects all damage and m_21153_ refuses any health decrease;
     * m_8119_ lowers it by one per tick.
     */
    private int ignoreDamageTime = 0;

    public int getIgnoreDamageTime() {
        return this.ignoreDamageTime;
    }

    public void setIgnoreDamageTime(int time) {
        this.ignoreDamageTime = time;
    }

    /**
     * One synced byte that holds the five bit flags below.
     */
    private static final EntityDataAccessor<Byte> DATA_FLAGS_ID = SynchedEntityData.m_135353_(SoulInfuserEntity.class, EntityDataSerializers.f_135027_);

    /**
     * The values are distinct powers of two (1, 2, 4, 8, 16), so each flag can be set or cleared
     * without touching the others.
     */
    private static final byte FLAG_MODE_3 = 1;
    private static final byte FLAG_INVULNERABLE = 2;
    private static final byte FLAG_IS_POWERFUL = 4;
    private static final byte FLAG_MODE_2 = 8;
    private static final byte FLAG_MODE_4 = 16;

    /**
     * Maps an entity UUID to the getImmortalTickTime value at which a kill command targeted it.
     * onOpUseCommand writes it, and needExemptEntity reads and prunes it.
     */
    private static final Map<UUID, Long> killed = new HashMap<>();
    /**
     * Static and keyed by level and block position, so every instance writes to the same map. The
     * break handler reads it.
     */
    public static final Map<GlobalPos, Long> protectedPos = new HashMap<>();

    public SoulInfuserEntity(EntityType<? extends Monster> pEntityType, Level pLevel) {
        super(pEntityType, pLevel);

    }

    public SoulInfuserEntity(Level pLevel) {
        super(ImmortalersDelightEntities.HIJACKED_SOUL_INFUSER.get(), pLevel);
    }

    /**
     * The flag byte is registered as 0, so a new entity starts in mode 1, not powerful and not
     * invulnerable.
     */
    protected void m_8097_() {
        super.m_8097_();
        this.f_19804_.m_135372_(DATA_FLAGS_ID, (byte)0);
    }

    public boolean isPowerMode() {
        return (this.f_19804_.m_135370_(DATA_FLAGS_ID) & FLAG_IS_POWERFUL) != 0;
    }

    public void setPowerMode(boolean active) {
        // Read-modify-write of the whole byte, so the mode and invulnerability bits are kept.
        byte flags = this.f_19804_.m_135370_(DATA_FLAGS_ID);
        if (active) {
            flags |= FLAG_IS_POWERFUL;
        } else {
            flags &= ~FLAG_IS_POWERFUL;
        }
        this.f_19804_.m_135381_(DATA_FLAGS_ID, flags);
    }

    public void setIgnoreDamage(boolean invulnerable) {
        byte flags = this.f_19804_.m_135370_(DATA_FLAGS_ID);
        if (invulnerable) {
            flags |= FLAG_INVULNERABLE;
        } else {
            flags &= ~FLAG_INVULNERABLE;
        }
        this.f_19804_.m_135381_(DATA_FLAGS_ID, flags);
    }
    public boolean isIgnoreDamage() {
        return (this.f_19804_.m_135370_(DATA_FLAGS_ID) & FLAG_INVULNERABLE) != 0;
    }

    /**
     * Each mode bit is set only when typeID matches it, so any other value, such as 1 or 5, clears
     * all three bits and reads back as mode 1. Example: flags 12 (power plus mode 2) with typeID 3
     * becomes 12, then 13, then 5, which is power plus mode 3.
     */
    public void setModeType(int typeID) {//阶段切换直接修饰数值
        byte flags = this.f_19804_.m_135370_(DATA_FLAGS_ID);
        if (typeID == 4) {
            flags |= FLAG_MODE_4;
        } else {
            flags &= ~FLAG_MODE_4;
        }
        if (typeID == 3) {
            flags |= FLAG_MODE_3;
        } else {
            flags &= ~FLAG_MODE_3;
        }
        if (typeID == 2) {
            flags |= FLAG_MODE_2;
        } else {
            flags &= ~FLAG_MODE_2;
        }
        this.f_19804_.m_135381_(DATA_FLAGS_ID, flags);
    }
    //获取阶段类型
    public int getModeType() {
        // The mode whose flag is set; with none set it is mode 1.
        if((this.f_19804_.m_135370_(DATA_FLAGS_ID) & FLAG_MODE_4) != 0) return 4;
        // Checking from the highest mode down means mode 4 wins if several bits were ever set
        // together.
        if((this.f_19804_.m_135370_(DATA_FLAGS_ID) & FLAG_MODE_3) != 0) return 3;
        if((this.f_19804_.m_135370_(DATA_FLAGS_ID) & FLAG_MODE_2) != 0) return 2;
        return 1;
    }
    //检查是否是狂暴阶段
    private boolean isDangerous() {return getModeType() >= 3;}

    protected void m_8099_() {
        // The look range comes from f_22277_ through the m_21133_ override, which adds no bonus to
        // that attribute, so the base value from createAttributes applies.
        this.f_21345_.m_25352_(0, new LookAtPlayerGoal(this, Player.class, (float)this.m_21133_(Attributes.f_22277_)));
        this.f_21346_.m_25352_(1, (new HurtByTargetGoal(this, this.getClass())).m_26044_());
        this.f_21346_.m_25352_(2, new NearestAttackableTargetGoal(this, Player.class, true));
    }

    //防止Boss被不断推动，防御和攻击与地形的发生碰撞,需要防止Boss卡入方块中去
    public void m_7334_(Entity pEntity) {
    }
    /**
     * Writes to the movement vector are discarded and reads always return Vec3.f_82478_, so
     * nothing can build up momentum on this entity.
     */
    public void m_20256_(Vec3 pDeltaMovement) {}
    @NotNull
    public Vec3 m_20184_() {return Vec3.f_82478_;}
    public void m_6478_(MoverType pType, Vec3 pPos) {}
    public boolean m_6094_() {return false;}
    public boolean m_20068_() {
        return true;
    }
    public boolean m_7337_(Entity pEntity) {
        return canVehicleCollide(this, pEntity);
    }
    /**
     * Collision is allowed when the other entity answers true to m_5829_ or m_6094_, and only when
     * m_20365_ does not link the two entities.
     */
    public static boolean canVehicleCollide(Entity pVehicle, Entity pEntity) {
        return (pEntity.m_5829_() || pEntity.m_6094_()) && !pVehicle.m_20365_(pEntity);
    }

    public boolean m_5829_() {
        return true;
    }

    //只有生物身上带有生物或者物品导致的多余属性才会在另一边同步，所以添加属性同步；或者重写get方法
    public static AttributeSupplier.Builder createAttributes() {
        // These are the base values; m_21133_ adds its power-mode bonuses on top whenever they are
        // read. For example, f_22276_ becomes 500 + 700 = 1200.
        return Monster.m_21552_()
                .m_22268_(Attributes.f_22276_, 500.0D)
                .m_22268_(Attributes.f_22284_, 16.0D)
                .m_22268_(Attributes.f_22285_, 16.0D)
                .m_22268_(Attributes.f_22281_, 10.0D)
                .m_22268_(Attributes.f_22277_, 40.0D)
                .m_22268_(Attributes.f_22279_, 0.0D)
                .m_22268_(Attributes.f_22278_, 1D);
    }

    public double m_21133_(Attribute pAttribute) {
        double amount = super.m_21133_(pAttribute);
        // The client decides from the synced power flag and the server from the difficulty
        // setting, so both sides compute the same stats without syncing modifiers.
        boolean isPowerful = m_9236_().m_5776_() ? isPowerMode() : DifficultyModeUtil.isPowerBattleMode();
        if(isPowerful) {//强力模式
            if(pAttribute == Attributes.f_22276_) amount += 700.0D;
            if(pAttribute == Attributes.f_22281_) amount += 14.0D;
            // With base 16, power mode gives 36 in modes 1 and 2 and 76 in modes 3 and 4. On the
            // client, that phase comes from the synced mode bits.
            if(pAttribute == Attributes.f_22284_) amount += isDangerous() ? 60.0D : 20.0D;
            if(pAttribute == Attributes.f_22285_) amount += 20.0D;
        }
        return amount;
    }

    public boolean m_6469_(DamageSource pSource, float pAmount) {//自己的伤害和攻击不伤害自己
        if(this.ignoreDamageTime > 0) {//是无敌状态直接return false
            return false;
        }else if(pSource.m_7639_() == this || pSource.m_7640_() == this) {
            return false;
        } else {//非无敌状态：远处的攻击者（狂暴阶段下还有非生物来源）伤害衰减
            // With no living attacker, the starting value decides the case. In modes 3 and 4 the
            // value 99999 counts as far, so such sources are reduced; otherwise 0 leaves them
            // untouched.
            double distance = isDangerous() ? 99999.0D : 0.0;
            Entity attacker = pSource.m_7639_();
            if (attacker instanceof LivingEntity) {
                distance = m_20280_(attacker);
            }
            // m_20280_ is compared with 20 squared. For example, 30 damage from an attacker at 25
            // blocks (625 squared) arrives as 1.5.
            if(distance > 20.0D*20.0D) pAmount *= 0.05F;//超出20格的伤害衰减至5%

            return super.m_6469_(pSource, pAmount);
        }
    }

    protected float m_6515_(DamageSource pDamageSource, float pDamageAmount) {//减伤
        // Only sources that carry tag f_268490_ and not tag f_268738_ are scaled before super
        // handles them. 40 such damage becomes 20 normally, 10 in modes 3 and 4, and 4 in those
        // modes with power battle mode.
        if (pDamageSource.m_269533_(DamageTypeTags.f_268490_) && !pDamageSource.m_269533_(DamageTypeTags.f_268738_)) {
            float buffer = 0.5f;
            if(isDangerous()) buffer = DifficultyModeUtil.isPowerBattleMode() ? 0.1f : 0.25f;//狂暴阶段减伤更多，强力模式下更甚
            return super.m_6515_(pDamageSource, pDamageAmount * buffer);
        } else {
            return super.m_6515_(pDamageSource, pDamageAmount);
        }
    }

    /**
     * Calling super directly skips the override below, so this can lower health even while
     * ignoreDamageTime is running.
     */
    public void setOldHealth(float health) {//快速设置血量
        super.m_21153_(health);
    }

    public void m_21153_(float pHealth) //无敌时血量不能减少
    {
        // The current health is read through the overridden m_21223_, so before mode 4 it is never
        // below 1; raising health or keeping it equal always goes through.
        boolean isLost = pHealth < m_21223_();
        if(!isLost||ignoreDamageTime<=0)super.m_21153_(pHealth);
    }

    public float m_21223_() {//4阶段以前最低锁1血
        float health = super.m_21223_();
        // For example, a stored 0.3 reads as 1.0 in mode 2 but stays 0.3 in mode 4.
        return getModeType() < 4 ? Math.max(health, 1.0F) : health;
    }

    public void m_6667_(@NotNull DamageSource source) {
        if(getModeType() < 4&&!source.m_276093_(DamageTypes.f_286979_)) return;//4阶段以前只有这种伤害类型能致死
        // protectedPos is static, so this clears the stamps of every instance, not just this one.
        protectedPos.clear();//死亡时停止保护方块
		super.m_6667_(source);
	}

    public boolean m_6084_() {//不是4阶段时，只要未被移除都算存活
        // In modes 1 to 3, only m_213877_ ends the entity's life, and m_21224_ below always
        // reports false.
        return getModeType() < 4 ? !m_213877_() : super.m_6084_();
    }

    public boolean m_21224_() {//保证不进入死亡流程而死
        return getModeType() < 4 ? false : super.m_21224_();
    }

    public void m_8119_() {
        super.m_8119_();
        // The rest of the tick runs only while m_6084_ holds and the level's f_46443_ is false.
        if (!this.m_6084_()||this.m_9236_().f_46443_) return;
        // The break handler honours an entry for 40 ticks after this timestamp, until the next
        // refresh. Re-putting the same position refreshes it.
        if(this.f_19797_ % 40 == 0) protectedPos.put(GlobalPos.m_122643_(m_9236_().m_46472_(), m_20183_()), m_9236_().m_46467_());//每2秒保护当前方块
        if(this.ignoreDamageTime > 0) {//是无敌状态，直接缩减时间
            // The flag is cleared in the same tick that the counter goes from 1 to 0. Example: a
            // counter of 3 runs 3→2, 2→1, then 1→0 with the flag cleared.
            if(this.ignoreDamageTime == 1) setIgnoreDamage(false);//还剩1时直接关闭无敌
            this.ignoreDamageTime--;
        }
        // This runs one tick after the protection stamp. The flag is written only when it differs
        // from DifficultyModeUtil, and the client uses it in m_21133_.
        if(this.f_19797_ % 40 == 1){
            boolean isPowerful = DifficultyModeUtil.isPowerBattleMode();
            if(isPowerful != this.isPowerMode()) setPowerMode(isPowerful);
        }
        if(homePos!=null)this.m_146884_(homePos);
    }

    public float getATK() {//从属性中获取攻击力
        AttributeInstance instance = this.m_21051_(Attributes.f_22281_);
        // If the attribute instance is absent, 10 is used, which matches the base attack value in
        // createAttributes.
        if(instance != null) return (float) instance.m_22135_();
        else return 10;
    }

    /**
     * Static handlers on the Forge bus; they share state with the entity through the static maps
     * protectedPos and killed.
     */
    @Mod.EventBusSubscriber(modid = "immortalers_delight", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class SoulInfuserEntityEvents {
        /**
         * Concurrent map: onTick removes entries while iterating over it, which the weakly
         * consistent iterator of ConcurrentHashMap allows without a
         * ConcurrentModificationException.
         */
        public static final Map<GlobalPos, BlockState> protectedState = new ConcurrentHashMap<>();

        @SubscribeEvent
        public static void onTick(@Nonnull TickEvent.LevelTickEvent evt) {
            // Entries are written back at the start of their own server level's tick and then
            // removed, so each one is applied once.
            if(protectedState.isEmpty())return;
            if (evt.level == null || evt.level.m_5776_()) return;
            if (evt.phase.equals(TickEvent.Phase.START)){//在tick开始时恢复受保护的方块
                for(Map.Entry<GlobalPos, BlockState> entry : protectedState.entrySet()) {
                    // Entries for other dimensions are skipped and remain until that dimension's
                    // own level ticks.
                    if(!entry.getKey().m_122640_().equals(evt.level.m_46472_())) continue;
                    evt.level.m_46597_(entry.getKey().m_122646_(), entry.getValue());
                    protectedState.remove(entry.getKey());
                }
            }
        }
        @SubscribeEvent
        public static void onBlockBreak(BlockEvent.BreakEvent event) {//无差别保护方块
            // The key must be built the same way as in m_8119_, from the level's key and the block
            // position, or the lookup will miss.
            GlobalPos pos = GlobalPos.m_122643_(event.getPlayer().m_9236_().m_46472_(), event.getPos());
            if(protectedPos.containsKey(pos)){
                // Expired stamps are dropped and the break proceeds. With a stamp of 1000, a break
                // at time 1040 is refused and one at 1041 is allowed.
                if(event.getPlayer().m_9236_().m_46467_() > protectedPos.getOrDefault(pos,0L) + 40) protectedPos.remove(pos);
                else {
                    event.setResult(Event.Result.DENY);
                    event.setCanceled(true);
                }
            }
        }
        @SubscribeEvent(priority = EventPriority.LOWEST)
        public static void onOpUseCommand(CommandEvent event) {//记录被kill命令指定的生物
            // LOWEST priority plus the cancel check means this only records commands that no other
            // handler cancelled.
            if(event.isCanceled()) return;
            List<ParsedCommandNode<CommandSourceStack>> nodes = event.getParseResults().getContext().getNodes();
            if(nodes.isEmpty()) return;
            String rootNode = nodes.get(0).getNode().getName();
            if("kill".equals(rootNode)) {//命令是kill时检查目标
                ParseResults<CommandSourceStack> parse = event.getParseResults();
                // Only the form with a targets argument is handled; a bare kill returns here.
                boolean hasTargets = nodes.size() >= 2 && "targets".equals(nodes.get(1).getNode().getName());
                if(!hasTargets) return;
                // The context is rebuilt from the full input so the targets selector can be
                // resolved. A CommandSyntaxException means nothing is recorded.
                final CommandContext<CommandSourceStack> ctx = parse.getContext().build(parse.getReader().getString());
                try {
                    Collection<? extends Entity> entities = EntityArgument.m_91461_(ctx, "targets");
                    for(Entity entity : entities){
                        // Entities that are not living are not recorded.
                        if(entity instanceof LivingEntity living) killed.put(living.m_20148_(), TimekeepingTask.getImmortalTickTime());
                    }
                } catch (CommandSyntaxException ignored) {}
            }
        }
        /**
         * Returns true only while the recorded time is less than 100 units from now, and removes
         * stale entries on lookup. Example: recorded at 500, a call at 580 gives true; at 600 the
         * difference is exactly 100, so it returns false and removes the entry. An entity that was
         * never recorded gives false.
         */
        public static boolean needExemptEntity(LivingEntity entity) {
            if(killed.get(entity.m_20148_()) != null) {
                boolean needBreak = false;
                if(Math.abs(killed.get(entity.m_20148_()) - TimekeepingTask.getImmortalTickTime()) < 100) needBreak = true;
                if(!needBreak) killed.remove(entity.m_20148_());
                return needBreak;
            }
            else return false;
        }
    }

}
