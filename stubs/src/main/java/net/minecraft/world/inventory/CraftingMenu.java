// Stand-in for Minecraft's crafting table menu: the result slot, filled from the first crafting recipe the 3x3 grid matches, the grid and the player's inventory; the grid goes back to the player on closing.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraftforge.registries.ForgeRegistries;

public class CraftingMenu extends AbstractContainerMenu {
    private final CraftingContainer craftSlots = new TransientCraftingContainer(this, 3, 3) {
        @Override
        public void m_6596_() {
            m_6199_(this);
        }
    };
    private final Container resultSlots = new SimpleContainer(1);
    private final ContainerLevelAccess access;

    public CraftingMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.f_39287_);
    }

    public CraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.f_39968_, containerId);
        this.access = access;
        m_38897_(new Slot(resultSlots, 0, 124, 35) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }

            /** Taking the result uses up one of each stack in the grid. */
            @Override
            public void m_142406_(Player player, ItemStack stack) {
                for (int i = 0; i < craftSlots.m_6643_(); i++) {
                    craftSlots.m_7407_(i, 1);
                }
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 3; col++) {
                m_38897_(new Slot(craftSlots, col + row * 3, 30 + col * 18, 17 + row * 18));
            }
        }
        addPlayerSlots(inventory, 84);
    }

    /** Usable while a crafting table stands where the menu was opened. */
    @Override
    public boolean m_6875_(Player player) {
        return access.m_6721_((level, pos) -> "minecraft:crafting_table".equals(String.valueOf(ForgeRegistries.BLOCKS.getKey(level.m_8055_(pos).m_60734_())))).orElse(true);
    }

    /** On the server (where the menu has a place) the result is what the first crafting recipe the grid matches makes. */
    @Override
    public void m_6199_(Container container) {
        access.m_39292_((level, pos) -> resultSlots.m_6836_(0, level.m_7465_().m_44015_(RecipeType.f_44107_, craftSlots, level)
                .map(recipe -> recipe.m_5874_(craftSlots, level.m_9598_())).orElse(ItemStack.f_41583_)));
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        return quickMoveBetween(player, index, 10);
    }

    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        m_150411_(player, craftSlots);
    }
}
