// Stand-in for Minecraft's bootstrap: registers the vanilla content the stand-in has, before mods load.
package net.minecraft.server;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.material.Fluids;

public class Bootstrap {
    /**
     * Only initialises these classes; the game's bootstrap does much other setup too.
     */
    public static void m_135870_() {
        for (Class<?> content : new Class<?>[]{Fluids.class, Blocks.class, Items.class, RecipeType.class, RecipeSerializer.class, MobEffects.class, EntityType.class, ParticleTypes.class}) {
            try {
                Class.forName(content.getName(), true, content.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
