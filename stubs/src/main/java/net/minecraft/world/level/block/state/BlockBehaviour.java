// Stand-in for Minecraft's block behaviour: the base of blocks, with the properties a block is made from.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    public static class Properties {
        public static Properties m_284310_() {
            return new Properties();
        }
    }
}
