// Stand-in for Minecraft's block: its states and default state, numeric state ids, placement, drops from its loot table, and Forge's plant checks, blast resistance and state change hook.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Data;

public class Block extends BlockBehaviour {
    private static final List<BlockState> STATE_IDS = new ArrayList<>();
    protected final StateDefinition<Block, BlockState> f_49792_;
    private BlockState defaultState;

    public Block(Properties properties) {
        super(properties);
        StateDefinition.Builder<Block, BlockState> builder = new StateDefinition.Builder<>(this);
        m_7926_(builder);
        this.f_49792_ = builder.create(BlockState::new);
        STATE_IDS.addAll(f_49792_.m_61056_());
        m_49959_(f_49792_.m_61090_());
    }

    public static int m_49956_(BlockState state) {
        return STATE_IDS.indexOf(state);
    }

    public static BlockState m_49803_(int id) {
        return STATE_IDS.get(id);
    }

    /** A box given in sixteenths of a block. */
    public static VoxelShape m_49796_(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new VoxelShape(List.of(new AABB(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16)));
    }

    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
    }

    protected final void m_49959_(BlockState state) {
        this.defaultState = state;
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    public StateDefinition<Block, BlockState> m_49965_() {
        return f_49792_;
    }

    public boolean isAir() {
        return properties.isAir();
    }

    public boolean canBeReplaced() {
        return properties.isReplaceable();
    }

    public boolean m_6724_(BlockState state) {
        return properties.isRandomlyTicking();
    }

    public BlockState m_5573_(BlockPlaceContext context) {
        return m_49966_();
    }

    /** What the block's loot table (data/NAMESPACE/loot_tables/blocks/NAME.json) gives for the state. */
    public static List<ItemStack> m_49874_(BlockState state, ServerLevel level, BlockPos pos, BlockEntity blockEntity, Entity entity, ItemStack tool) {
        ResourceLocation id = ForgeRegistries.BLOCKS.getKey(state.m_60734_());
        return Data.loot(new ResourceLocation(id.m_135827_(), "blocks/" + id.m_135815_()), state);
    }

    /** Drops the stack as an item entity in the middle of the block. */
    public static void m_49840_(Level level, BlockPos pos, ItemStack stack) {
        if (!level.f_46443_ && !stack.m_41619_()) {
            level.m_7967_(new ItemEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5, stack));
        }
    }

    public static void m_49950_(BlockState state, Level level, BlockPos pos) {
        if (level instanceof ServerLevel serverLevel) {
            m_49874_(state, serverLevel, pos, null, null, ItemStack.f_41583_).forEach(stack -> m_49840_(level, pos, stack));
        }
    }

    /** Forge: a bush holds on the soil it may be placed on; other plants on dirt. */
    public boolean canSustainPlant(BlockState state, BlockGetter level, BlockPos pos, Direction facing, IPlantable plantable) {
        if (plantable instanceof BushBlock bush) {
            return bush.m_6266_(state, level, pos);
        }
        return state.m_204336_(BlockTags.f_144274_);
    }

    /** Forge: how well the block stands explosions; the stand-in's plain blocks stand none. */
    public float getExplosionResistance(BlockState state, BlockGetter level, BlockPos pos, Explosion explosion) {
        return 0.0F;
    }

    /** Forge: told on both sides after the state at the place changed from this block's state. */
    public void onBlockStateChange(LevelReader level, BlockPos pos, BlockState oldState, BlockState newState) {
    }

    /** Forge: water hydrates. */
    public boolean canBeHydrated(BlockState state, BlockGetter level, BlockPos pos, FluidState fluid, BlockPos fluidPos) {
        return fluid.m_205070_(FluidTags.f_13131_);
    }
}
