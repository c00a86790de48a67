package com.meldevan.immortalers_delight.screen;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.GrindstoneMenu;

/**
 * A grindstone menu opened by a tool rather than a grindstone block, so it stays usable with no
 * grindstone at its position.
 */
public class GrindstoneWithNoBlockMenu extends GrindstoneMenu {
    public GrindstoneWithNoBlockMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(containerId, inventory, access);
    }

    @Override
    public boolean m_6875_(Player player) {
        return true;
    }
}
