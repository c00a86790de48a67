/*
 * Checks the grindstone hammer. A use shorter than 20 ticks opens nothing. A 20-tick use costs 2
 * durability and opens a GrindstoneWithNoBlockMenu on the server, paired on the test client by the
 * same f_38840_ value. It also records one grindstone interaction stat, and the menu stays open
 * after a tick with no block present.
 */
package com.meldevan.immortalers_delight.item.weapon;

import static com.meldevan.immortalers_delight.TestWorld.HOST;
import static com.meldevan.immortalers_delight.TestWorld.give;
import static com.meldevan.immortalers_delight.TestWorld.spawnPlayer;
import static com.meldevan.immortalers_delight.TestWorld.tick;
import static com.meldevan.immortalers_delight.TestWorld.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;
import com.meldevan.immortalers_delight.screen.GrindstoneWithNoBlockMenu;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class GrindstoneHammerItemTest {
    @Test
    void aFullUseCostsTwoAndOpensAGrindstoneThatNeedsNoBlock() {
        ServerPlayer player = spawnPlayer();
        ItemStack hammer = give(player, ImmortalersDelightItems.GRINDSTONE_HAMMER.get());

        use(player, 19);
        // The current menu still being the same object as f_36095_ shows no other menu was opened.
        assertSame(player.f_36095_, player.f_36096_, "released early, nothing opens");
        use(player, 20);
        assertEquals(2, hammer.m_41773_());
        AbstractContainerMenu menu = player.f_36096_;
        assertInstanceOf(GrindstoneWithNoBlockMenu.class, menu);
        // Equal f_38840_ values tie the server menu to the one the client opened.
        assertEquals(menu.f_38840_, HOST.minecraft.menu.f_38840_, "the client has the paired menu");
        assertEquals(1, player.stats.get("minecraft:interact_with_grindstone"));
        tick(1);
        // A tick gives the server a chance to close the menu; the same object remaining shows it
        // is kept without a grindstone block.
        assertSame(menu, player.f_36096_, "still open with no grindstone block");
    }
}
