package com.meldevan.immortalers_delight.util.datautil;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;

/**
 * One entity's timed effect: where it was applied, when it ends on the mod's clock (ms), its
 * amplifier and the id of the task that runs it.
 */
public class EffectData {
    private final BlockPos pos;
    private final Long time;
    private final int amplifier;
    private final Integer taskId;

    public EffectData(BlockPos pos, long time, int amplifier, int taskId) {
        this.pos = pos;
        this.time = time;
        this.amplifier = amplifier;
        this.taskId = taskId;
    }

    /**
     * Keeps the position of the other data.
     */
    public EffectData(EffectData other, Long time, int amplifier, Integer taskId) {
        this(other.pos, time, amplifier, taskId);
    }

    public Long getTime() {
        return time;
    }

    public int getAmplifier() {
        return amplifier;
    }

    public Integer getTaskId() {
        return taskId;
    }

    public CompoundTag saveToNBT(String effectID) {
        CompoundTag tag = new CompoundTag();
        tag.m_128405_(effectID + "x", pos.m_123341_());
        tag.m_128405_(effectID + "y", pos.m_123342_());
        tag.m_128405_(effectID + "z", pos.m_123343_());
        tag.m_128356_(effectID + "time", time);
        tag.m_128405_(effectID + "amplifier", amplifier);
        tag.m_128405_(effectID + "taskId", taskId);
        return tag;
    }

    public static EffectData loadFromNBT(CompoundTag tag, String effectID) {
        BlockPos pos = new BlockPos(tag.m_128451_(effectID + "x"), tag.m_128451_(effectID + "y"), tag.m_128451_(effectID + "z"));
        return new EffectData(pos, tag.m_128454_(effectID + "time"), tag.m_128451_(effectID + "amplifier"), tag.m_128451_(effectID + "taskId"));
    }
}
