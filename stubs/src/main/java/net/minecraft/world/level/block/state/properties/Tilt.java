// Stand-in for Minecraft's tilt values (of a dripleaf, or any block that tilts).
package net.minecraft.world.level.block.state.properties;

import java.util.Locale;

public enum Tilt {
    NONE, UNSTABLE, PARTIAL, FULL;

    @Override
    public String toString() {
        return name().toLowerCase(Locale.ROOT);
    }
}
