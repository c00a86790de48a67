/*
 * Turns a ridden sniffer's saddle into workstation pages on the client. While the local player
 * rides a sniffer that SnifferSaddleStorage.canUse allows, opening the normal or creative
 * inventory is cancelled and the server is asked for the crafting page instead. Any container
 * screen whose title matches a page title then gets one tab per page, and each tab asks the server
 * to switch the open menu to its page.
 */
package com.meldevan.immortalers_delight.client;

import com.meldevan.immortalers_delight.entities.SnifferSaddleStorage;
import com.meldevan.immortalers_delight.message.SnifferSaddleMenuMessage;
import com.meldevan.immortalers_delight.network.ImmortalersNetwork;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.gui.screens.inventory.CreativeModeInventoryScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.jetbrains.annotations.Nullable;

@Mod.EventBusSubscriber(modid = "immortalers_delight", value = Dist.CLIENT)
public final class SnifferSaddleScreens {
	private static final int TAB_WIDTH = 24;
	private static final int TAB_HEIGHT = 22;

	private SnifferSaddleScreens() {
	}

	@SubscribeEvent
	public static void openWorkstationInsteadOfInventory(ScreenEvent.Opening event) {
		Sniffer mount = workstationMount();
		if ((event.getNewScreen() instanceof InventoryScreen || event.getNewScreen() instanceof CreativeModeInventoryScreen) && mount != null) {
			event.setCanceled(true);
			// The opening request names the mount and passes -1 for the menu, while a tab click
			// passes -1 for the sniffer and the open menu instead.
			ImmortalersNetwork.getChannel().sendToServer(new SnifferSaddleMenuMessage(mount.m_19879_(), -1, SnifferSaddleStorage.Page.CRAFTING.ordinal()));
		}
	}

	@SubscribeEvent
	public static void addTabs(ScreenEvent.Init.Post event) {
		if (!(event.getScreen() instanceof AbstractContainerScreen<?> screen)) {
			return;
		}

		// The page is found by comparing the screen title with each page title, so a screen with
		// any other title gets no tabs.
		SnifferSaddleStorage.Page currentPage = null;
		for (SnifferSaddleStorage.Page page : SnifferSaddleStorage.Page.values()) {
			if (screen.m_96636_().equals(page.title())) {
				currentPage = page;
				break;
			}
		}
		if (currentPage == null) {
			return;
		}

		// Tabs go above the container when there is room for a tab plus its gap, otherwise to its right
		boolean hasTopSpace = screen.getGuiTop() >= TAB_HEIGHT + 2;
		for (SnifferSaddleStorage.Page page : SnifferSaddleStorage.Page.values()) {
			// The switch below proves three pages, so the row is 72 wide. With f_96543_ at 400,
			// tabs start at x 164, 188 and 212 and share one y 24 above guiTop. In the side layout
			// they stack at guiTop, guiTop + 22 and guiTop + 44.
			int tabX = hasTopSpace
					? (screen.f_96543_ - TAB_WIDTH * SnifferSaddleStorage.Page.values().length) / 2 + TAB_WIDTH * page.ordinal()
					: screen.getGuiLeft() + screen.getXSize() + 2;
			int tabY = hasTopSpace ? screen.getGuiTop() - TAB_HEIGHT - 2 : screen.getGuiTop() + TAB_HEIGHT * page.ordinal();

			Button.Builder builder = Button.m_253074_(page.title(),
					button -> ImmortalersNetwork.getChannel().sendToServer(new SnifferSaddleMenuMessage(-1, screen.m_6262_().f_38840_, page.ordinal())))
					.m_252987_(tabX, tabY, TAB_WIDTH, TAB_HEIGHT)
					.m_257505_(Tooltip.m_257550_(page.title()));
			Item iconItem = switch (page) {
				case CRAFTING -> Items.f_41960_;
				case FURNACE -> Items.f_41962_;
				case CHEST -> Items.f_42009_;
			};
			ItemStack icon = new ItemStack(iconItem);
			// The icon is centred in the tab: a 16-pixel item in a 24 by 22 tab sits 4 pixels in
			// and 3 down.
			Button tab = new Button(builder) {
				@Override
				public void m_280139_(GuiGraphics graphics, Font font, int color) {
					graphics.m_280203_(icon, this.m_252754_() + (this.m_5711_() - 16) / 2, this.m_252907_() + (this.m_93694_() - 16) / 2);
				}
			};
			// The current page's tab gets false here, each other tab true.
			tab.f_93623_ = page != currentPage;
			event.addListener(tab);
		}
	}

	/**
	 * Null unless the player's vehicle is a sniffer that passes canUse with true.
	 */
	private static @Nullable Sniffer workstationMount() {
		Minecraft client = Minecraft.m_91087_();
		return client.f_91074_ != null
				&& client.f_91074_.m_20202_() instanceof Sniffer sniffer
				&& SnifferSaddleStorage.canUse(sniffer, client.f_91074_, true)
				? sniffer : null;
	}
}
