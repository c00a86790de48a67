// Stand-in for Minecraft's fluid state: which fluid fills a place, and its tags.
package net.minecraft.world.level.material;

import net.minecraft.tags.TagKey;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Data;

public record FluidState(Fluid m_76152_, boolean falling) {
    public boolean m_76178_() {
        return m_76152_ == Fluids.f_76191_;
    }

    public boolean m_205070_(TagKey<Fluid> tag) {
        return Data.tagged("fluids", tag, ForgeRegistries.FLUIDS.getKey(m_76152_));
    }
}
