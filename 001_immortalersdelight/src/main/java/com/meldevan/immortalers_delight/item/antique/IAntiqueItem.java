/*
 * Contract for items that can sit in an antique bag: the attribute modifiers the bag adds to its
 * holder, hooks for placing and taking, and a per-tick hook guarded by isTick.
 */
package com.meldevan.immortalers_delight.item.antique;

import com.google.common.collect.Multimap;

import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface IAntiqueItem {
    Multimap<Attribute, AttributeModifier> getDefaultAttributeModifiers();
    void onPlace(Player player, Level level);
    void onTake(Player player, Level level);
    void onTick(Player player,Level level);
    /**
     * Defaults to false, so onAllAntiqueTick never calls onTick unless an item overrides this.
     */
    default boolean isTick(Player player,Level level){
        return false;
    }
}
