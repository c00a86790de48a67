// Stand-in for Minecraft's crop: a bush with an age, its seed and how fast the soil around lets it grow.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraftforge.common.IPlantable;

public abstract class CropBlock extends BushBlock {
    public static final IntegerProperty f_52244_ = BlockStateProperties.f_61409_;

    protected CropBlock(Properties properties) {
        super(properties);
    }

    protected abstract ItemLike m_6404_();

    protected IntegerProperty m_7959_() {
        return f_52244_;
    }

    public int m_7419_() {
        return 7;
    }

    public int m_52305_(BlockState state) {
        return state.m_61143_(m_7959_());
    }

    public BlockState m_52289_(int age) {
        return m_49966_().m_61124_(m_7959_(), age);
    }

    /** 1, plus 1 when the soil below holds the crop, plus a quarter for each of the eight soil blocks around it that would. */
    protected static float m_52272_(Block block, BlockGetter level, BlockPos pos) {
        float speed = 1;
        BlockPos below = pos.m_7495_();
        for (BlockPos soil : BlockPos.m_121940_(below.m_7918_(-1, 0, -1), below.m_7918_(1, 0, 1))) {
            if (level.m_8055_(soil).canSustainPlant(level, soil, Direction.UP, (IPlantable) block)) {
                speed += soil.equals(below) ? 1 : 0.25F;
            }
        }
        return speed;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(f_52244_);
    }
}
