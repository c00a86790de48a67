// Stand-in for Minecraft's fluid: water, lava or none; vanilla ones are registered under their ids.
package net.minecraft.world.level.material;

public class Fluid {
    public FluidState m_76145_() {
        return m_76068_(false);
    }

    /** The fluid's still source, or its falling one. */
    public FluidState m_76068_(boolean falling) {
        return new FluidState(this, falling);
    }
}
