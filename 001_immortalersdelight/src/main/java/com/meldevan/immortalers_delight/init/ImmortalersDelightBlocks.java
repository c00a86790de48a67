package com.meldevan.immortalers_delight.init;

import com.meldevan.immortalers_delight.block.crops.AbushBlock;
import com.meldevan.immortalers_delight.block.crops.AbushCuttingBlock;
import com.meldevan.immortalers_delight.block.crops.LeisambooStalkBlock;
import com.meldevan.immortalers_delight.block.crops.ObsidianWalnutCropBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ImmortalersDelightBlocks {
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "immortalers_delight");

    public static final RegistryObject<Block> A_BUSH_LOG = BLOCKS.register("a_bush_log", () -> new Block(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> ABUSH_CUTTING = BLOCKS.register("abush_cutting", () -> new AbushCuttingBlock(BlockBehaviour.Properties.m_284310_().m_60977_()));
    public static final RegistryObject<Block> ABUSH = BLOCKS.register("abush", () -> new AbushBlock(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> OBSIDIAN_WALNUT = BLOCKS.register("obsidian_walnut", () -> new ObsidianWalnutCropBlock(BlockBehaviour.Properties.m_284310_().m_60910_()));
    public static final RegistryObject<Block> LEISAMBOO_STALK = BLOCKS.register("leisamboo_stalk", () -> new LeisambooStalkBlock(BlockBehaviour.Properties.m_284310_().m_60977_().m_60910_()));
    public static final RegistryObject<Block> OXYGRAPE = BLOCKS.register("oxygrape", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60910_()));
}
