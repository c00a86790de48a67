// Stand-in for Minecraft's enchantment helper: levels read from a stack's Enchantments list ({id, lvl} entries); the stand-in knows no enchantment that adds damage or acts on a hit.
package net.minecraft.world.item.enchantment;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int m_44928_(ItemStack stack) {
        return level(stack, "minecraft:loyalty");
    }

    public static boolean m_44936_(ItemStack stack) {
        return level(stack, "minecraft:channeling") > 0;
    }

    public static float m_44833_(ItemStack stack, MobType type) {
        return 0.0F;
    }

    public static void m_44823_(LivingEntity target, Entity attacker) {
    }

    public static void m_44896_(LivingEntity attacker, Entity target) {
    }

    private static int level(ItemStack stack, String id) {
        if (!stack.m_41782_()) {
            return 0;
        }
        ListTag enchantments = stack.m_41783_().m_128437_("Enchantments", 10);
        for (int i = 0; i < enchantments.size(); i++) {
            CompoundTag enchantment = enchantments.m_128728_(i);
            if (enchantment.m_128461_("id").equals(id)) {
                return enchantment.m_128451_("lvl");
            }
        }
        return 0;
    }
}
