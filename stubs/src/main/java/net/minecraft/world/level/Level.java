// Stand-in for Minecraft's level: its side, difficulty, weather, entities, explosions, blocks (with neighbour shape updates, scheduled ticks and block entities), and the level events and sounds played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.border.WorldBorder;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Level implements LevelAccessor {
    public final boolean f_46443_;
    private final DamageSources damageSources = new DamageSources();
    private final RegistryAccess registryAccess = new RegistryAccess();
    protected final List<Entity> entities = new ArrayList<>();
    /** What happened in the level, in order: level events, sounds, entities added, hurt and exploded. */
    public final List<String> eventsAndSounds = new ArrayList<>();
    public Difficulty difficulty = Difficulty.NORMAL;
    public boolean thundering;
    private final WorldBorder worldBorder = new WorldBorder();
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
    protected final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    /** Block ticks asked for: where, which block and at which tick of the level. */
    protected final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    protected long gameTime;
    private final int minY;
    private final int maxY;
    private final int skyLight;

    protected Level(boolean clientSide, int minY, int maxY, int skyLight) {
        this.f_46443_ = clientSide;
        this.minY = minY;
        this.maxY = maxY;
        this.skyLight = skyLight;
    }

    public static final ResourceKey<Level> f_46428_ = new ResourceKey<>(new ResourceLocation("overworld"), null);
    public static final ResourceKey<Level> f_46429_ = new ResourceKey<>(new ResourceLocation("the_nether"), null);

    public abstract ResourceKey<Level> m_46472_();

    public Entity m_6815_(int id) {
        return entities.stream().filter(entity -> entity.m_19879_() == id).findFirst().orElse(null);
    }

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    public RandomSource m_213780_() {
        return f_46441_;
    }

    public Difficulty m_46791_() {
        return difficulty;
    }

    public DifficultyInstance m_6436_(BlockPos pos) {
        return new DifficultyInstance(difficulty);
    }

    public long m_46467_() {
        return gameTime;
    }

    public abstract RecipeManager m_7465_();

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public boolean m_46470_() {
        return thundering;
    }

    /** As in the game, an entity already in the level is not added again. */
    public boolean m_7967_(Entity entity) {
        if (entities.contains(entity)) {
            return false;
        }
        entity.setOldPosAndRot();
        eventsAndSounds.add("added " + entity + " at " + entity.m_20182_());
        return entities.add(entity);
    }

    /** The entities of the class whose boxes touch the area. */
    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> !entity.m_213877_() && area.m_82381_(entity.m_20191_()) && filter.test(entity)).toList();
    }

    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB area) {
        return m_6443_(type, area, entity -> true);
    }

    /** Places no block was set in are air. */
    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    /** The places that hold a block other than air (for the host to show what changed). */
    public Map<BlockPos, BlockState> placedBlocks() {
        return Collections.unmodifiableMap(blocks);
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /**
     * The old state is told it is removed (on the server), a block with a block entity gets its block entity,
     * and the old block is told of the change (Forge). Flag 2 without flag 16 lets the six neighbours update
     * their shapes to the new state; one that turns to air breaks.
     */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        BlockState old = m_8055_(pos);
        if (!m_46805_(pos) || old == state) {
            return false;
        }
        pos = pos.m_7949_();
        if (state.m_60795_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
        if (!f_46443_) {
            old.m_60734_().m_6810_(old, this, pos, state, false);
        } else if (!state.m_60713_(old.m_60734_())) {
            m_46747_(pos);
        }
        if (state.m_60734_() instanceof EntityBlock block) {
            BlockEntity blockEntity = blockEntities.get(pos);
            if (blockEntity == null) {
                blockEntity = block.m_142194_(pos, state);
                blockEntity.m_142339_(this);
                blockEntities.put(pos, blockEntity);
            } else {
                blockEntity.m_155250_(state);
            }
        }
        old.m_60734_().onBlockStateChange(this, pos, old, state);
        if ((flags & 2) != 0 && (flags & 16) == 0) {
            for (Direction direction : Direction.values()) {
                BlockPos neighborPos = pos.m_121945_(direction);
                BlockState neighbor = m_8055_(neighborPos);
                BlockState updated = neighbor.m_60728_(direction.m_122424_(), state, this, neighborPos, pos);
                if (updated.m_60795_() && !neighbor.m_60795_()) {
                    m_46961_(neighborPos, true);
                } else if (updated != neighbor) {
                    m_7731_(neighborPos, updated, flags & ~1);
                }
            }
        }
        return true;
    }

    /** Breaks the block (with its loot-table drops if asked) and leaves air. */
    public boolean m_46961_(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.m_60795_()) {
            return false;
        }
        m_46796_(2001, pos, Block.m_49956_(state));
        if (drop) {
            Block.m_49950_(state, this, pos);
        }
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public void m_46747_(BlockPos pos) {
        blockEntities.remove(pos);
    }

    /** Runs the ticker the block hands this side for each block entity still in the level. */
    protected void tickBlockEntities() {
        for (BlockEntity blockEntity : List.copyOf(blockEntities.values())) {
            BlockState state = m_8055_(blockEntity.m_58899_());
            if (blockEntities.get(blockEntity.m_58899_()) == blockEntity && state.m_60734_() instanceof EntityBlock block) {
                tick(block, state, blockEntity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tick(EntityBlock block, BlockState state, T blockEntity) {
        BlockEntityTicker<T> ticker = block.m_142354_(this, state, (BlockEntityType<T>) blockEntity.m_58903_());
        if (ticker != null) {
            ticker.m_155252_(this, blockEntity.m_58899_(), state, blockEntity);
        }
    }

    /** Comparators read a container's fill level; the stand-in has no comparators, so no neighbour is told. */
    public void m_46717_(BlockPos pos, Block block) {
    }

    @Override
    public void m_186460_(BlockPos pos, Block block, int delay) {
        scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
    }

    protected record ScheduledTick(BlockPos pos, Block block, long due) {
    }

    @Override
    public boolean m_46805_(BlockPos pos) {
        return pos.m_123342_() >= minY && pos.m_123342_() < maxY;
    }

    @Override
    public int m_141937_() {
        return minY;
    }

    /** The stand-in has no light engine: the level's sky light (full in the overworld, none in the nether) where no block stands above the place, none below. */
    @Override
    public int m_45524_(BlockPos pos, int skyDarkening) {
        return m_45527_(pos) ? Math.max(0, skyLight - skyDarkening) : 0;
    }

    /** One above the highest block that counts as the surface, or the lowest place if there is none. */
    @Override
    public int m_6924_(Heightmap.Types type, int x, int z) {
        for (int y = maxY - 1; y >= minY; y--) {
            if (type.isSurface(m_8055_(new BlockPos(x, y, z)))) {
                return y + 1;
            }
        }
        return minY;
    }

    public boolean m_46859_(BlockPos pos) {
        return m_8055_(pos).m_60795_();
    }

    /** Every block that is not air can be stood on. */
    public boolean m_46575_(BlockPos pos, Entity entity) {
        return !m_46859_(pos);
    }

    /** No block above the place, up to the build height. */
    public boolean m_45527_(BlockPos pos) {
        for (BlockPos above = pos.m_6630_(1); above.m_123342_() < 320; above = above.m_6630_(1)) {
            if (!m_46859_(above)) {
                return false;
            }
        }
        return true;
    }

    /** The first block that is not air on the segment, or a miss at its end: the stand-in's blocks are whole cubes. */
    public BlockHitResult clipBlocks(Vec3 from, Vec3 to) {
        Vec3 step = to.m_82546_(from);
        int steps = (int) Math.ceil(step.m_82553_() / 0.05);
        for (int i = 0; i <= steps; i++) {
            Vec3 at = steps == 0 ? from : from.m_82549_(step.m_82490_((double) i / steps));
            BlockPos pos = BlockPos.m_274561_(at.f_82479_, at.f_82480_, at.f_82481_);
            if (!m_46859_(pos)) {
                return new BlockHitResult(at, facing(step), pos, false);
            }
        }
        return BlockHitResult.m_82426_(to, facing(step), BlockPos.m_274561_(to.f_82479_, to.f_82480_, to.f_82481_));
    }

    /** The face met when moving along the step: the one against its longest axis. */
    private static Direction facing(Vec3 step) {
        double x = Math.abs(step.f_82479_);
        double y = Math.abs(step.f_82480_);
        double z = Math.abs(step.f_82481_);
        if (y >= x && y >= z) {
            return step.f_82480_ > 0 ? Direction.DOWN : Direction.UP;
        }
        return x >= z ? (step.f_82479_ > 0 ? Direction.WEST : Direction.EAST) : (step.f_82481_ > 0 ? Direction.NORTH : Direction.SOUTH);
    }

    public Explosion m_254849_(Entity source, double x, double y, double z, float radius, ExplosionInteraction interaction) {
        return m_255391_(source, x, y, z, radius, false, interaction);
    }

    public Explosion m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(this, source, new Vec3(x, y, z), radius, interaction != ExplosionInteraction.NONE);
        eventsAndSounds.add("explosion of " + radius + " at " + explosion.center + (explosion.breaksBlocks ? ", able to break blocks" : ""));
        explosion.explode();
        return explosion;
    }

    /** On a server the event goes to the clients, which the stand-in has none of: it is recorded. */
    public void m_7605_(Entity entity, byte id) {
        eventsAndSounds.add("entity event " + id + " of " + entity);
    }

    public void m_46796_(int type, BlockPos pos, int data) {
        eventsAndSounds.add("level event " + type + " at " + pos + " (" + data + ")");
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        eventsAndSounds.add("sound " + sound + " at " + pos);
    }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        eventsAndSounds.add("sound " + sound + " at " + BlockPos.m_274561_(x, y, z));
    }

    /** Sounds heard only where they are played are a client's; on the server this does nothing, as in the game. */
    public void m_7785_(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
    }

    /** Within the level's height and the bounds of the world's width. */
    public boolean m_46739_(BlockPos pos) {
        return pos.m_123342_() >= minY && pos.m_123342_() < maxY && Math.abs(pos.m_123341_()) < 30000000 && Math.abs(pos.m_123343_()) < 30000000;
    }

    public WorldBorder m_6857_() {
        return worldBorder;
    }

    /** Whether every block the entity's box covers is air (the stand-in's entities do not collide with each other). */
    public boolean m_45786_(Entity entity) {
        AABB box = entity.m_20191_();
        for (int x = (int) Math.floor(box.f_82288_); x < box.f_82291_; x++) {
            for (int y = (int) Math.floor(box.f_82289_); y < box.f_82292_; y++) {
                for (int z = (int) Math.floor(box.f_82290_); z < box.f_82293_; z++) {
                    if (!m_8055_(new BlockPos(x, y, z)).m_60795_()) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** Particles seen from any distance are the client's too; on the server this does nothing, as in the game. */
    public void m_6493_(ParticleOptions particle, boolean force, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    /** Particles are drawn on the client only; on the server this does nothing, as in the game. */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }

    public enum ExplosionInteraction {
        NONE,
        BLOCK,
        MOB,
        TNT
    }
}
