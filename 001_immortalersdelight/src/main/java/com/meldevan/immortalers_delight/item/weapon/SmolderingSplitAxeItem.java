/*
 * Builds heat on melee hits and, once heat is full, enters a Burning state that raises attack
 * damage and mining speed and makes each hit burst against nearby creatures. Heat, the tick of the
 * last hit or decay step, and the Burning flag live in the stack's tag. Events.onLivingHurt raises
 * heat through addHeat. The hit callback, the inventory tick and the handler all call updateHeat
 * first, so one heat decays per DECAY_TICKS before anything reads it. isBurning reads only the
 * stored flag, so mining speed and attack modifiers follow whatever updateHeat or addHeat last
 * wrote.
 */
package com.meldevan.immortalers_delight.item.weapon;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.Multimap;
import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;
import com.meldevan.immortalers_delight.init.ImmortalersDelightTags;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.DiggerItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Tiers;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

public class SmolderingSplitAxeItem extends DiggerItem {
    /**
     * Tag keys on the stack. LAST_HIT holds the tick of the last hit or of the last decay step,
     * not only of hits.
     */
    private static final String HEAT = "SmolderingHeat";
    private static final String LAST_HIT = "SmolderingLastHit";
    private static final String BURNING = "SmolderingBurning";
    private static final int MAX_HEAT = 5;
    /**
     * One heat is lost for each full DECAY_TICKS game ticks since LAST_HIT.
     */
    private static final int DECAY_TICKS = 60;
    private static final float BURNING_MINING_MULTIPLIER = 2.0F;
    /**
     * Resolved against the damage-type registry in explodeAround to build the direct target's
     * damage source.
     */
    private static final ResourceKey<DamageType> DIRECT_HIT_BURST = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation("immortalers_delight", "smoldering_split_axe_explosion"));

    public SmolderingSplitAxeItem(Item.Properties properties) {
        super(5.0F, -3.1F, Tiers.IRON, ImmortalersDelightTags.Blocks.MINEABLE_HAMMER, properties);
    }

    public static boolean isBurning(ItemStack stack) {
        // A stack with no tag counts as not Burning.
        return stack.m_41782_() && stack.m_41783_().m_128471_(BURNING);
    }

    @Override
    public float m_8102_(ItemStack stack, BlockState state) {
        float speed = super.m_8102_(stack, state);
        // Doubling applies only to MINEABLE_HAMMER blocks, the same tag the constructor passes to
        // the superclass.
        if (isBurning(stack) && state.m_204336_(ImmortalersDelightTags.Blocks.MINEABLE_HAMMER)) {
            return speed * BURNING_MINING_MULTIPLIER;
        }
        return speed;
    }

    @Override
    public void m_7373_(ItemStack stack, @Nullable Level level, List<Component> tooltip, TooltipFlag flag) {
        super.m_7373_(stack, level, tooltip, flag);
        tooltip.add(Component.m_237115_("tooltip.immortalers_delight.smoldering_split_axe").m_130940_(ChatFormatting.GRAY));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getAttributeModifiers(EquipmentSlot slot, ItemStack stack) {
        // Rebuild the main-hand modifiers, raising attack damage while Burning.
        if (slot != EquipmentSlot.MAINHAND) {
            // Other slots use the superclass result without the stack, so the Burning bonus
            // applies only in the main hand.
            return super.m_7167_(slot);
        }

        Multimap<Attribute, AttributeModifier> modifiers = HashMultimap.create();
        boolean burning = isBurning(stack);
        // Burning grants 12 total attack damage (+1 base damage, like other tools).
        modifiers.put(Attributes.f_22281_, new AttributeModifier(f_41374_, "Tool modifier", burning ? 11.0D : 7.0D, AttributeModifier.Operation.ADDITION));
        // Attack speed is the same whether or not the axe is Burning.
        modifiers.put(Attributes.f_22283_, new AttributeModifier(f_41375_, "Tool modifier", -3.1D, AttributeModifier.Operation.ADDITION));
        return modifiers;
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        boolean result = super.m_7579_(stack, target, attacker);
        // Heat is only decayed and read here; Events raises it through addHeat. While heat stays
        // at MAX_HEAT, each hit here bursts.
        int heat = updateHeat(stack, attacker.m_9236_().m_46467_());
        if (heat >= MAX_HEAT && !attacker.m_9236_().f_46443_) {
            explodeAround(target, attacker);
        }
        return result;
    }

    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        super.m_6883_(stack, level, entity, slot, selected);
        // Decay runs each inventory tick once a hit is recorded, so Burning and its bonuses lapse
        // on time even if the axe is not swung. Without this, the flag would stay set until the
        // next hit.
        if (!level.f_46443_ && stack.m_41782_() && stack.m_41783_().m_128441_(LAST_HIT)) {
            updateHeat(stack, level.m_46467_());
        }
    }

    private static int updateHeat(ItemStack stack, long gameTime) {
        CompoundTag tag = stack.m_41784_();
        int heat = tag.m_128451_(HEAT);
        long lastHit = tag.m_128454_(LAST_HIT);
        // A LAST_HIT of 0 or less means no hit yet, so nothing decays. Example: heat 5, LAST_HIT
        // 100 and game time 250 give 150 / 60 = 2 intervals and heat 3, and LAST_HIT moves to 220,
        // keeping the 30 leftover ticks toward the next step.
        long intervals = lastHit <= 0L ? 0L : Math.max(0L, (gameTime - lastHit) / DECAY_TICKS);
        if (intervals > 0L) {
            // Capping before the int cast keeps a huge gap from wrapping to a negative count.
            heat = Math.max(0, heat - (int) Math.min(intervals, Integer.MAX_VALUE));
            tag.m_128356_(LAST_HIT, lastHit + intervals * DECAY_TICKS);
        }
        // Burning holds only while heat is full and the last decay step is within the decay window.
        boolean burning = heat >= MAX_HEAT && gameTime - tag.m_128454_(LAST_HIT) < DECAY_TICKS;
        tag.m_128405_(HEAT, heat);
        tag.m_128379_(BURNING, burning);
        return heat;
    }

    private static void addHeat(ItemStack stack, long gameTime) {
        // Apply decay first, then add one heat for this hit.
        int heat = updateHeat(stack, gameTime);
        // Heat is capped at MAX_HEAT, and LAST_HIT restarts the decay window at this tick, so hits
        // less than DECAY_TICKS apart keep Burning. Example: a decayed heat of 4 becomes 5 and
        // sets Burning.
        stack.m_41784_().m_128405_(HEAT, Math.min(MAX_HEAT, heat + 1));
        stack.m_41784_().m_128356_(LAST_HIT, gameTime);
        stack.m_41784_().m_128379_(BURNING, heat + 1 >= MAX_HEAT);
    }

    private static void explodeAround(LivingEntity center, LivingEntity attacker) {
        Level level = center.m_9236_();
        // The box reaches 1.5 blocks each way from the target's mid-height, a 3x3x3 cube.
        double centerY = center.m_20186_() + center.m_20206_() * 0.5D;
        AABB area = new AABB(center.m_20185_() - 1.5D, centerY - 1.5D, center.m_20189_() - 1.5D,
                center.m_20185_() + 1.5D, centerY + 1.5D, center.m_20189_() + 1.5D);
        DamageSource explosion = level.m_269111_().m_269036_(attacker, attacker);
        // The struck target takes the axe's own damage type; others nearby take explosion damage.
        DamageSource directHitBurst = new DamageSource(level.m_9598_().m_175515_(Registries.f_268580_)
                .m_246971_(DIRECT_HIT_BURST), attacker, attacker);
        // The attacker is excluded. Every other living entity in the box that passes m_6084_ takes
        // 5 damage, and the struck target is included.
        for (LivingEntity target : level.m_6443_(LivingEntity.class, area, entity -> entity.m_6084_() && entity != attacker)) {
            target.m_6469_(target == center ? directHitBurst : explosion, 5.0F);
        }
        level.m_5594_(null, center.m_20183_(), SoundEvents.f_11913_, SoundSource.PLAYERS, 0.45F, 1.45F);
        // Particles are sent only through a ServerLevel.
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.m_8767_(ParticleTypes.f_123813_, center.m_20185_(), center.m_20186_() + center.m_20206_() * 0.5D, center.m_20189_(), 1, 0.1D, 0.1D, 0.1D, 0.0D);
        }
    }

    @Mod.EventBusSubscriber(modid = "immortalers_delight", bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class Events {
        @SubscribeEvent
        public static void onLivingHurt(LivingHurtEvent event) {
            DamageSource source = event.getSource();
            if (event.getEntity().m_9236_().f_46443_
                    || (!source.m_276093_(DamageTypes.f_268464_)
                    && !source.m_276093_(DamageTypes.f_268566_)
                    && !source.m_276093_(DamageTypes.f_268511_))) {
                return;
            }
            // An indirect source, whose direct entity differs from the attacker, is skipped.
            if (!(source.m_7639_() instanceof LivingEntity attacker) || source.m_7640_() != attacker) {
                return;
            }
            ItemStack stack = attacker.m_21205_();
            if (!stack.m_150930_(ImmortalersDelightItems.SMOLDERING_SPLIT_AXE.get())) {
                return;
            }
            int heat = updateHeat(stack, attacker.m_9236_().m_46467_());
            // Example: a decayed heat of 4 qualifies, and addHeat below then makes it 5.
            boolean entersBurning = heat >= MAX_HEAT - 1; // Four heat becomes Burning after this hit.
            if (entersBurning) {
                // A stack already Burning skips the bonus but still applies m_20254_(3) to the
                // hurt entity.
                if (!stack.m_41784_().m_128471_(BURNING)) {
                    // Bonus damage only on the hit that enters Burning.
                    event.setAmount(event.getAmount() + 4.0F);
                }
                event.getEntity().m_20254_(3);
            }
            // Heat is added last, so the checks above see the value from before this hit.
            addHeat(stack, attacker.m_9236_().m_46467_());
        }
    }
}
