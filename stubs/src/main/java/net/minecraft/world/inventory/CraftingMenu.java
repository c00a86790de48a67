// Stand-in for Minecraft's crafting table menu: the result slot, the 3x3 grid and the player's inventory; the grid goes back to the player on closing.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class CraftingMenu extends AbstractContainerMenu {
    private final Container craftSlots = new SimpleContainer(9) {
        @Override
        public void m_6596_() {
            m_6199_(this);
        }
    };
    private final Container resultSlots = new SimpleContainer(1);
    private final ContainerLevelAccess access;

    public CraftingMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.f_39287_);
    }

    public CraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.f_39968_, containerId);
        this.access = access;
        m_38897_(new Slot(resultSlots, 0, 124, 35) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                m_38897_(new Slot(craftSlots, col + row * 3, 30 + col * 18, 17 + row * 18));
            }
        }
        addPlayerSlots(inventory, 84);
    }

    /** Usable while a crafting table stands where the menu was opened. */
    @Override
    public boolean m_6875_(Player player) {
        return access.m_6721_((level, pos) -> "minecraft:crafting_table".equals(String.valueOf(ForgeRegistries.BLOCKS.getKey(level.m_8055_(pos).m_60734_())))).orElse(true);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return quickMoveBetween(player, index, 10);
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        m_150411_(player, craftSlots);
    }
}
