/*
 * Drives the sniffer saddle's storage pages through the mod's network message, as the client
 * would. A request names either the sniffer's id or the open container, and the server then swaps
 * the player's open menu. The one test fills the furnace page and lets it cook, fills the chest
 * page, and checks that an oversize stack is refused. It then saves and reloads the sniffer and
 * kills the copy to see the stored items dropped. After each test the player closes its menu and
 * gets off the mount.
 */
package com.meldevan.immortalers_delight.entities;

import static com.meldevan.immortalers_delight.TestWorld.HOST;
import static com.meldevan.immortalers_delight.TestWorld.level;
import static com.meldevan.immortalers_delight.TestWorld.spawn;
import static com.meldevan.immortalers_delight.TestWorld.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;
import com.meldevan.immortalers_delight.message.SnifferSaddleMenuMessage;
import com.meldevan.immortalers_delight.network.ImmortalersNetwork;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SnifferSaddleStorageTest {
    /**
     * Looked up by id on each call, so every caller gets a new stack of one.
     */
    private static ItemStack beef() {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation("beef")));
    }

    @AfterEach
    void getOff() {
        HOST.player.m_6915_();
        HOST.player.m_8127_();
    }

    /** A sniffer with the saddle and its upgrade, ridden by the client's player. */
    private static Sniffer ridden() {
        level();
        ServerPlayer player = HOST.player;
        Sniffer sniffer = spawn(EntityType.f_271264_);
        // The saddle, then the upgrade, then an empty hand are used on the sniffer; the empty-hand
        // use comes last so nothing is left in hand to fit.
        for (var item : new ItemStack[]{new ItemStack(ImmortalersDelightItems.SNIFFER_SADDLE.get()), new ItemStack(ImmortalersDelightItems.SNIFFER_SADDLE_UPGRADE.get()), ItemStack.f_41583_}) {
            player.m_21008_(InteractionHand.MAIN_HAND, item);
            player.m_36157_(sniffer, InteractionHand.MAIN_HAND);
        }
        return sniffer;
    }

    /**
     * Returns whatever menu is open once sendToServer returns, so the caller counts on the request
     * being handled by then. The first request passes the sniffer's id with containerId -1; later
     * ones pass -1 as id and the open menu's container id.
     */
    private static AbstractContainerMenu page(int id, int containerId, SnifferSaddleStorage.Page page) {
        ImmortalersNetwork.getChannel().sendToServer(new SnifferSaddleMenuMessage(id, containerId, page.ordinal()));
        return HOST.player.f_36096_;
    }

    /**
     * The stack is set on the menu first, then the slot is clicked in PICKUP mode with button 0 as
     * the player.
     */
    private static void put(AbstractContainerMenu menu, int slot, ItemStack stack) {
        menu.m_142503_(stack);
        menu.m_150399_(slot, 0, ClickType.PICKUP, HOST.player);
    }

    @Test
    void thePagesOpenAndSwitchTheFurnaceCooksWithTheSnifferAndTheChestIsSavedAndDropped() {
        Sniffer sniffer = ridden();
        assertInstanceOf(CraftingMenu.class, page(sniffer.m_19879_(), -1, SnifferSaddleStorage.Page.CRAFTING));
        AbstractContainerMenu furnace = page(-1, HOST.player.f_36096_.f_38840_, SnifferSaddleStorage.Page.FURNACE);
        assertInstanceOf(FurnaceMenu.class, furnace);
        // Slot 0 takes the food and slot 1 the item for the furnace to burn; one tick later the
        // furnace menu must report itself lit.
        put(furnace, 0, beef());
        put(furnace, 1, new ItemStack(Items.f_42413_));
        tick(1);
        assertTrue(((FurnaceMenu) furnace).m_38995_());
        assertEquals(Blocks.f_50016_, level().m_8055_(sniffer.m_20183_()).m_60734_(), "lighting up places no furnace at the sniffer's feet");
        // 200 ticks in all (1 + 199) must turn out one cooked beef in slot 2.
        tick(199);
        assertEquals("1 cooked_beef", furnace.m_38853_(2).m_7993_().toString());

        AbstractContainerMenu chest = page(-1, furnace.f_38840_, SnifferSaddleStorage.Page.CHEST);
        assertInstanceOf(ChestMenu.class, chest);
        // 54 chest slots plus the player's 36, so chest indices run from 0 to 53.
        assertEquals(54 + 36, chest.f_38839_.size());
        put(chest, 53, beef());
        // A 600,000-character note makes this stack too large; put must be refused with the
        // too_large message and slot 0 left empty, while the beef in slot 53 stays.
        ItemStack huge = beef();
        huge.m_41784_().m_128359_("Note", "x".repeat(600_000));
        put(chest, 0, huge);
        assertEquals("message.immortalers_delight.sniffer_saddle.too_large", HOST.player.lastMessage.getString());
        assertTrue(chest.m_38853_(0).m_7993_().m_41619_());

        // The sniffer is saved and loaded as a new entity, so the drop check covers what was
        // written to its save, not the live copy.
        CompoundTag saved = new CompoundTag();
        sniffer.m_20086_(saved);
        Sniffer loaded = (Sniffer) EntityType.m_20645_(saved, level(), entity -> entity);
        level().m_7967_(loaded);
        // 100 damage is more than the 60 health that SnifferTest expects a sniffer to have.
        loaded.m_6469_(loaded.m_269291_().m_269425_(), 100);
        // Item entities within one block of the copy on every axis are turned into text; the beef
        // from slot 53 and the cooked beef from the furnace must both be there.
        var drops = level().m_6443_(ItemEntity.class, new AABB(loaded.m_20185_() - 1, loaded.m_20186_() - 1, loaded.m_20189_() - 1, loaded.m_20185_() + 1, loaded.m_20186_() + 1, loaded.m_20189_() + 1), item -> true).stream().map(item -> item.m_32055_().toString()).toList();
        assertTrue(drops.containsAll(List.of("1 beef", "1 cooked_beef")), "the loaded chest and furnace drop on death: " + drops);
    }
}
