// Stand-in for Minecraft's block model shaper: where a block state's model is found, ID#PROPERTY=VALUE,... (properties by name).
package net.minecraft.client.renderer.block;

import java.util.Comparator;
import java.util.stream.Collectors;

import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.registries.ForgeRegistries;

public class BlockModelShaper {
    public static ModelResourceLocation m_110895_(BlockState state) {
        String variant = state.m_61148_().entrySet().stream().sorted(Comparator.comparing(e -> e.getKey().m_61708_()))
                .map(e -> e.getKey().m_61708_() + "=" + e.getValue()).collect(Collectors.joining(","));
        return new ModelResourceLocation(ForgeRegistries.BLOCKS.getKey(state.m_60734_()), variant);
    }
}
