/*
 * Lowers incoming damage for entities holding one of five resistance effects built on this class.
 * The nested Forge subscriber handles LivingHurtEvent where f_46443_ is false. When the source's
 * m_7639_ is a living entity, the attacker's m_6336_ picks the resistance to look up. Damage is
 * then divided by its level plus two, and extra effects are granted, some only in power-battle
 * mode. With no living attacker, the surroundings resistance subtracts a flat amount instead.
 */
package com.meldevan.immortalers_delight.potion;

import com.meldevan.immortalers_delight.init.ImmortalersDelightMobEffect;
import com.meldevan.immortalers_delight.util.DifficultyModeUtil;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import vectorwing.farmersdelight.common.registry.ModEffects;

public class DamageResistMobEffect extends BaseMobEffect{
    public DamageResistMobEffect() {
        super(MobEffectCategory.BENEFICIAL, 0x7A303C);
    }
    @Override
    public boolean isDurationEffectTickInControl(int duration, int amplifier) {
        return true;
    }

    @Mod.EventBusSubscriber(modid = "immortalers_delight",bus = Mod.EventBusSubscriber.Bus.FORGE)
    public static class DamageResistPotionEffect{
        @SubscribeEvent
        public static void onCreatureHurt(LivingHurtEvent evt) {
            // Already-canceled events and sources tagged DamageTypeTags.f_268630_ are left
            // untouched.
            if(evt.isCanceled()
                    || evt.getSource().m_269533_(DamageTypeTags.f_268630_)){
                return;
            }
            // Read once per event; it picks the stronger bonus effects below and the surroundings
            // formula.
            boolean isPowerful = DifficultyModeUtil.isPowerBattleMode();

            LivingEntity hurtOne = evt.getEntity();
            LivingEntity attacker = null;
            // Only a living m_7639_ counts as an attacker; any other or null source goes to the
            // surroundings branch.
            if(evt.getSource().m_7639_() instanceof LivingEntity) {
                attacker = (LivingEntity)evt.getSource().m_7639_();
            }
            if (!hurtOne.m_9236_().f_46443_) {
                if(attacker!= null){
                    //伤害抗性
                    float damage = evt.getAmount();

                    // Each branch divides by the getTruthUsingAmplifier level plus two, so level 0
                    // halves and level 1 leaves a third (9 becomes 3). An attacker of any other
                    // m_6336_ leaves damage unchanged.
                    if(attacker.m_6336_() == MobType.f_21641_){//不死生物
                        MobEffectInstance thisEffect = hurtOne.m_21124_(ImmortalersDelightMobEffect.RESISTANCE_TO_UNDEAD.get());
                        // Resistance applies only if the instance's m_19544_ is a BaseMobEffect,
                        // the type that supplies getTruthUsingAmplifier.
                        if (thisEffect != null && thisEffect.m_19544_() instanceof BaseMobEffect baseMobEffect) {
                            int lv = baseMobEffect.getTruthUsingAmplifier(thisEffect.m_19564_());
                            damage/=(lv +2);
                            if(isPowerful){
                                // Power-battle mode adds VITALITY for 40 ticks at the resistance's
                                // own m_19564_ value.
                                hurtOne.m_7292_(new MobEffectInstance(ImmortalersDelightMobEffect.VITALITY.get(), 40, thisEffect.m_19564_()));
                            }
                        }
                    }else if(attacker.m_6336_() == MobType.f_21642_){//节肢生物
                        MobEffectInstance thisEffect = hurtOne.m_21124_(ImmortalersDelightMobEffect.RESISTANCE_TO_ARTHROPOD.get());
                        if (thisEffect != null && thisEffect.m_19544_() instanceof BaseMobEffect baseMobEffect) {
                            int lv = baseMobEffect.getTruthUsingAmplifier(thisEffect.m_19564_());
                            damage/=(lv +2);

                            // Duration scales with the raw m_19564_ value: 0 gives 20 ticks, 2
                            // gives 40, always at amplifier 3.
                            hurtOne.m_7292_(new MobEffectInstance(MobEffects.f_19596_,(thisEffect.m_19564_()+2)*10, 3));
                            if(isPowerful){
                                hurtOne.m_7292_(new MobEffectInstance(ImmortalersDelightMobEffect.RELIEVE_POISON.get(),(thisEffect.m_19564_()+2)*10, 3));
                            }
                        }
                    }else if(attacker.m_6336_() == MobType.f_21644_){//水元素
                        MobEffectInstance thisEffect = hurtOne.m_21124_(ImmortalersDelightMobEffect.RESISTANCE_TO_ABYSSAL.get());
                        if (thisEffect != null && thisEffect.m_19544_() instanceof BaseMobEffect baseMobEffect) {
                            int lv = baseMobEffect.getTruthUsingAmplifier(thisEffect.m_19564_());
                            damage/=(lv +2);

                            // Power-battle mode picks f_19592_ over f_19608_; it lasts (m_19564_ +
                            // 2) * 40 ticks, so 80 at 0.
                            MobEffectInstance oxygenBuff = new MobEffectInstance(isPowerful?MobEffects.f_19592_:MobEffects.f_19608_, (thisEffect.m_19564_()+2)*40, thisEffect.m_19564_());
                            hurtOne.m_7292_(oxygenBuff);

                            // Power-battle mode grants f_19601_ for one tick instead of a 52-tick
                            // COMFORT, both at the resistance's m_19564_.
                            MobEffectInstance healBuff = isPowerful
                                    ? new MobEffectInstance(MobEffects.f_19601_, 1, thisEffect.m_19564_())
                                    : new MobEffectInstance(ModEffects.COMFORT.get(),52, thisEffect.m_19564_());
                            hurtOne.m_7292_(healBuff);
                            hurtOne.m_7292_(new MobEffectInstance(MobEffects.f_19593_,(thisEffect.m_19564_()+2)*40, thisEffect.m_19564_()));
                        }
                    }else if(attacker.m_6336_() == MobType.f_21643_){//侵略者
                        MobEffectInstance thisEffect = hurtOne.m_21124_(ImmortalersDelightMobEffect.RESISTANCE_TO_ILLAGER.get());
                        if (thisEffect != null && thisEffect.m_19544_() instanceof BaseMobEffect baseMobEffect) {
                            int lv = baseMobEffect.getTruthUsingAmplifier(thisEffect.m_19564_());
                            damage/=(lv +2);
                            if(isPowerful){
                                // Duration multiplier drops from 40 to 10 above 3: 2 gives 4 * 40
                                // = 160 ticks, 4 gives 6 * 10 = 60.
                                hurtOne.m_7292_(new MobEffectInstance(MobEffects.f_19606_, (thisEffect.m_19564_()+2)*(thisEffect.m_19564_() > 3?10:40), thisEffect.m_19564_()));
                            }
                        }
                    }
                    // Written back even when no resistance matched, leaving the amount as it was.
                    evt.setAmount(Math.max(damage,0));

                }else{//环境抗性
                    MobEffectInstance thisEffect = hurtOne.m_21124_(ImmortalersDelightMobEffect.RESISTANCE_TO_SURROUNDINGS.get());
                    if (thisEffect != null && thisEffect.m_19544_() instanceof BaseMobEffect baseMobEffect) {
                        int lv = baseMobEffect.getTruthUsingAmplifier(thisEffect.m_19564_());
                        // Normal mode subtracts 0.4 + 0.15 * (2 << lv): lv 0 removes 0.7, lv 1
                        // removes 1.0, lv 2 removes 1.6. Power-battle mode removes lv + 2 instead
                        // (lv 1 removes 3). Both floor at 0.
                        int buffer = 2<<lv;
                        if(isPowerful){
                            evt.setAmount(Math.max(evt.getAmount()-(lv +2),0));
                        }else{
                            evt.setAmount(Math.max(evt.getAmount()-0.4f-0.15f*buffer,0));
                        }
                    }
                }
            }
        }
    }
}
