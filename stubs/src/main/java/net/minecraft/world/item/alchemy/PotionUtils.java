// Stand-in for Minecraft's potion helpers: the potion a stack's "Potion" tag names and its colour.
package net.minecraft.world.item.alchemy;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class PotionUtils {
    /** The mean of the colours of the stack's potion's effects; 0 for a stack without a potion or effects. */
    public static int m_43575_(ItemStack stack) {
        Potion potion = stack.m_41782_() ? ForgeRegistries.POTIONS.getValue(new ResourceLocation(stack.m_41783_().m_128461_("Potion"))) : null;
        List<MobEffectInstance> effects = potion == null ? List.of() : potion.m_43488_();
        if (effects.isEmpty()) {
            return 0;
        }
        int red = 0;
        int green = 0;
        int blue = 0;
        for (MobEffectInstance effect : effects) {
            int color = effect.m_19544_().m_19484_();
            red += color >> 16 & 255;
            green += color >> 8 & 255;
            blue += color & 255;
        }
        int n = effects.size();
        return red / n << 16 | green / n << 8 | blue / n;
    }
}
