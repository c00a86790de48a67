/*
 * Defines a directional block with a block entity, whose state carries FACING, FILLING, LIT and
 * AGE. Right-clicking with an item from the ItemTags tag fills an unfilled infuser and uses up one
 * item. Any other server-side use opens the SoulInfuserBlockEntity screen. LIT drives the light
 * level, the particles, the breaking speed and the explosion resistance. Swapping the block out
 * drops its entity's contents, and on the server it moves a SoulInfuserEntity-protected position
 * into the protectedState map.
 */
package com.meldevan.immortalers_delight.block.soul_infuser;

import com.meldevan.immortalers_delight.entities.living.SoulInfuserEntity;
import com.meldevan.immortalers_delight.init.ImmortalersDelightBlocks;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.GlobalPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.ItemTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.level.block.state.properties.IntegerProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SoulInfuserBlock extends BaseEntityBlock {

	public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
	/**
	 * Custom boolean property, set to true by the right-click fill path and registered together
	 * with the vanilla properties in m_7926_.
	 */
	public static final BooleanProperty FILLING = BooleanProperty.m_61465_("filling");

	/** 方块是否是被点亮的状态*/
	public static final BooleanProperty LIT = BlockStateProperties.f_61443_;

	/**
	 * In this block AGE holds an id from SoulInfuserAttackHelper rather than a plain age, and it
	 * starts at ID_NONE.
	 */
	public static final IntegerProperty AGE = BlockStateProperties.f_61410_;

	public SoulInfuserBlock(BlockBehaviour.Properties properties) {
		// The light level is worked out per state, so a lit infuser gives 13 and an unlit one
		// gives 0, with no separate light property.
		super(properties.m_60953_(lightState -> lightState.m_61143_(LIT) ? 13 : 0));

		// Every property must have a default here, and each must be registered in m_7926_ first.
		m_49959_(this.m_49966_()
				.m_61124_(FACING, Direction.NORTH)
				.m_61124_(FILLING, false)
				.m_61124_(LIT, false)
				.m_61124_(AGE, SoulInfuserAttackHelper.ID_NONE)
		);
	}

	/** 方块被选中是的框*/
	@Override
	public @NotNull VoxelShape m_5940_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext cxt) {
		// The outline box reaches two units past each side horizontally, one unit wider than the
		// collision box.
		return Block.m_49796_(-2.0D, 0.05D, -2.0D, 18.0D, 18.0D, 18.0D);
	}

	/** 方块碰撞箱*/
	@Override
	public @NotNull VoxelShape m_5939_(@NotNull BlockState state, @NotNull BlockGetter level, @NotNull BlockPos pos, @NotNull CollisionContext context) {
		// Spans 18 units on each horizontal axis (-1 to 17), so it sticks one unit past each side
		// of the normal 16-unit block.
		return Block.m_49796_(-1.0D, 0.05D, -1.0D, 17.0D, 18.0D, 17.0D);
	}

	// 被点亮时很难破坏，否则按默认数值破坏
	@Override
	public float m_5880_(BlockState state, Player player, BlockGetter level, BlockPos pos) {
		if(state.m_61143_(LIT)) {
			// While lit, this fixed tiny value replaces the parent's per-player calculation, so
			// tools make no difference.
			return 0.00018181818F;
		}else{
			return super.m_5880_(state, player, level, pos);
		}
	}
	/** 被点亮时极其高的爆破抗性，否则为15*/
	@Override
	public float getExplosionResistance(BlockState state, BlockGetter world, BlockPos pos, Explosion explosion) {
		return state.m_61143_(LIT) ? 1200.0F : 15.0F;
	}

	/** 客户端执行动画tick，服务端执行合成tick*/
	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level pLevel, BlockState pState, BlockEntityType<T> pBlockEntityType) {
		// Each ticker is returned only when the requested type matches SOUL_INFUSER_ENTITY, which
		// is what makes the cast inside each lambda hold.
		return pLevel.f_46443_ ?
				m_152132_(pBlockEntityType, ImmortalersDelightBlocks.SOUL_INFUSER_ENTITY.get(),
				(level, at, state,entity) ->
				SoulInfuserBlockEntity.animationTick(level, at, state, (SoulInfuserBlockEntity) entity)) :
				m_152132_(pBlockEntityType, ImmortalersDelightBlocks.SOUL_INFUSER_ENTITY.get(),
				(level, at, state,entity) ->
				SoulInfuserBlockEntity.craftTick(level, at, state, (SoulInfuserBlockEntity) entity));
	}

	/** 使用模型渲染方块*/
	@Override
	public RenderShape m_7514_(BlockState pState) {
		return RenderShape.MODEL;
	}

	/** 右键交互*/
	@Override
	public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult blockHitResult) {
		ItemStack itemStack = player.m_21120_(hand);
		// Filling happens only once: after FILLING is true, the same item falls through to opening
		// the screen.
		if(!state.m_61143_(FILLING) && itemStack.m_204117_(ItemTags.f_13154_)) {
			if (!level.f_46443_) {
				if(!player.m_7500_()) {
					itemStack.m_41774_(1);
				}
				// Changes only FILLING, so the block stays the same and m_6810_ skips its drop
				// logic.
				level.m_7731_(pos,state.m_61124_(FILLING,true),3);
				level.m_5594_(null, pos, SoundEvents.f_12394_, SoundSource.BLOCKS, 1.0F, 1.0F);
			}

			// The side flag is passed so that client and server each give the result suited to
			// their side from a single call.
			return InteractionResult.m_19078_(level.f_46443_);
		}
		else if (!level.f_46443_) {
			// Opening the screen runs only on the server, where the player can be cast to
			// ServerPlayer.
			BlockEntity blockEntity = level.m_7702_(pos);
			if (blockEntity instanceof SoulInfuserBlockEntity) {
				SoulInfuserBlockEntity soulInfuser = (SoulInfuserBlockEntity) blockEntity;
				NetworkHooks.openScreen(((ServerPlayer) player), soulInfuser, pos);
				return InteractionResult.CONSUME;
			}else {
				System.out.println("方块实体不对");
			}
		}
		// Reached on the client, and on the server when the block entity is not a
		// SoulInfuserBlockEntity.
		return InteractionResult.SUCCESS;
	}

	/** 产生粒子的方法，仅在客户端调用*/
	@Override
	public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
		if(state.m_61143_(LIT)){
			// Each offset is (r - 0.5) * 0.4 with r in [0, 1), so particles spawn between 0.3 and
			// 0.7 across the block, at 0.6 height, drifting up at 0.02.
			level.m_7106_(ParticleTypes.f_123745_,
					pos.m_123341_() + 0.5D + (random.m_188500_() - 0.5D) * 0.4D,
					pos.m_123342_() + 0.6D,
					pos.m_123343_() + 0.5D + (random.m_188500_() - 0.5D) * 0.4D,
					0.0D, 0.02D, 0.0D);
		}
	}

	/** 方块被替换为其它方块时掉落物品*/
	@Override
	public void m_6810_(BlockState state, Level world, BlockPos pos, BlockState newState, boolean isMoving) {
		// Only a change to a different block counts, so state-only updates such as toggling LIT
		// keep the block entity and its contents.
		if (!state.m_60713_(newState.m_60734_())) {
			BlockEntity blockEntity = world.m_7702_(pos);
			if (blockEntity instanceof SoulInfuserBlockEntity) {

				((SoulInfuserBlockEntity) blockEntity).drops();
				// Tells neighbours after the drops, while the block entity still exists.
				world.m_46717_(pos, this);
			}

			// Called only inside the different-block branch, so the parent's removal handling
			// never runs for same-block state changes.
			super.m_6810_(state, world, pos, newState, isMoving);
		}
	}

	/** 用于在方块状态改变时，识别状态*/
	public void onBlockStateChange(LevelReader level, BlockPos pos, BlockState oldState, BlockState newState) {
		// On the client, any new state that is still this block asks the block entity to reselect
		// its animation on its next tick.
		if(level.m_5776_() && (newState.m_60734_() instanceof SoulInfuserBlock)){ // 客户端：通知方块实体重新检查动画
			BlockEntity blockEntity = level.m_7702_(pos);
			if(blockEntity instanceof SoulInfuserBlockEntity sibe){
				sibe.needCheckAnimation = true;
			}
		}else if(!level.m_5776_() && level instanceof Level world && newState.m_60734_() != ImmortalersDelightBlocks.SOUL_INFUSER.get() && SoulInfuserEntity.protectedPos.containsKey(GlobalPos.m_122643_(world.m_46472_(), pos))){
			// 服务端：受保护的位置被替换时，记录原状态
			GlobalPos globalPos = GlobalPos.m_122643_(world.m_46472_(), pos);
			// The old state is saved before the protection entry is removed, and both steps use
			// the same dimension-qualified key.
			SoulInfuserEntity.SoulInfuserEntityEvents.protectedState.put(globalPos,oldState);
			SoulInfuserEntity.protectedPos.remove(globalPos);
		}
	}

	@Override
	protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
		pBuilder.m_61104_(FACING,FILLING,LIT,AGE);
	}

	/** 放下时设置一下相关参数*/
	@Override
	public BlockState m_5573_(BlockPlaceContext pContext) {
		// Only FACING is taken from the placement context; FILLING, LIT and AGE keep the defaults
		// set in the constructor.
		return m_49966_().m_61124_(FACING, pContext.m_8125_().m_122424_());
	}

	@Nullable
	@Override
	public BlockEntity m_142194_(BlockPos pos, BlockState state) {
		// This block entity is what m_6227_, m_6810_ and onBlockStateChange look up through
		// instanceof checks.
		return new SoulInfuserBlockEntity(pos, state);
	}
}
