/*
 * Runs two harmful damage-over-time effects that share one class, WEAK_POISON and WEAK_WITHER.
 * Each method picks its branch by comparing this instance with the registry entries.
 * isDurationEffectTickInControl decides which ticks act. On those ticks each variant first yields
 * to, or removes, its matching vanilla effect so only one stays. Otherwise it deals damage that
 * doubles per amplifier, never taking health below a floor.
 */
package com.meldevan.immortalers_delight.potion;

import com.meldevan.immortalers_delight.init.ImmortalersDelightMobEffect;

import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.AttributeMap;

import org.jetbrains.annotations.NotNull;

public class DamageOnTimeMobEffect extends BaseMobEffect {

    public DamageOnTimeMobEffect() {
        super(MobEffectCategory.HARMFUL, 0xFFFF6600);
    }

    @Override
    public void applyEffectTickInControl(LivingEntity pEntity, int amplifier) {
        // Floor the poison may not push health below: 1 under INEBRIATED, otherwise half the
        // m_21233_ value (20 gives 10).
        float minHealth;

        //凋灵 & 毒
        if (this == ImmortalersDelightMobEffect.WEAK_POISON.get()) {
            minHealth = pEntity.m_21023_(ImmortalersDelightMobEffect.INEBRIATED.get())?1:pEntity.m_21233_()*0.5f;
            // When vanilla f_19614_ is also present, the lower level is removed and nothing is
            // dealt this tick. On equal levels the vanilla one goes and WEAK_POISON stays.
            if(pEntity.m_21023_(MobEffects.f_19614_)){
                MobEffectInstance instance = pEntity.m_21124_(MobEffects.f_19614_);
                int lv = instance!=null?instance.m_19564_():0;
                if(lv > amplifier){
                    pEntity.m_21195_(ImmortalersDelightMobEffect.WEAK_POISON.get());
                }else{
                    pEntity.m_21195_(MobEffects.f_19614_);
                }
            }else if(pEntity.m_21223_()>minHealth
                     && (pEntity.m_6336_() != MobType.f_21641_)
            ){//免疫
                // Damage doubles per amplifier (0 gives 1, 2 gives 4), is raised by 1.6 under
                // INEBRIATED, then is cut to the gap above the floor (health 11, floor 10 gives 1).
                float realDamage = pEntity.m_21023_(ImmortalersDelightMobEffect.INEBRIATED.get())?1.6f*(1<<amplifier):1<<amplifier;
                if(realDamage>pEntity.m_21223_()-minHealth){
                    realDamage = pEntity.m_21223_()-minHealth;
                }
                pEntity.m_6469_(pEntity.m_269291_().m_269425_(), realDamage);
            }
        }
        if (this == ImmortalersDelightMobEffect.WEAK_WITHER.get()) {
            // Same level rule as the poison branch, here against vanilla f_19615_.
            if(pEntity.m_21023_(MobEffects.f_19615_)){
                MobEffectInstance instance = pEntity.m_21124_(MobEffects.f_19615_);
                int lv = instance!=null?instance.m_19564_():0;
                if(lv > amplifier){
                    pEntity.m_21195_(ImmortalersDelightMobEffect.WEAK_WITHER.get());
                }else{
                    pEntity.m_21195_(MobEffects.f_19615_);
                }
            }else if(pEntity.m_21223_() > 1.f){
                // At or below 1 health nothing happens. A hit of 1<<amplifier that would reach
                // current health instead sets health to exactly 1 (amplifier 2 on health 3 leaves
                // 1).
                float damage = 1<<amplifier;
                if(damage >= pEntity.m_21223_()){
                    pEntity.m_21153_(1.0f);
                }else{
                    pEntity.m_6469_(pEntity.m_269291_().m_269251_(), damage);
                }
            }
        }
    }
    @Override
    public void m_6385_(@NotNull LivingEntity pLivingEntity, @NotNull AttributeMap pAttributeMap, int pAmplifier) {
        // Only the side where f_46443_ is false runs m_6742_; the other side just forwards to
        // super.
        if(pLivingEntity.m_9236_().f_46443_){
            super.m_6385_(pLivingEntity, pAttributeMap, pAmplifier);
            return;
        }

        // m_6742_ runs only while m_6084_ holds, and super is called afterwards either way.
        if(pLivingEntity.m_6084_()){
            this.m_6742_(pLivingEntity,pAmplifier);
        }
        super.m_6385_(pLivingEntity, pAttributeMap, pAmplifier);
    }

    @Override
    public boolean isDurationEffectTickInControl(int duration, int amplifier) {
        //实现缓慢扣血的效果.
        //凋灵 & 毒
        if (this == ImmortalersDelightMobEffect.WEAK_POISON.get()) {
            // Acts only when the duration value is a multiple of 40 (200, 160, 120 …), WEAK_WITHER
            // on multiples of 50; any other instance acts on every tick.
            return duration % 40 == 0;
        }if (this == ImmortalersDelightMobEffect.WEAK_WITHER.get()) {
            return duration % 50 == 0;
        }
        return true;
    }
}
