// Stand-in for Minecraft's animation state: whether an animation runs, from the tick it was started at.
package net.minecraft.world.entity;

public class AnimationState {
    private long startTick = Long.MAX_VALUE;

    public void m_216982_(int tickCount) {
        startTick = tickCount;
    }

    public void m_216973_() {
        startTick = Long.MAX_VALUE;
    }

    public boolean m_216984_() {
        return startTick != Long.MAX_VALUE;
    }
}
