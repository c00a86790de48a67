// Stand-in for Minecraft's vanilla armor materials (durability factor, defense of boots, leggings, chestplate, helmet, toughness, knockback resistance).
package net.minecraft.world.item;

public enum ArmorMaterials implements ArmorMaterial {
    /**
     * Only diamond is defined here, and without the game's enchantability, equip sound and repair
     * ingredient.
     */
    DIAMOND(33, new int[]{3, 6, 8, 3}, 2.0F, 0.0F);

    private static final int[] BASE_DURABILITY = {13, 15, 16, 11};
    private final int durabilityFactor;
    private final int[] defense;
    private final float toughness;
    private final float knockbackResistance;

    ArmorMaterials(int durabilityFactor, int[] defense, float toughness, float knockbackResistance) {
        this.durabilityFactor = durabilityFactor;
        this.defense = defense;
        this.toughness = toughness;
        this.knockbackResistance = knockbackResistance;
    }

    @Override
    public int m_266425_(ArmorItem.Type type) {
        return BASE_DURABILITY[type.m_266308_().m_20749_()] * durabilityFactor;
    }

    @Override
    public int m_7366_(ArmorItem.Type type) {
        return defense[type.m_266308_().m_20749_()];
    }

    @Override
    public float m_6651_() {
        return toughness;
    }

    @Override
    public float m_6649_() {
        return knockbackResistance;
    }
}
