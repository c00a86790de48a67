// Stand-in for Minecraft's block state property of directions.
package net.minecraft.world.level.block.state.properties;

import java.util.List;

import net.minecraft.core.Direction;

public class DirectionProperty extends Property<Direction> {
    private DirectionProperty(String name, List<Direction> values) {
        super(name, values);
    }

    public static DirectionProperty m_156949_(String name, List<Direction> values) {
        return new DirectionProperty(name, values);
    }
}
