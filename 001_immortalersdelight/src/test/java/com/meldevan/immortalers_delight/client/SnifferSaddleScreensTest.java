/*
 * Checks that while the player rides a sniffer fitted with the saddle and its upgrade, asking for
 * the plain inventory screen shows the saddle's crafting page, with one tab button per page, and
 * that a tab switches pages. The saddle, the upgrade and then an empty hand are used on the
 * sniffer in that order, and the last use is what leaves the player on it. After the player gets
 * off, the plain inventory opens again, and the screen is cleared at the end for later tests.
 */
package com.meldevan.immortalers_delight.client;

import static com.meldevan.immortalers_delight.TestWorld.HOST;
import static com.meldevan.immortalers_delight.TestWorld.level;
import static com.meldevan.immortalers_delight.TestWorld.spawn;
import static com.meldevan.immortalers_delight.TestWorld.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import java.util.List;

import com.meldevan.immortalers_delight.entities.SnifferSaddleStorage;
import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.CraftingScreen;
import net.minecraft.client.gui.screens.inventory.FurnaceScreen;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class SnifferSaddleScreensTest {
    @Test
    void theInventoryOpensTheSaddlesCraftingPageWhoseTabsSwitchPages() {
        // The returned level is not used; the call runs before spawning.
        level();
        Sniffer sniffer = spawn(EntityType.f_271264_);
        for (var item : new ItemStack[]{new ItemStack(ImmortalersDelightItems.SNIFFER_SADDLE.get()), new ItemStack(ImmortalersDelightItems.SNIFFER_SADDLE_UPGRADE.get()), ItemStack.f_41583_}) {
            HOST.player.m_21008_(InteractionHand.MAIN_HAND, item);
            HOST.player.m_36157_(sniffer, InteractionHand.MAIN_HAND);
        }
        tick(1);

        // Asking for the inventory while riding must leave a crafting screen current, titled as
        // the crafting page.
        HOST.minecraft.m_91152_(new InventoryScreen(HOST.minecraft.f_91074_));
        CraftingScreen crafting = assertInstanceOf(CraftingScreen.class, HOST.minecraft.f_91080_);
        assertEquals(SnifferSaddleStorage.Page.CRAFTING.title(), crafting.m_96636_());
        // Every widget on the screen is cast to Button, so the page shows only its tabs.
        List<Button> tabs = crafting.m_6702_().stream().map(Button.class::cast).toList();
        assertEquals(3, tabs.size());
        assertFalse(tabs.get(0).f_93623_, "the shown page's tab is off");
        // A click at the second tab's own position with button 0 must switch the screen to the
        // furnace page.
        tabs.get(1).m_6375_(tabs.get(1).m_252754_(), tabs.get(1).m_252907_(), 0);
        assertInstanceOf(FurnaceScreen.class, HOST.minecraft.f_91080_);

        HOST.player.m_6915_();
        HOST.player.m_8127_();
        // The tick lets the client see the player off the sniffer before the inventory is asked
        // for again.
        tick(1);
        HOST.minecraft.m_91152_(new InventoryScreen(HOST.minecraft.f_91074_));
        assertInstanceOf(InventoryScreen.class, HOST.minecraft.f_91080_, "off the sniffer the inventory opens");
        HOST.minecraft.m_91152_(null);
    }
}
