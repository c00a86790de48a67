// Stand-in for Minecraft's block, with its one default state and a numeric id per state.
package net.minecraft.world.level.block;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Block extends BlockBehaviour {
    private static final List<BlockState> STATE_IDS = new ArrayList<>();
    public final boolean isAir;
    private final BlockState defaultState;

    public Block(boolean isAir) {
        this.isAir = isAir;
        this.defaultState = new BlockState(this);
        STATE_IDS.add(defaultState);
    }

    public Block(BlockBehaviour.Properties properties) {
        this(false);
    }

    public final BlockState m_49966_() {
        return defaultState;
    }

    public static int m_49956_(BlockState state) {
        return STATE_IDS.indexOf(state);
    }
}
