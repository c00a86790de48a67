/*
 * Antique that can stack only to one and gives the holder a fixed +0.4 additive modifier to
 * Forge's step height addition attribute while its bag is the chosen one. Its hooks are empty, and
 * because isTick keeps the default false it is never ticked.
 */
package com.meldevan.immortalers_delight.item.antique;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.UUID;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.ForgeMod;

public class RaggedPaperClipsItem extends AbstractAntiqueItem{
    public RaggedPaperClipsItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers() {
        // A new map is built on each call, but the modifier inside always has the same UUID and
        // amount.
        ImmutableMultimap.Builder<Attribute, AttributeModifier> builder = ImmutableMultimap.builder();
        //这里使用稳定的UUID因为非装备的工具属性不会被自动移除，
        //因从背包中移出等故重新加载该物品的属性后，
        //如果不是同一个UUID则既有旧属性，也又新属性，导致属性累加。
        builder.put(ForgeMod.STEP_HEIGHT_ADDITION.get(), new AttributeModifier(UUID.fromString("7ba2fe98-395e-4c61-95d1-8fcf7e45a9a9"), "Tool modifier", 0.4d, AttributeModifier.Operation.ADDITION));
        // AntiqueBagHandler adds this modifier each tick and removes it on the next, using this
        // same map.
        return builder.build();
    }

    @Override
    public void onPlace(Player player, Level level) {

    }

    @Override
    public void onTake(Player player, Level level) {

    }

    @Override
    public void onTick(Player player, Level level) {

    }
}
