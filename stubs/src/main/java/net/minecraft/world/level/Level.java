// Stand-in for Minecraft's level: its side, difficulty, entities, blocks (with neighbour shape updates and scheduled ticks), and the level events and sounds played in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public abstract class Level implements LevelAccessor {
    public final boolean f_46443_;
    private final DamageSources damageSources = new DamageSources();
    protected final List<Entity> entities = new ArrayList<>();
    public final List<String> eventsAndSounds = new ArrayList<>();
    public Difficulty difficulty = Difficulty.NORMAL;
    public final RandomSource f_46441_ = RandomSource.m_216327_();
    protected final Map<BlockPos, BlockState> blocks = new HashMap<>();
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

    public boolean m_5776_() {
        return f_46443_;
    }

    public Difficulty m_46791_() {
        return difficulty;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public boolean m_7967_(Entity entity) {
        return entities.add(entity);
    }

    public <T extends Entity> List<T> m_6443_(Class<T> type, AABB area, Predicate<? super T> filter) {
        return entities.stream().filter(type::isInstance).map(type::cast)
                .filter(entity -> area.m_82393_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_()) && filter.test(entity)).toList();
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

    /** Flag 2 without flag 16 lets the six neighbours update their shapes to the new state; one that turns to air breaks. */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (!m_46805_(pos) || m_8055_(pos) == state) {
            return false;
        }
        if (state.m_60795_()) {
            blocks.remove(pos);
        } else {
            blocks.put(pos, state);
        }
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

    /** The stand-in has no light engine: every place has the level's sky light (full in the overworld, none in the nether). */
    @Override
    public int m_45524_(BlockPos pos, int skyDarkening) {
        return Math.max(0, skyLight - skyDarkening);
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

    public void m_46796_(int type, BlockPos pos, int data) {
        eventsAndSounds.add("level event " + type + " at " + pos + " (" + data + ")");
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        eventsAndSounds.add("sound " + sound + " at " + pos);
    }

    /** Particles are drawn on the client only; on the server this does nothing, as in the game. */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
    }
}
