/*
 * Opens a large cabinet through its registered menu type and checks that the client pairs it with
 * a LargeCabinetMenu shown in a LargeCabinetScreen, then shift-clicks seven obsidian walnuts from
 * the hotbar into the cabinet and back out. Slot indices rely on the menu's order: 108 cabinet
 * slots, then 27 inventory slots, then 9 hotbar slots.
 */
package com.meldevan.immortalers_delight.screen;

import static com.meldevan.immortalers_delight.TestWorld.HOST;
import static com.meldevan.immortalers_delight.TestWorld.level;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;
import com.meldevan.immortalers_delight.init.ImmortalersDelightMenuTypes;
import io.netty.buffer.Unpooled;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class LargeCabinetMenuTest {
    @Test
    void theCabinetOpensFromItsTypeInItsScreenAndShiftClicksMoveItemsBothWays() {
        level();
        ServerPlayer player = HOST.player;
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(ImmortalersDelightItems.OBSIDIAN_WALNUT.get(), 7));
        FriendlyByteBuf extraData = new FriendlyByteBuf(Unpooled.buffer());
        player.openMenu(new SimpleMenuProvider((id, inventory, p) -> ImmortalersDelightMenuTypes.LARGE_CABINET_MENU.get().create(id, inventory, extraData),
                Component.m_237113_("cabinet")), extraData);
        LargeCabinetMenu menu = (LargeCabinetMenu) player.f_36096_;
        assertTrue(HOST.minecraft.menu instanceof LargeCabinetMenu, "the client made its pair from the type");
        assertTrue(HOST.minecraft.f_91080_ instanceof LargeCabinetScreen, "and shows it in the cabinet's screen");
        assertEquals(108 + 36, menu.f_38839_.size());

        // With f_35977_ at 0 this is 108 + 27 + 0 = 135, the first hotbar slot; it is the slot the
        // test expects to hold the seven walnuts.
        int hotbar = 108 + 27 + player.m_150109_().f_35977_;
        menu.m_150399_(hotbar, 0, ClickType.QUICK_MOVE, player);
        assertEquals(7, menu.getContainer().m_8020_(0).m_41613_(), "into the cabinet's first slot");
        assertTrue(player.m_21205_().m_41619_());
        // Menu slot 0 is the cabinet's first slot, the one filled by the move above.
        menu.m_150399_(0, 0, ClickType.QUICK_MOVE, player);
        assertTrue(menu.getContainer().m_8020_(0).m_41619_());
        // 143 is 108 + 36 - 1, the menu's last slot, so the stack is expected at the end of the
        // hotbar rather than back where it came from (unless f_35977_ is 8).
        assertEquals(7, menu.m_38853_(143).m_7993_().m_41613_(), "back into the last hotbar slot");
        player.m_6915_();
    }
}
