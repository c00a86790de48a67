// Stand-in for Minecraft's vanilla tool tiers (uses, mining speed, damage bonus).
package net.minecraft.world.item;

public enum Tiers implements Tier {
    /**
     * Only iron and gold, without the game's mining level and enchantability.
     */
    IRON(250, 6.0F, 2.0F), GOLD(32, 12.0F, 0.0F);

    private final int uses;
    private final float speed;
    private final float damage;

    Tiers(int uses, float speed, float damage) {
        this.uses = uses;
        this.speed = speed;
        this.damage = damage;
    }

    @Override
    public int m_6609_() {
        return uses;
    }

    @Override
    public float m_6624_() {
        return speed;
    }

    @Override
    public float m_6631_() {
        return damage;
    }
}
