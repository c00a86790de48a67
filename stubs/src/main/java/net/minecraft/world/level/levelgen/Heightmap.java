// Stand-in for Minecraft's heightmap kinds: which blocks count as the surface.
package net.minecraft.world.level.levelgen;

import java.util.function.Predicate;

import com.mojang.serialization.Codec;
import net.minecraft.world.level.block.state.BlockState;

public class Heightmap {
    public enum Types {
        WORLD_SURFACE_WG(state -> !state.m_60795_()),
        /**
         * Here the ocean floor is any non-air block holding no fluid; Minecraft's counts only
         * blocks that block motion.
         */
        OCEAN_FLOOR(state -> !state.m_60795_() && state.m_60819_().m_76178_());

        public static final Codec<Types> f_64274_ = json -> valueOf(json.getAsString());
        private final Predicate<BlockState> surface;

        Types(Predicate<BlockState> surface) {
            this.surface = surface;
        }

        public boolean isSurface(BlockState state) {
            return surface.test(state);
        }
    }
}
