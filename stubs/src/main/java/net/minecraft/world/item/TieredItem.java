// Stand-in for Minecraft's item of a tool tier; its durability is the tier's uses unless given.
package net.minecraft.world.item;

public class TieredItem extends Item {
    public TieredItem(Tier tier, Item.Properties properties) {
        super(properties.m_41499_(tier.m_6609_()));
    }
}
