// Stand-in for Minecraft's item particle options.
package net.minecraft.core.particles;

import net.minecraft.world.item.ItemStack;

public record ItemParticleOption(ParticleType<ItemParticleOption> type, ItemStack itemStack) implements ParticleOptions {
    @Override
    public ParticleType<ItemParticleOption> m_6012_() {
        return type;
    }

    @Override
    public String m_5942_() {
        // The game writes the particle's id, then the item's id and tag; this stub writes the
        // stack's own text.
        return type + " " + itemStack;
    }
}
