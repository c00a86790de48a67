/*
 * Exercises the antique bag: opening its menu and screen, where shift-clicks send items, how each
 * tick the chosen bag's antiques change the player's attributes and effects, and the key that
 * swaps a tool into the hand. Two listeners on the Forge event bus, registered once for the class,
 * let a test cancel antique placement and collect every posted tick event.
 */
package com.meldevan.immortalers_delight.item.antique;

import static com.meldevan.immortalers_delight.TestWorld.HOST;
import static com.meldevan.immortalers_delight.TestWorld.give;
import static com.meldevan.immortalers_delight.TestWorld.level;
import static com.meldevan.immortalers_delight.TestWorld.spawnPlayer;
import static com.meldevan.immortalers_delight.TestWorld.tick;
import static com.meldevan.immortalers_delight.TestWorld.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import com.meldevan.immortalers_delight.api.IPlayerLastAntiqueSlot;
import com.meldevan.immortalers_delight.api.event.AntiqueBagEvent;
import com.meldevan.immortalers_delight.api.event.AntiqueBagTickEvent;
import com.meldevan.immortalers_delight.client.key.ImmortalersKeyMapping;
import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;
import com.meldevan.immortalers_delight.screen.AntiqueBagMenu;
import com.meldevan.immortalers_delight.screen.AntiqueBagScreen;
import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.ForgeMod;
import net.minecraftforge.common.MinecraftForge;
import org.junit.jupiter.api.Test;

class AntiqueBagTest {
    /**
     * Read by the place listener on every placement; a test that sets it must set it back to
     * false.
     */
    private static boolean cancelPlace;
    /**
     * Collects tick events for every player, so a test clears it before ticking and filters by
     * player.
     */
    private static final List<AntiqueBagTickEvent> TICKS = new ArrayList<>();

    static {
        MinecraftForge.EVENT_BUS.addListener((AntiqueBagEvent.Place event) -> event.setCanceled(cancelPlace));
        MinecraftForge.EVENT_BUS.addListener((AntiqueBagTickEvent event) -> TICKS.add(event));
    }

    /** A bag of the item's level, initialised as its first use does, holding the antiques. */
    private static ItemStack bag(Item item, Item... antiques) {
        // The level is set before the inventory is made, then antiques fill antique slots from 0
        // in the order given; tool slots stay empty.
        ItemStack stack = new ItemStack(item);
        AntiqueBagItem bag = (AntiqueBagItem) item;
        bag.initLevel(stack);
        bag.initInventory(stack);
        for (int i = 0; i < antiques.length; i++) {
            bag.getAntiqueSlot(stack).setStackInSlot(i, new ItemStack(antiques[i]));
        }
        return stack;
    }

    @Test
    void aUsedBagOpensItsMenuAndScreenAndKeepsWhatIsPutIn() {
        ServerPlayer player = spawnPlayer();
        player.m_150109_().m_6836_(1, new ItemStack(ImmortalersDelightItems.ALFALFA_MASS.get()));
        ItemStack bag = give(player, ImmortalersDelightItems.ANTIQUE_BAG_3.get());
        use(player, 0);
        assertEquals(3, bag.m_41783_().m_128451_("Level"));
        AntiqueBagMenu menu = assertInstanceOf(AntiqueBagMenu.class, player.f_36096_);
        AntiqueBagScreen screen = assertInstanceOf(AntiqueBagScreen.class, HOST.minecraft.f_91080_);
        GuiGraphics graphics = new GuiGraphics();
        screen.m_88315_(graphics, 0, 0, 0);
        assertEquals(5, graphics.drawn.stream().filter(drawn -> drawn.what().endsWith("antique_bag.png")).count(), "the panel and a frame per antique slot");

        // Menu slot 35 is hotbar slot 1, where the alfalfa lies: 3 tool slots and the level-3
        // bag's 4 antique slots come first, then 27 main inventory slots, then the hotbar.
        // Quick-moving it lands it in menu slot 3, the first antique slot.
        menu.m_150399_(3 + 4 + 27 + 1, 0, ClickType.QUICK_MOVE, player);
        player.m_6915_();
        // Closing and reusing the bag shows the item was written back into the bag, on the server
        // and in the host client's menu.
        use(player, 0);
        AntiqueBagMenu reopened = assertInstanceOf(AntiqueBagMenu.class, player.f_36096_);
        assertTrue(reopened.m_38853_(3).m_7993_().m_150930_(ImmortalersDelightItems.ALFALFA_MASS.get()));
        assertTrue(HOST.minecraft.menu.m_38853_(3).m_7993_().m_150930_(ImmortalersDelightItems.ALFALFA_MASS.get()), "the client's menu has it too");
        player.m_6915_();
    }

    @Test
    void shiftClicksSendToolsAndAntiquesToTheirSlotsAndOtherItemsToTheHotbar() {
        ServerPlayer player = spawnPlayer();
        Item[] items = {ImmortalersDelightItems.GRINDSTONE_HAMMER.get(), ImmortalersDelightItems.ALFALFA_MASS.get(),
                ImmortalersDelightItems.RAGGED_PAPER_CLIPS.get(), ImmortalersDelightItems.REDGOLD_ORB.get()};
        for (int i = 0; i < items.length; i++) {
            player.m_150109_().m_6836_(9 + i, new ItemStack(items[i]));
        }
        give(player, ImmortalersDelightItems.ANTIQUE_BAG_1.get());
        use(player, 0);
        AntiqueBagMenu menu = (AntiqueBagMenu) player.f_36096_;
        // 3 tool slots, the level-1 bag's one antique slot, then the inventory from menu slot 4
        cancelPlace = true;
        // Menu slot 5 is inventory slot 10, the alfalfa, an antique.
        menu.m_150399_(5, 0, ClickType.QUICK_MOVE, player);
        assertTrue(menu.m_38853_(3).m_7993_().m_41619_(), "a cancelled place keeps the antique out");
        cancelPlace = false;
        // Menu slots 4 to 7 are inventory slots 9 to 12: the hammer goes to tool slot 0, the
        // alfalfa fills the only antique slot, the paper clips, also an antique, stay put, and the
        // orb moves to the hotbar.
        for (int i = 4; i < 8; i++) {
            menu.m_150399_(i, 0, ClickType.QUICK_MOVE, player);
        }
        assertSame(items[0], menu.m_38853_(0).m_7993_().m_41720_());
        assertSame(items[1], menu.m_38853_(3).m_7993_().m_41720_());
        assertSame(items[2], player.m_150109_().m_8020_(11).m_41720_(), "no antique slot is left");
        assertSame(items[3], player.m_150109_().m_8020_(1).m_41720_(), "the first free hotbar slot");
        player.m_6915_();
    }

    @Test
    void eachTickTheHighestBagsAntiquesGiveTheirModifiersFromTheInventoryElseTheEnderChest() {
        ServerPlayer player = spawnPlayer();
        ItemStack low = bag(ImmortalersDelightItems.ANTIQUE_BAG_1.get());
        ItemStack high = bag(ImmortalersDelightItems.ANTIQUE_BAG_3.get(), ImmortalersDelightItems.RAGGED_PAPER_CLIPS.get());
        // The level-1 bag sits in an earlier slot, but the level-3 bag in slot 5 is the one whose
        // paper clips give 0.4 step height, as the tick event's slot shows.
        player.m_150109_().m_6836_(0, low);
        player.m_150109_().m_6836_(5, high);
        TICKS.clear();
        tick(1);
        assertEquals(0.4, player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get()).m_22135_(), 1e-9);
        AntiqueBagTickEvent event = TICKS.stream().filter(posted -> posted.player == player).findFirst().orElseThrow();
        assertEquals(5, event.bagRecord.slot());

        ((AntiqueBagItem) high.m_41720_()).getAntiqueSlot(high).setStackInSlot(0, ItemStack.f_41583_);
        // Emptying the antique slot in place is enough for the next tick to drop the modifier to
        // 0.
        tick(1);
        assertEquals(0, player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get()).m_22135_(), 1e-9, "a removed antique's modifier goes");

        player.m_150109_().m_6836_(0, ItemStack.f_41583_);
        player.m_150109_().m_6836_(5, ItemStack.f_41583_);
        // With both bags gone from the inventory, a level-2 bag in ender chest slot 2 is used
        // instead, and the player remembers the ender chest as where it was found.
        player.m_36327_().m_6836_(2, bag(ImmortalersDelightItems.ANTIQUE_BAG_2.get(), ImmortalersDelightItems.RAGGED_PAPER_CLIPS.get()));
        tick(1);
        assertEquals(0.4, player.m_21051_(ForgeMod.STEP_HEIGHT_ADDITION.get()).m_22135_(), 1e-9);
        assertTrue(((IPlayerLastAntiqueSlot) player).getLastAntiqueSlot().isEnderChest());
    }

    @Test
    void antiquesInTheBagHealMoreKeepFireAwayAndWeakenInWater() {
        ServerPlayer player = spawnPlayer();
        BlockPos pos = BlockPos.m_274561_(40, 0, 40);
        player.m_6034_(40, 0, 40);
        player.m_150109_().m_6836_(0, bag(ImmortalersDelightItems.ANTIQUE_BAG_2.get(),
                ImmortalersDelightItems.NO_BURNING_FIRE.get(), ImmortalersDelightItems.ALFALFA_MASS.get()));
        // The player starts at 10 health; through 299 dry ticks no slowness is given.
        player.m_21153_(10);
        tick(299);
        assertNull(player.m_21124_(MobEffects.f_19597_));
        level().m_46597_(pos, Blocks.f_49990_.m_49966_());
        // With water at the player's block, the next tick heals 2.4 over the starting 10 and
        // applies an effect lasting 120 ticks.
        tick(1);
        assertEquals(12.4, player.m_21223_(), 1e-5, "10% of 20, then 1.2 times that");
        assertEquals(120, player.m_21124_(MobEffects.f_19607_).m_19557_());
        assertTrue(player.m_21023_(MobEffects.f_19597_) && player.m_21023_(MobEffects.f_19613_), "slowness and weakness in water");
        level().m_46597_(pos, Blocks.f_50016_.m_49966_());

        // Tooltip lines come back as their translation keys and arguments, so they are compared as
        // plain strings.
        List<String> lines = new ItemStack(ImmortalersDelightItems.RAGGED_PAPER_CLIPS.get()).m_41651_(player, TooltipFlag.f_256752_).stream().map(Object::toString).toList();
        assertEquals(List.of("item.immortalers_delight.ragged_paper_clips", "", "tooltip.immortalers_delight.antique",
                "attribute.modifier.plus.0[0.4, forge.step_height]"), lines);
    }

    @Test
    void shiftAndOneSwapsTheHandWithTheBagsFirstToolOnce() {
        // Called for its effect before HOST.player is read; the returned level is unused.
        level();
        ServerPlayer player = HOST.player;
        ItemStack bag = bag(ImmortalersDelightItems.ANTIQUE_BAG_1.get());
        ((AntiqueBagItem) bag.m_41720_()).getToolSlot(bag).setStackInSlot(0, new ItemStack(ImmortalersDelightItems.GRINDSTONE_HAMMER.get()));
        player.m_150109_().m_6836_(5, bag);
        tick(1);
        // Key code 340 is left shift in GLFW; it is held only while the mapping is pressed and
        // released.
        InputConstants.held.add(340);
        ImmortalersKeyMapping.ANTIQUE_TOOL_SLOT_1.m_7249_(true);
        ImmortalersKeyMapping.ANTIQUE_TOOL_SLOT_1.m_7249_(false);
        InputConstants.held.remove(340);
        assertSame(ImmortalersDelightItems.GRINDSTONE_HAMMER.get(), player.m_21205_().m_41720_(), "pressed and released: swapped once");
        assertTrue(((AntiqueBagItem) bag.m_41720_()).getToolSlot(bag).getStackInSlot(0).m_41619_());
        // The bag is taken out again because HOST.player is shared with other tests.
        player.m_150109_().m_6836_(5, ItemStack.f_41583_);
    }
}
