// Stand-in for Minecraft's texture sheets: the block atlas drawn translucent with culling.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import net.minecraft.world.inventory.InventoryMenu;

public class Sheets {
    public static RenderType m_110792_() {
        return RenderType.m_173215_("item_entity_translucent_cull", DefaultVertexFormat.f_85812_, com.mojang.blaze3d.vertex.VertexFormat.Mode.QUADS, 256, true, true,
                RenderType.CompositeState.m_110628_().m_173290_(new RenderStateShard.TextureStateShard(InventoryMenu.f_39692_, false, false)).m_110691_(false));
    }
}
