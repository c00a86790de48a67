/*
 * Fills two deferred registers, one for blocks and one for block entity types, whose suppliers run
 * only when Forge fires the matching registry event. Most blocks go through register(), which also
 * queues a BlockItem in the item register. The soul infuser's block entity type is tied to the
 * SOUL_INFUSER block, so that block has to stay registered for the type to build.
 */
package com.meldevan.immortalers_delight.init;

import com.meldevan.immortalers_delight.block.SpikeTrapBlock;
import com.meldevan.immortalers_delight.block.crops.AbushBlock;
import com.meldevan.immortalers_delight.block.crops.AbushCuttingBlock;
import com.meldevan.immortalers_delight.block.crops.LeisambooStalkBlock;
import com.meldevan.immortalers_delight.block.crops.ObsidianWalnutCropBlock;
import com.meldevan.immortalers_delight.block.soul_infuser.SoulInfuserBlock;
import com.meldevan.immortalers_delight.block.soul_infuser.SoulInfuserBlockEntity;

import java.util.function.Supplier;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * The mod's blocks and block entity types; each block gets an item of the same id in
 * {@link ImmortalersDelightItems#ITEMS}, except the walnut crop, which is planted with the walnut.
 */
public class ImmortalersDelightBlocks {
    /**
     * Both registers use the mod id as their namespace, so each entry's full id is
     * immortalers_delight followed by its name.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "immortalers_delight");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "immortalers_delight");

    public static final RegistryObject<Block> WRAITHSTONE_BRICK = register("wraithstone_brick", () -> new Block(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> A_BUSH_LOG = register("a_bush_log", () -> new Block(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> ABUSH_CUTTING = register("abush_cutting", () -> new AbushCuttingBlock(BlockBehaviour.Properties.m_284310_().m_60977_()));
    public static final RegistryObject<Block> ABUSH = register("abush", () -> new AbushBlock(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> LEISAMBOO_STALK = register("leisamboo_stalk", () -> new LeisambooStalkBlock(BlockBehaviour.Properties.m_284310_().m_60977_().m_60910_()));
    public static final RegistryObject<Block> OXYGRAPE = register("oxygrape", () -> new Block(BlockBehaviour.Properties.m_284310_().m_60910_()));
    public static final RegistryObject<Block> SPIKE_TRAP = register("spike_trap", () -> new SpikeTrapBlock(BlockBehaviour.Properties.m_284310_()));
    public static final RegistryObject<Block> SOUL_INFUSER = register("soul_infuser", () -> new SoulInfuserBlock(BlockBehaviour.Properties.m_284310_()));
    /**
     * The type lists SOUL_INFUSER as its only valid block. The get() runs inside the supplier,
     * after blocks are registered, and null is passed as the data-fixer type.
     */
    public static final RegistryObject<BlockEntityType<SoulInfuserBlockEntity>> SOUL_INFUSER_ENTITY = BLOCK_ENTITY_TYPES.register("soul_infuser",
            () -> BlockEntityType.Builder.m_155273_(SoulInfuserBlockEntity::new, SOUL_INFUSER.get()).m_58966_(null));
    /**
     * Registered on BLOCKS directly because ImmortalersDelightItems already registers an item
     * under obsidian_walnut. Going through register() would queue a second item with that id.
     */
    public static final RegistryObject<Block> OBSIDIAN_WALNUT = BLOCKS.register("obsidian_walnut", () -> new ObsidianWalnutCropBlock(BlockBehaviour.Properties.m_284310_().m_60910_()));

    /**
     * Registers the block, then an item of the same name whose supplier calls object.get(). Item
     * suppliers run after the block event, so the block exists by then. Returns the block's
     * handle, so callers keep the exact block type T.
     */
    private static <T extends Block> RegistryObject<T> register(String name, Supplier<T> block) {
        RegistryObject<T> object = BLOCKS.register(name, block);
        ImmortalersDelightItems.ITEMS.register(name, () -> new BlockItem(object.get(), new Item.Properties()));
        return object;
    }
}
