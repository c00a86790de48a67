package com.meldevan.immortalers_delight.api.event;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.eventbus.api.Event;

/**
 * Posted when a sniffer's dig drops its seeds; listeners may change the list of stacks, which
 * then drops in their place.
 */
public class SnifferDropSeedEvent extends Event {
    private final Level level;
    private final BlockPos pos;
    private final List<ItemStack> stacks;

    public SnifferDropSeedEvent(Level level, BlockPos pos, List<ItemStack> stacks) {
        this.level = level;
        this.pos = pos;
        this.stacks = stacks;
    }

    public Level getLevel() {
        return level;
    }

    public BlockPos getPos() {
        return pos;
    }

    public List<ItemStack> getStacks() {
        return stacks;
    }
}
