// Stand-in for Minecraft's furnace menu: ingredient, fuel and result slots over the player's inventory, and the furnace's four times.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class FurnaceMenu extends AbstractContainerMenu {
    private final Container container;
    private final ContainerData data;

    public FurnaceMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, new SimpleContainer(3), new SimpleContainerData(4));
    }

    public FurnaceMenu(int containerId, Inventory inventory, Container container, ContainerData data) {
        super(MenuType.f_39970_, containerId);
        m_38869_(container, 3);
        this.container = container;
        this.data = data;
        m_38897_(new Slot(container, 0, 56, 17));
        // This stub's fuel slot takes any stack, unlike Minecraft's, which takes only fuel or a
        // bucket.
        m_38897_(new Slot(container, 1, 56, 53));
        m_38897_(new Slot(container, 2, 116, 35) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }
        });
        addPlayerSlots(inventory, 84);
    }

    /** Whether the furnace burns: its remaining burn time. */
    public boolean m_38995_() {
        return data.m_6413_(0) > 0;
    }

    @Override
    public boolean m_6875_(Player player) {
        return container.m_6542_(player);
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // Minecraft routes a shift-clicked inventory stack to the ingredient slot only if it
        // smelts and to fuel only if it burns; here it just goes to the furnace slots in order.
        return quickMoveBetween(player, index, 3);
    }
}
