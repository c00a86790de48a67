/*
 * Keeps the server-side workstation of one saddled Sniffer: a 54-slot chest and a furnace that
 * live as long as this object, plus a crafting grid built fresh on each opening. open checks
 * canUse and hands the player a menu provider whose factory builds the page's menu. Every menu
 * carries a MenuAccess, so its validity check and switchPage rerun canUse with the riding mode the
 * menu was opened in. tick drives the furnace, save and load round-trip both containers through
 * one tag, and dropContents spills them at the Sniffer.
 */
package com.meldevan.immortalers_delight.entities;

import com.meldevan.immortalers_delight.api.ISnifferSaddleData;
import com.meldevan.immortalers_delight.item.SnifferSaddleItem;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ChestMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.CraftingMenu;
import net.minecraft.world.inventory.FurnaceMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;

/**
 * Server-owned workstation state for one Sniffer. Opening a page creates a fresh vanilla
 * menu, while the chest and furnace containers stay on the Sniffer.
 */
public final class SnifferSaddleStorage {
	public enum Page {
		CRAFTING("crafting"),
		FURNACE("furnace"),
		CHEST("chest");

		private final String translationKey;

		Page(String translationKey) {
			// The short key gets a fixed prefix, so CHEST resolves to
			// container.immortalers_delight.sniffer_saddle.chest.
			this.translationKey = "container.immortalers_delight.sniffer_saddle." + translationKey;
		}

		public Component title() {
			return Component.m_237115_(this.translationKey);
		}
	}

	private final Sniffer sniffer;
	private final SaddleChest chest = new SaddleChest();
	private final SaddleFurnace furnace = new SaddleFurnace();

	public SnifferSaddleStorage(Sniffer sniffer) {
		this.sniffer = sniffer;
	}

	/**
	 * Requires both the saddle and the synced upgraded flag. The cast throws ClassCastException
	 * for a Sniffer that does not implement ISnifferSaddleData.
	 */
	public static boolean hasWorkstation(Sniffer sniffer) {
		ISnifferSaddleData data = (ISnifferSaddleData) sniffer;
		return SnifferSaddleItem.hasSaddle(sniffer)
			&& sniffer.m_20088_().m_135370_(data.immortalersDelight$getSaddleUpgradedAccessor());
	}

	/**
	 * The riding flag picks the last test: a rider's m_20202_ must be this Sniffer, while a player
	 * on foot must fail m_20159_ and pass canReach with zero extra distance.
	 */
	public static boolean canUse(Sniffer sniffer, Player player, boolean riding) {
		return sniffer.m_6084_()
			&& player.m_6084_()
			&& !player.m_5833_()
			&& player.m_9236_() == sniffer.m_9236_()
			&& hasWorkstation(sniffer)
			&& (riding ? player.m_20202_() == sniffer : !player.m_20159_() && player.canReach(sniffer, 0.0D));
	}

	/**
	 * Returns without any feedback when canUse fails. The provider ignores its own player argument
	 * and uses the captured ServerPlayer. The access is built once here, so the menu keeps the
	 * riding mode it was opened with.
	 */
	public void open(ServerPlayer player, Page page, boolean riding) {
		if (!canUse(this.sniffer, player, riding)) {
			return;
		}

		MenuAccess access = new MenuAccess(this, riding, page);
		player.m_5893_(new SimpleMenuProvider(
			(containerId, inventory, ignored) -> this.createMenu(containerId, inventory, player, access),
			page.title()
		));
	}

	/**
	 * Reopens the storage on another page if the given menu is the player's current saddle
	 * menu and it is still valid.
	 */
	public static void switchPage(ServerPlayer player, int containerId, Page page) {
		// Only the currently open menu with a matching id counts, so a stale id from a menu that
		// was already replaced is ignored.
		if (player.f_36096_.f_38840_ != containerId || !(player.f_36096_ instanceof SaddleMenu current)) {
			return;
		}
		MenuAccess access = current.access();
		// Asking for the page already shown, or for a menu that no longer passes canUse, changes
		// nothing.
		if (page == access.page() || !access.stillValid(player)) {
			return;
		}

		// m_9230_ runs on the player before the new page opens. The new page reuses the old
		// mounted flag, so a rider stays in riding mode.
		player.m_9230_();
		access.storage().open(player, page, access.mounted());
	}

	/**
	 * Crafting gets a new grid placed at the Sniffer's current position, so nothing is kept on the
	 * storage. The furnace and chest menus wrap the shared fields, so every viewer works on the
	 * same items.
	 */
	private AbstractContainerMenu createMenu(int containerId, Inventory inventory, ServerPlayer player, MenuAccess access) {
		return switch (access.page()) {
			case CRAFTING -> new SaddleCraftingMenu(containerId, inventory,
				ContainerLevelAccess.m_39289_(player.m_284548_(), this.sniffer.m_20183_()), access);
			case FURNACE -> {
				// Gives the furnace the player's level before the menu reads it, the same call
				// tick makes.
				this.furnace.m_142339_(player.m_284548_());
				yield new SaddleFurnaceMenu(containerId, inventory, this.furnace, access);
			}
			case CHEST -> new SaddleChestMenu(containerId, inventory, this.chest, access);
		};
	}

	/**
	 * Holds the owning storage, the riding mode fixed when the menu opened, and the page.
	 * switchPage reads all three to reopen the same storage.
	 */
	private record MenuAccess(SnifferSaddleStorage storage, boolean mounted, Page page) {
		boolean stillValid(Player player) {
			return SnifferSaddleStorage.canUse(this.storage.sniffer, player, this.mounted);
		}
	}

	/**
	 * Lets switchPage recover the access from any of the three menu types.
	 */
	private interface SaddleMenu {
		MenuAccess access();
	}

	private static final class SaddleCraftingMenu extends CraftingMenu implements SaddleMenu {
		private final MenuAccess access;

		SaddleCraftingMenu(int containerId, Inventory inventory, ContainerLevelAccess levelAccess, MenuAccess access) {
			super(containerId, inventory, levelAccess);
			this.access = access;
		}

		@Override
		public MenuAccess access() {
			return this.access;
		}

		/**
		 * Validity is delegated to canUse, so the menu stays open only while the storage could
		 * still be opened the same way.
		 */
		@Override
		public boolean m_6875_(Player player) {
			return this.access.stillValid(player);
		}
	}

	private static final class SaddleFurnaceMenu extends FurnaceMenu implements SaddleMenu {
		private final MenuAccess access;

		SaddleFurnaceMenu(int containerId, Inventory inventory, SaddleFurnace furnace, MenuAccess access) {
			super(containerId, inventory, furnace, furnace.data());
			this.access = access;
		}

		@Override
		public MenuAccess access() {
			return this.access;
		}

		@Override
		public boolean m_6875_(Player player) {
			return this.access.stillValid(player);
		}
	}

	private static final class SaddleChestMenu extends ChestMenu implements SaddleMenu {
		private final MenuAccess access;
		/**
		 * Set by a rejecting chest slot during a click and read right after that click.
		 */
		private boolean placementDenied;

		SaddleChestMenu(int containerId, Inventory inventory, SaddleChest chest, MenuAccess access) {
			// Six rows of nine match the 54 slots that SaddleChest holds.
			super(MenuType.f_39962_, containerId, inventory, chest, 6);
			this.access = access;
		}

		@Override
		protected Slot m_38897_(Slot original) {
			// Player inventory slots pass through unchanged. Only chest-backed slots are rebuilt,
			// at the same index and position.
			if (!(original.f_40218_ instanceof SaddleChest chest)) {
				return super.m_38897_(original);
			}

			return super.m_38897_(new Slot(chest, original.m_150661_(), original.f_40220_, original.f_40221_) {
				@Override
				public boolean m_5857_(ItemStack stack) {
					// The placement check defers to the chest-wide size cap, not to a per-slot
					// rule.
					if (chest.fits(this.m_150661_(), stack)) {
						return true;
					}

					// The denial is recorded on the enclosing menu so the click handler can report
					// it afterwards.
					SaddleChestMenu.this.placementDenied = true;
					return false;
				}
			});
		}

		@Override
		public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
			// Cleared first, so the message reflects only this click. It is sent at most once,
			// even if several slots reject during one click.
			this.placementDenied = false;
			super.m_150399_(slotId, button, clickType, player);
			if (this.placementDenied) {
				player.m_5661_(Component.m_237115_("message.immortalers_delight.sniffer_saddle.too_large"), true);
			}
		}

		@Override
		public MenuAccess access() {
			return this.access;
		}

		@Override
		public boolean m_6875_(Player player) {
			return this.access.stillValid(player);
		}
	}

	/**
	 * Keeps all 54 chest slots together under a data-size cap for the whole chest.
	 */
	private static final class SaddleChest extends SimpleContainer {
		/**
		 * The cap is 1024 × 1024, counted in units of m_263179_ and summed over the whole chest.
		 */
		private static final int MAX_DATA_BYTES = 1_048_576;

		SaddleChest() {
			super(54);
		}

		/**
		 * Adds the candidate to every other slot and skips the target slot, because its current
		 * content would be replaced. It stops as soon as the running total passes the cap.
		 * Example: with 1_000_000 in the other slots, a stack measuring 48_576 fits exactly, while
		 * 48_577 is refused. The long total cannot overflow.
		 */
		boolean fits(int slot, ItemStack stack) {
			long total = stackDataSize(stack);
			for (int i = 0; i < this.m_6643_(); ++i) {
				if (i == slot) {
					continue;
				}
				total += stackDataSize(this.m_8020_(i));
				if (total > MAX_DATA_BYTES) {
					return false;
				}
			}
			return total <= MAX_DATA_BYTES;
		}

		private static int stackDataSize(ItemStack stack) {
			// Empty stacks count as zero. Any other stack is measured by writing it into a fresh
			// tag.
			return stack.m_41619_() ? 0 : stack.m_41739_(new CompoundTag()).m_263179_();
		}
	}

	/**
	 * Not static, so its validity check can reach the owning Sniffer. No world block backs it, so
	 * it sits at the origin with a fixed block state.
	 */
	public final class SaddleFurnace extends FurnaceBlockEntity {
		private static final String FUEL_DURATION = "SaddleFuelDuration";
		private static final int REMAINING_FUEL_DATA = 0;
		private static final int TOTAL_FUEL_DATA = 1;

		private SaddleFurnace() {
			super(BlockPos.f_121853_, Blocks.f_50094_.m_49966_());
		}

		private ContainerData data() {
			// The menu syncs this same data block, so the player sees the values the furnace
			// updates as it ticks.
			return this.f_58311_;
		}

		/**
		 * Persists the total fuel duration; on load it is restored, but never below the
		 * remaining duration.
		 */
		@Override
		protected void m_183515_(CompoundTag tag) {
			super.m_183515_(tag);
			tag.m_128405_(FUEL_DURATION, this.f_58311_.m_6413_(TOTAL_FUEL_DATA));
		}

		@Override
		public void m_142466_(CompoundTag tag) {
			super.m_142466_(tag);
			int total = tag.m_128425_(FUEL_DURATION, 3)
				? tag.m_128451_(FUEL_DURATION)
				: this.f_58311_.m_6413_(TOTAL_FUEL_DATA);
			// Example: a saved total of 0 with 200 remaining loads as a total of 200.
			this.f_58311_.m_8050_(TOTAL_FUEL_DATA, Math.max(total, this.f_58311_.m_6413_(REMAINING_FUEL_DATA)));
		}

		@Override
		public boolean m_6542_(Player player) {
			// Infers the riding mode from the player's current vehicle instead of from how a menu
			// was opened.
			return SnifferSaddleStorage.canUse(sniffer, player, player.m_20202_() == sniffer);
		}

		/**
		 * There is no world block for this entity-owned furnace to mark as changed.
		 */
		@Override
		public void m_6596_() {
		}
	}

	public void tick(ServerLevel level) {
		// Sets the level on every tick, before the furnace tick that uses it.
		this.furnace.m_142339_(level);
		// Ticked below the world's bottom, where no block can be set, so lighting up or going out
		// places no furnace block at the Sniffer's feet.
		AbstractFurnaceBlockEntity.m_155013_(level, this.sniffer.m_20183_().m_175288_(level.m_141937_() - 1), this.furnace.m_58900_(), this.furnace);
	}

	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		// The list is sized to the chest, so every slot, empty ones included, is copied before
		// writing.
		NonNullList<ItemStack> chestItems = NonNullList.m_122780_(this.chest.m_6643_(), ItemStack.f_41583_);
		for (int i = 0; i < chestItems.size(); ++i) {
			chestItems.set(i, this.chest.m_8020_(i));
		}
		ContainerHelper.m_18973_(tag, chestItems);
		// The furnace writes its own tag, which is nested under Furnace next to the chest items.
		tag.m_128365_("Furnace", this.furnace.m_187482_());
		return tag;
	}

	public void load(CompoundTag tag) {
		// Starts from an all-empty list, so slots missing from the tag load as empty and overwrite
		// what the chest held.
		NonNullList<ItemStack> chestItems = NonNullList.m_122780_(this.chest.m_6643_(), ItemStack.f_41583_);
		ContainerHelper.m_18980_(tag, chestItems);
		for (int i = 0; i < chestItems.size(); ++i) {
			this.chest.m_6836_(i, chestItems.get(i));
		}
		this.furnace.m_142466_(tag.m_128469_("Furnace"));
	}

	public void dropContents(ServerLevel level) {
		// Both containers spill at the Sniffer before m_154995_ runs with the Sniffer's position.
		Containers.m_18998_(level, this.sniffer, this.chest);
		Containers.m_18998_(level, this.sniffer, this.furnace);
		this.furnace.m_154995_(level, this.sniffer.m_20182_());
	}
}
