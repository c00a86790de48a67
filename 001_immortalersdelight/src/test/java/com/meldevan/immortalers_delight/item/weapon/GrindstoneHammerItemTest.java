package com.meldevan.immortalers_delight.item.weapon;

import static com.meldevan.immortalers_delight.TestWorld.HOST;
import static com.meldevan.immortalers_delight.TestWorld.give;
import static com.meldevan.immortalers_delight.TestWorld.level;
import static com.meldevan.immortalers_delight.TestWorld.spawnPlayer;
import static com.meldevan.immortalers_delight.TestWorld.tick;
import static com.meldevan.immortalers_delight.TestWorld.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;
import com.meldevan.immortalers_delight.screen.GrindstoneWithNoBlockMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class GrindstoneHammerItemTest {
    private static CompoundTag enchantment(String id) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("id", id);
        tag.m_128405_("lvl", 1);
        return tag;
    }

    @Test
    void aFullUseCostsTwoAndOpensAGrindstoneThatNeedsNoBlock() {
        ServerPlayer player = spawnPlayer();
        ItemStack enchanted = new ItemStack(ImmortalersDelightItems.SOUL_STAKE.get());
        ListTag enchantments = new ListTag();
        enchantments.add(enchantment("minecraft:sharpness"));
        enchantments.add(enchantment("minecraft:vanishing_curse"));
        enchanted.m_41784_().m_128365_("Enchantments", enchantments);
        player.m_150109_().m_6836_(1, enchanted);
        ItemStack hammer = give(player, ImmortalersDelightItems.GRINDSTONE_HAMMER.get());

        use(player, 19);
        assertSame(player.f_36095_, player.f_36096_, "released early, nothing opens");
        use(player, 20);
        assertEquals(2, hammer.m_41773_());
        AbstractContainerMenu menu = player.f_36096_;
        assertInstanceOf(GrindstoneWithNoBlockMenu.class, menu);
        assertEquals(menu.f_38840_, HOST.minecraft.menu.f_38840_, "the client has the paired menu");
        assertEquals(1, player.stats.get("minecraft:interact_with_grindstone"));
        tick(1);
        assertSame(menu, player.f_36096_, "still open with no grindstone block");
        assertFalse(new GrindstoneMenu(0, player.m_150109_(), ContainerLevelAccess.m_39289_(level(), BlockPos.m_274561_(0, 0, 0))).m_6875_(player));

        menu.m_150399_(31, 0, ClickType.QUICK_MOVE, player);
        assertTrue(menu.m_38853_(0).m_7993_().m_41793_() && player.m_150109_().m_8020_(1).m_41619_());
        menu.m_150399_(2, 0, ClickType.QUICK_MOVE, player);
        assertTrue(menu.m_38853_(0).m_7993_().m_41619_(), "taking the result uses the input up");
        ItemStack ground = player.m_150109_().m_8020_(8);
        assertEquals("[{id=minecraft:vanishing_curse, lvl=1}]", ground.m_41783_().m_128437_("Enchantments", 10).toString());
    }
}
