// Stand-in for Minecraft's loot table: one read from the data files by its id.
package net.minecraft.world.level.storage.loot;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import standin.Data;

public class LootTable {
    private final ResourceLocation id;

    public LootTable(ResourceLocation id) {
        this.id = id;
    }

    /** The stacks the table gives; its entries may not ask for a block state. */
    public List<ItemStack> m_287195_(LootParams params) {
        return Data.loot(id, null);
    }
}
