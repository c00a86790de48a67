// Stand-in for Minecraft's grindstone menu: an enchanted item in either input comes out with its enchantments (curses aside) ground off.
package net.minecraft.world.inventory;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class GrindstoneMenu extends AbstractContainerMenu {
    private final Container resultSlots = new SimpleContainer(1);
    private final Container repairSlots = new SimpleContainer(2) {
        @Override
        public void m_6596_() {
            m_6199_(this);
        }
    };
    private final ContainerLevelAccess access;

    public GrindstoneMenu(int containerId, Inventory inventory) {
        this(containerId, inventory, ContainerLevelAccess.f_39287_);
    }

    public GrindstoneMenu(int containerId, Inventory inventory, ContainerLevelAccess access) {
        super(MenuType.f_39971_, containerId);
        this.access = access;
        m_38897_(new InputSlot(repairSlots, 0, 49, 19));
        m_38897_(new InputSlot(repairSlots, 1, 49, 40));
        m_38897_(new Slot(resultSlots, 0, 129, 34) {
            @Override
            public boolean m_5857_(ItemStack stack) {
                return false;
            }

            @Override
            public void m_142406_(Player player, ItemStack stack) {
                repairSlots.m_6836_(0, ItemStack.f_41583_);
                repairSlots.m_6836_(1, ItemStack.f_41583_);
            }
        });
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
        }
    }

    @Override
    public void m_6199_(Container container) {
        if (container == repairSlots) {
            ItemStack input = repairSlots.m_8020_(0).m_41619_() ? repairSlots.m_8020_(1) : repairSlots.m_8020_(0);
            boolean single = repairSlots.m_8020_(0).m_41619_() != repairSlots.m_8020_(1).m_41619_();
            // Two filled inputs give no result in this stub, whereas Minecraft combines two
            // matching damaged items into one repaired item.
            resultSlots.m_6836_(0, single ? disenchanted(input) : ItemStack.f_41583_);
        }
    }

    /** A copy without its enchantments but curses; nothing when it had none to lose. */
    private static ItemStack disenchanted(ItemStack stack) {
        ListTag enchantments = stack.m_41782_() ? stack.m_41783_().m_128437_("Enchantments", 10) : new ListTag();
        ListTag curses = new ListTag();
        enchantments.stream().filter(tag -> ((CompoundTag) tag).m_128461_("id").endsWith("_curse")).forEach(curses::add);
        if (curses.size() == enchantments.size()) {
            return ItemStack.f_41583_;
        }
        ItemStack result = stack.m_41777_();
        result.m_41749_("Enchantments");
        result.m_41749_("RepairCost");
        if (!curses.isEmpty()) {
            result.m_41784_().m_128365_("Enchantments", curses);
        }
        return result;
    }

    /** Usable while a grindstone stands where the menu was opened. */
    @Override
    public boolean m_6875_(Player player) {
        return access.m_6721_((level, pos) -> "minecraft:grindstone".equals(String.valueOf(ForgeRegistries.BLOCKS.getKey(level.m_8055_(pos).m_60734_())))).orElse(true);
    }

    /** The result and the inputs go to the inventory; from the inventory a stack goes into the inputs. */
    @Override
    public ItemStack m_7648_(Player player, int index) {
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) {
            return ItemStack.f_41583_;
        }
        ItemStack stack = slot.m_7993_();
        ItemStack before = stack.m_41777_();
        if (!(index < 3 ? m_38903_(stack, 3, 39, true) : m_38903_(stack, 0, 2, false))) {
            return ItemStack.f_41583_;
        }
        slot.m_5852_(stack.m_41619_() ? ItemStack.f_41583_ : stack);
        slot.m_142406_(player, before);
        return before;
    }

    /** The inputs go back to the player. */
    @Override
    public void m_6877_(Player player) {
        super.m_6877_(player);
        access.m_39292_((level, pos) -> m_150411_(player, repairSlots));
    }

    private static class InputSlot extends Slot {
        InputSlot(Container container, int slot, int x, int y) {
            super(container, slot, x, y);
        }

        @Override
        public boolean m_5857_(ItemStack stack) {
            // This stub takes only damageable or enchanted items, so an enchanted book is refused;
            // Minecraft's grindstone accepts enchanted books as well.
            return stack.m_41763_() || stack.m_41793_();
        }
    }
}
