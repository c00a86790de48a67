/*
 * Antique that always asks to be ticked and, while it is the first such item in the chosen bag,
 * heals the player every 300 ticks and reapplies effects every 100 ticks. It has no attribute
 * modifiers, and its place and take hooks do nothing.
 */
package com.meldevan.immortalers_delight.item.antique;

import com.google.common.collect.Multimap;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class NoBurningFireItem extends AbstractAntiqueItem{
    public NoBurningFireItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers() {
        return EMPTY.build();
    }

    @Override
    public void onPlace(Player player, Level level) {

    }

    @Override
    public void onTake(Player player, Level level) {

    }

    @Override
    public boolean isTick(Player player, Level level) {
        return true;
    }

    @Override
    public void onTick(Player player,Level level) {
        // Runs when the player's f_19797_ counter is a multiple of 300 and heals a tenth of
        // maxHealth, for example 2 when maxHealth is 20; nothing happens at full health or at 0 or
        // below.
        if(player.f_19797_ % 300 == 0){
            float maxHealth = player.m_21233_();
            if(player.m_21223_() < maxHealth && player.m_21223_() > 0){
                player.m_5634_(maxHealth*0.1f);
            }
        }

        if(player.f_19797_ % 100 == 0){
            //水中减速与虚弱
            if(player.m_20069_()){
                // Each effect lasts 120 ticks against a 100-tick reapply period, so the 20-tick
                // overlap keeps it going without gaps.
                MobEffectInstance slowness = new MobEffectInstance(MobEffects.f_19597_,120,0);
                player.m_7292_(slowness);

                MobEffectInstance weakness = new MobEffectInstance(MobEffects.f_19613_,120,0);
                player.m_7292_(weakness);
            }

            //火免疫
            MobEffectInstance fireResistance = new MobEffectInstance(MobEffects.f_19607_,120,0,false,false);
            player.m_7292_(fireResistance);
        }


    }
}
