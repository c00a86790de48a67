// Stand-in for Minecraft's block state: a block with one value for each of its properties; it hands the block's behaviour the state.
package net.minecraft.world.level.block.state;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.properties.Property;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.IPlantable;
import net.minecraftforge.registries.ForgeRegistries;
import standin.Data;

public class BlockState {
    private final Block block;
    private final Map<Property<?>, Comparable<?>> values;
    private final Map<Map<Property<?>, Comparable<?>>, BlockState> table;

    public BlockState(Block block, Map<Property<?>, Comparable<?>> values, Map<Map<Property<?>, Comparable<?>>, BlockState> table) {
        this.block = block;
        this.values = values;
        this.table = table;
    }

    public Block m_60734_() {
        return block;
    }

    public boolean m_60713_(Block other) {
        return block == other;
    }

    public boolean m_204336_(TagKey<Block> tag) {
        return Data.tagged("blocks", tag, ForgeRegistries.BLOCKS.getKey(block));
    }

    /** Forge's check whether an entity may destroy the block: any block but air. */
    public boolean canEntityDestroy(BlockGetter level, BlockPos pos, Entity entity) {
        // The level, position and entity go unused here, unlike Forge's default, which tests the
        // entity: it spares dragon-immune blocks from the ender dragon and wither-immune ones from
        // the wither, and otherwise answers true, air included.
        return !m_60795_();
    }

    public int m_60791_() {
        return block.properties.lightEmission(this);
    }

    public boolean m_60795_() {
        return block.isAir();
    }

    public Map<Property<?>, Comparable<?>> m_61148_() {
        return values;
    }

    @SuppressWarnings("unchecked")
    public boolean m_61138_(Property<?> property) {
        return values.containsKey(property);
    }

    public <T extends Comparable<T>> T m_61143_(Property<T> property) {
        if (!values.containsKey(property)) {
            throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + this);
        }
        return (T) values.get(property);
    }

    public <T extends Comparable<T>, V extends T> BlockState m_61124_(Property<T> property, V value) {
        Map<Property<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
        if (changed.put(property, value) == null || !table.containsKey(changed)) {
            throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + this);
        }
        return table.get(changed);
    }

    public boolean m_60710_(LevelReader level, BlockPos pos) {
        return block.m_7898_(this, level, pos);
    }

    public BlockState m_60728_(Direction direction, BlockState neighbor, LevelAccessor level, BlockPos pos, BlockPos neighborPos) {
        return block.m_7417_(this, direction, neighbor, level, pos, neighborPos);
    }

    public VoxelShape m_60812_(BlockGetter level, BlockPos pos) {
        return block.m_5939_(this, level, pos, CollisionContext.m_82749_());
    }

    /** A block light cannot pass: one whose collision shape covers every face. */
    public boolean m_60804_(BlockGetter level, BlockPos pos) {
        VoxelShape shape = m_60812_(level, pos);
        return Arrays.stream(Direction.values()).allMatch(shape::coversFace);
    }

    /** A face is sturdy where the collision shape covers all of it. */
    public boolean m_60783_(BlockGetter level, BlockPos pos, Direction side) {
        return block.m_5939_(this, level, pos, CollisionContext.m_82749_()).coversFace(side);
    }

    /** The stand-in's blocks have no random offset. */
    public Vec3 m_60824_(BlockGetter level, BlockPos pos) {
        return new Vec3(0, 0, 0);
    }

    public FluidState m_60819_() {
        return block.m_5888_(this);
    }

    public boolean m_60823_() {
        return block.m_6724_(this);
    }

    public void m_222972_(ServerLevel level, BlockPos pos, RandomSource random) {
        block.m_213898_(this, level, pos, random);
    }

    public void m_222963_(ServerLevel level, BlockPos pos, RandomSource random) {
        block.m_213897_(this, level, pos, random);
    }

    public InteractionResult m_60664_(Level level, Player player, InteractionHand hand, BlockHitResult hit) {
        return block.m_6227_(this, level, hit.m_82425_(), player, hand, hit);
    }

    public boolean canSustainPlant(BlockGetter level, BlockPos pos, Direction facing, IPlantable plantable) {
        return block.canSustainPlant(this, level, pos, facing, plantable);
    }

    public boolean canBeHydrated(BlockGetter level, BlockPos pos, FluidState fluid, BlockPos fluidPos) {
        return block.canBeHydrated(this, level, pos, fluid, fluidPos);
    }

    @Override
    public String toString() {
        String shown = values.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining(","));
        return ForgeRegistries.BLOCKS.getKey(block) + (shown.isEmpty() ? "" : "[" + shown + "]");
    }
}
