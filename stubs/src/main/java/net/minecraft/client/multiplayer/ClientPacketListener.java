// Stand-in for Minecraft's client connection to a server; the host has one while its server runs.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class ClientPacketListener {
    /** The server opened a menu: the client makes its own from the menu's type (the stand-in's client shares the player's inventory) and shows its screen. */
    public void openMenu(int containerId, MenuType<?> type, Component title, FriendlyByteBuf extraData, Inventory inventory) {
        Minecraft minecraft = Minecraft.m_91087_();
        minecraft.menu = type.create(containerId, inventory, extraData);
        minecraft.menuTitle = title;
        showScreen(minecraft, type, title, inventory);
    }

    /** The screen registered for the menu's type is shown with the client's menu. */
    private static <T extends AbstractContainerMenu> void showScreen(Minecraft minecraft, MenuType<T> type, Component title, Inventory inventory) {
        @SuppressWarnings("unchecked")
        T menu = (T) minecraft.menu;
        MenuScreens.getScreenFactory(type).ifPresent(factory -> minecraft.m_91152_(factory.m_96214_(menu, inventory, title)));
    }
}
