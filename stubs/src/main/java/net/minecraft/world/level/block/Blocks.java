// Stand-in for Minecraft's vanilla blocks the mods and the host name, registered under their ids; water and lava hold their fluid.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Water and lava here are plain replaceable blocks with no level state, each always giving its
 * source fluid, unlike Minecraft's liquid blocks.
 */
public class Blocks {
    public static final Block f_50016_ = register("air", new Block(Properties.m_284310_().air()));
    public static final Block f_50135_ = register("soul_sand", new Block(Properties.m_284310_()));
    public static final Block f_50136_ = register("soul_soil", new Block(Properties.m_284310_()));
    public static final Block f_50450_ = register("magma_block", new Block(Properties.m_284310_()));
    public static final Block f_50377_ = register("prismarine", new Block(Properties.m_284310_()));
    public static final Block f_50378_ = register("prismarine_bricks", new Block(Properties.m_284310_()));
    public static final Block f_50449_ = register("frosted_ice", new Block(Properties.m_284310_()));
    public static final Block f_50094_ = register("furnace", new FurnaceBlock(Properties.m_284310_()));
    public static final Block f_49990_ = register("water", liquid(Fluids.f_76193_));

    static {
        // Blocks no mod names, for the host's players to place
        for (String id : new String[]{"stone", "dirt", "sand", "netherrack"}) {
            register(id, new Block(Properties.m_284310_()));
        }
        register("lava", liquid(Fluids.f_76195_));
    }

    private static Block register(String id, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(id), block);
        return block;
    }

    private static Block liquid(Fluid fluid) {
        return new Block(Properties.m_284310_().replaceable()) {
            @Override
            public FluidState m_5888_(BlockState state) {
                return fluid.m_76145_();
            }
        };
    }
}
