// Stand-in for Minecraft's living entity: health and absorption, hands, brain, effects and who hurt it last; tick and hurt post Forge's living events where the game does.
package net.minecraft.world.entity;

import java.util.ConcurrentModificationException;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.Brain;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHealEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class LivingEntity extends Entity {
    private final Map<MobEffect, MobEffectInstance> f_20945_ = new HashMap<>();
    private final AttributeMap attributes;
    private final Brain<?> brain = new Brain<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
    protected ItemStack f_20935_ = ItemStack.f_41583_;
    protected int f_20936_;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private float health;
    private float absorption;
    private LivingEntity lastHurtByMob;
    private int lastHurtByMobTimestamp;
    private double groundY;
    public int f_20916_;
    public int f_20919_;
    /** The move input: sideways, up and forward. */
    public float f_20900_;
    public float f_20901_;
    public float f_20902_;
    public float f_20883_;
    public float f_20885_;
    private float speed;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        this.attributes = new AttributeMap(DefaultAttributes.m_22297_(type));
        this.health = m_21233_();
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(health, m_21233_()));
    }

    public float m_6103_() {
        return absorption;
    }

    public void m_7911_(float absorption) {
        this.absorption = Math.max(0, absorption);
    }

    public LivingEntity m_21188_() {
        return lastHurtByMob;
    }

    /** The tick count at which the last one that hurt it did. */
    public int m_21213_() {
        return lastHurtByMobTimestamp;
    }

    /** What /kill does to a living entity: the kill damage, without limit. */
    @Override
    public void m_6074_() {
        m_6469_(m_269291_().m_287172_(), Float.MAX_VALUE);
    }

    /** The damage left after magic protection; the stand-in's entities have none. */
    protected float m_6515_(DamageSource source, float amount) {
        return amount;
    }

    public float m_21233_() {
        return (float) m_21133_(Attributes.f_22276_);
    }

    /** Forge's heal event may change or cancel the amount. */
    public void m_5634_(float amount) {
        LivingHealEvent event = new LivingHealEvent(this, amount);
        if (!MinecraftForge.EVENT_BUS.post(event) && health > 0) {
            m_21153_(health + event.getAmount());
        }
    }

    public AttributeMap m_21204_() {
        return attributes;
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.m_22146_(attribute);
    }

    public double m_21133_(Attribute attribute) {
        return m_21051_(attribute).m_22135_();
    }

    public void m_7910_(float speed) {
        this.speed = speed;
    }

    @Override
    public float m_6080_() {
        return f_20885_;
    }

    public void m_5616_(float yHeadRot) {
        this.f_20885_ = yHeadRot;
    }

    /** Turns the body toward the way it walks; returns the walked amount. */
    protected float m_5632_(float bodyYaw, float movementAmount) {
        f_20883_ += Mth.m_14177_(bodyYaw - f_20883_) * 0.3F;
        return movementAmount;
    }

    /** The extra jump height of the Jump Boost effect. */
    public float m_285755_() {
        MobEffectInstance jump = m_21124_(MobEffects.f_19603_);
        return jump == null ? 0.0F : 0.1F * (jump.m_19564_() + 1);
    }

    /**
     * Moves by the input, turned to the facing, at the entity's speed. The stand-in has no
     * falling: a jump lifts it and gravity brings it back to the height it jumped from.
     */
    public void m_7023_(Vec3 input) {
        double yaw = Math.toRadians(m_146908_());
        double dx = (input.f_82479_ * Math.cos(yaw) - input.f_82481_ * Math.sin(yaw)) * speed;
        double dz = (input.f_82481_ * Math.cos(yaw) + input.f_82479_ * Math.sin(yaw)) * speed;
        double dy = m_20184_().f_82480_;
        if (m_20096_() && dy > 0) {
            groundY = m_20186_();
            m_6853_(false);
        }
        double y = m_20186_();
        if (!m_20096_()) {
            y += dy;
            dy = (dy - 0.08) * 0.98;
            if (y <= groundY) {
                y = groundY;
                m_6853_(true);
            }
        }
        m_6034_(m_20185_() + dx, y, m_20189_() + dz);
        m_20334_(dx, m_20096_() ? 0 : dy, dz);
    }

    /** Dying drops what the entity carries. */
    public void m_6667_(DamageSource source) {
        if (!m_9236_().f_46443_) {
            m_5907_();
        }
    }

    /** What a living entity carries beside its loot; most carry nothing. */
    protected void m_5907_() {
    }

    /** A stack that changed in a slot (item, count or tag) swaps its attribute modifiers for the new stack's. */
    private void m_21319_() {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack last = lastEquipment.getOrDefault(slot, ItemStack.f_41583_);
            ItemStack now = m_6844_(slot);
            if (!ItemStack.m_150942_(last, now) || last.m_41613_() != now.m_41613_()) {
                attributes.m_22161_(last.m_41638_(slot));
                attributes.m_22178_(now.m_41638_(slot));
                lastEquipment.put(slot, now.m_41777_());
            }
        }
    }

    public boolean m_21224_() {
        return m_21223_() <= 0;
    }

    @Override
    public boolean m_6084_() {
        return !m_213877_() && m_21223_() > 0;
    }

    @Override
    public boolean m_6087_() {
        return !m_213877_();
    }

    /** Saves the health and the active effects. */
    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("Health", health);
        tag.m_128365_("Attributes", attributes.m_22180_());
        if (!f_20945_.isEmpty()) {
            ListTag effects = new ListTag();
            f_20945_.values().forEach(instance -> effects.add(instance.m_19555_(new CompoundTag())));
            tag.m_128365_("ActiveEffects", effects);
        }
    }

    /** Loaded effects are put back as they were, without the events of a new effect. */
    @Override
    protected void m_7378_(CompoundTag tag) {
        attributes.m_22168_(tag.m_128437_("Attributes", 10));
        if (tag.m_128425_("Health", 99)) {
            m_21153_(tag.m_128457_("Health"));
        }
        ListTag effects = tag.m_128437_("ActiveEffects", 10);
        for (int i = 0; i < effects.size(); i++) {
            MobEffectInstance instance = MobEffectInstance.m_19560_(effects.m_128728_(i));
            if (instance != null) {
                f_20945_.put(instance.m_19544_(), instance);
            }
        }
    }

    public MobType m_6336_() {
        return MobType.f_21640_;
    }

    public RandomSource m_217043_() {
        return f_19796_;
    }

    public Brain<?> m_6274_() {
        return brain;
    }

    public ItemStack m_6844_(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.f_41583_);
    }

    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return m_6844_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    public void m_21008_(InteractionHand hand, ItemStack stack) {
        m_8061_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    /** The break of an item in a slot is shown to the players around; here it is recorded on the level. */
    public void m_21166_(EquipmentSlot slot) {
        m_9236_().eventsAndSounds.add("item broke in " + slot + " of " + this);
    }

    public void m_21190_(InteractionHand hand) {
        m_21166_(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    /** Starts using the stack in the hand for its use duration; the living tick counts it down. */
    public void m_6672_(InteractionHand hand) {
        ItemStack stack = m_21120_(hand);
        if (!stack.m_41619_() && !m_6117_()) {
            f_20935_ = stack;
            f_20936_ = stack.m_41779_();
            usedHand = hand;
        }
    }

    public boolean m_6117_() {
        return !f_20935_.m_41619_();
    }

    public ItemStack m_21211_() {
        return f_20935_;
    }

    public int m_21212_() {
        return f_20936_;
    }

    public InteractionHand m_7655_() {
        return usedHand;
    }

    /** One tick of use while the same item stays in the hand; at the end of the duration the use completes on the server. */
    protected void m_21329_() {
        if (!m_6117_()) {
            return;
        }
        if (!ItemStack.m_41656_(m_21120_(usedHand), f_20935_)) {
            m_5810_();
            return;
        }
        f_20935_ = m_21120_(usedHand);
        f_20935_.m_41731_(m_9236_(), this, f_20936_);
        if (--f_20936_ == 0 && !m_9236_().f_46443_) {
            ItemStack result = f_20935_.m_41671_(m_9236_(), this);
            MinecraftForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this));
            if (result != f_20935_) {
                m_21008_(usedHand, result);
            }
            m_5810_();
        }
    }

    /** Letting go of the use button before the end: the item is told how many ticks were left. */
    public void m_21253_() {
        if (m_6117_()) {
            f_20935_.m_41674_(m_9236_(), this, f_20936_);
        }
        m_5810_();
    }

    public void m_5810_() {
        f_20935_ = ItemStack.f_41583_;
        f_20936_ = 0;
    }

    public boolean m_21023_(MobEffect effect) {
        return f_20945_.containsKey(effect);
    }

    public MobEffectInstance m_21124_(MobEffect effect) {
        return f_20945_.get(effect);
    }

    public Map<MobEffect, MobEffectInstance> m_21221_() {
        return f_20945_;
    }

    /** Undead are not affected by regeneration or poison. */
    public boolean m_7301_(MobEffectInstance instance) {
        return m_6336_() != MobType.f_21641_ || instance.m_19544_() != MobEffects.f_19605_ && instance.m_19544_() != MobEffects.f_19614_;
    }

    public final boolean m_7292_(MobEffectInstance instance) {
        return m_147207_(instance, null);
    }

    public boolean m_147207_(MobEffectInstance instance, Entity source) {
        if (!m_7301_(instance)) {
            return false;
        }
        MobEffectInstance current = f_20945_.get(instance.m_19544_());
        if (current == null) {
            f_20945_.put(instance.m_19544_(), instance);
            m_147190_(instance, source);
            return true;
        }
        if (current.m_19558_(instance)) {
            m_141973_(current, true, source);
            return true;
        }
        return false;
    }

    /** A new effect applies its attribute modifiers on the server. */
    protected void m_147190_(MobEffectInstance instance, Entity source) {
        if (!m_9236_().f_46443_) {
            instance.m_19544_().m_6385_(this, attributes, instance.m_19564_());
        }
    }

    /** A strengthened or lengthened effect applies its attribute modifiers again. */
    protected void m_141973_(MobEffectInstance instance, boolean reapply, Entity source) {
        if (reapply) {
            m_147190_(instance, source);
        }
    }

    public boolean m_21195_(MobEffect effect) {
        return f_20945_.remove(effect) != null;
    }

    /** Ticks each effect and drops the ones run out; an effect changing the map mid-tick ends this tick's pass, as in the game. */
    protected void m_21217_() {
        Iterator<MobEffect> iterator = f_20945_.keySet().iterator();
        try {
            while (iterator.hasNext()) {
                MobEffectInstance instance = f_20945_.get(iterator.next());
                if (!instance.m_19552_(this) && !m_9236_().f_46443_) {
                    iterator.remove();
                }
            }
        } catch (ConcurrentModificationException ignored) {
        }
    }

    @Override
    public void m_8119_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingTickEvent(this))) {
            return;
        }
        if (f_20916_ > 0) {
            f_20916_--;
        }
        m_21329_();
        m_21319_();
        m_21217_();
        m_7023_(new Vec3(f_20900_, f_20901_, f_20902_));
        m_5632_(m_146908_(), 0.0F);
        if (m_21224_() && ++f_20919_ >= 20) {
            m_146870_();
        }
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount)) || m_9236_().f_46443_ || m_21224_()) {
            return false;
        }
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        amount = MinecraftForge.EVENT_BUS.post(hurt) ? 0 : hurt.getAmount();
        if (amount <= 0) {
            return false;
        }
        if (source.m_7639_() instanceof LivingEntity attacker) {
            lastHurtByMob = attacker;
            lastHurtByMobTimestamp = f_19797_;
        }
        amount = m_6515_(source, amount);
        float absorbed = Math.min(absorption, amount);
        m_7911_(absorption - absorbed);
        amount -= absorbed;
        LivingDamageEvent damage = new LivingDamageEvent(this, source, amount);
        amount = MinecraftForge.EVENT_BUS.post(damage) ? 0 : damage.getAmount();
        if (amount != 0) {
            m_21153_(m_21223_() - amount);
            f_20916_ = 10;
            if (m_21224_()) {
                m_6667_(source);
            }
            m_9236_().eventsAndSounds.add(this + " hurt by " + source + " for " + amount + ", health " + health);
        }
        return true;
    }
}
