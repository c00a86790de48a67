/*
 * Owns the soul infuser's slots and the fight state for one block position. On the server,
 * craftTick runs each tick: a FILLING state starts a fight and queues the awakening, then
 * SoulInfuserAttackHelper runs the attacks, and death-armour breaks move the boss through modes 1
 * to 4. When the helper reports the end, craft replaces the items and the block state resets. On
 * the client, animationTick keeps the helper's animation in line with the block's AGE. Saving and
 * loading write both the slots and the fight to the same tag.
 */
package com.meldevan.immortalers_delight.block.soul_infuser;

import com.meldevan.immortalers_delight.entities.living.SoulInfuserEntity;
import com.meldevan.immortalers_delight.init.ImmortalersDelightBlocks;
import com.meldevan.immortalers_delight.recipe.SoulInfuserRecipe;
import com.meldevan.immortalers_delight.screen.SoulInfuserMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.ContainerHelper;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * The soul infuser's inventory and fight. Filling the block starts the fight; when it ends, the
 * soul infuser recipe that matches the inventory turns its items into the recipe's output.
 */
public class SoulInfuserBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * This container object is the one the menu receives in m_7208_, so changes made in the menu
     * and by craft act on the same slots.
     */
    private final SimpleContainer inventory = new SimpleContainer(SoulInfuserMenu.SLOTS);
    private final SoulInfuserAttackHelper attackHelper;
    /** Set on the client when the block's state changes, so the animation follows its AGE. */
    public boolean needCheckAnimation = true;

    public SoulInfuserBlockEntity(BlockPos pos, BlockState state) {
        super(ImmortalersDelightBlocks.SOUL_INFUSER_ENTITY.get(), pos, state);
        // The level is not known yet at construction, so the helper starts with null and receives
        // it in m_142339_ below.
        this.attackHelper = new SoulInfuserAttackHelper(null, pos);
    }

    @Override
    public void m_142339_(Level level) {
        super.m_142339_(level);
        // Passes the level on to the helper as soon as the block entity gets one; the helper needs
        // it before any tick or fight runs.
        attackHelper.setLevel(level);
    }

    public SoulInfuserAttackHelper getAttackHelper() {
        return attackHelper;
    }

    public static void animationTick(Level level, BlockPos pos, BlockState state, SoulInfuserBlockEntity entity) {
        // The flag is cleared before checking, so the animation type is read from AGE once per
        // state change and not every frame.
        if (entity.needCheckAnimation) {
            entity.needCheckAnimation = false;
            entity.attackHelper.checkAnimationType(state.m_61143_(SoulInfuserBlock.AGE));
        }
        entity.attackHelper.AnimationTick();
    }

    /**
     * Starts the fight once the block is filled, runs it, moves the boss to its next phase as its
     * death armour breaks (phase 4, with the death, once all of it is broken), and ends it.
     */
    public static void craftTick(Level level, BlockPos pos, BlockState state, SoulInfuserBlockEntity entity) {
        SoulInfuserAttackHelper helper = entity.attackHelper;
        if (!helper.isFighting()) {
            // A fight starts only while the state is FILLING; otherwise the tick does nothing.
            if (state.m_61143_(SoulInfuserBlock.FILLING)) {
                helper.startFighting();
                // Clears any leftover queue so that the awakening is the first action of the new
                // fight.
                helper.nextActions.clear();
                helper.nextActions.add(SoulInfuserAttackHelper.ID_AWAKEN);
                level.m_7731_(pos, state.m_61124_(SoulInfuserBlock.LIT, true), 3);
                entity.m_6596_();
            }
            return;
        }
        // The fight is ended before craft runs, and the reset state has FILLING false, so the next
        // tick does not start a new fight on the crafted output.
        if (helper.needEndFighting()) {
            helper.endFighting();
            entity.craft();
            level.m_7731_(pos, state.m_61124_(SoulInfuserBlock.FILLING, false).m_61124_(SoulInfuserBlock.LIT, false)
                    .m_61124_(SoulInfuserBlock.AGE, SoulInfuserAttackHelper.ID_NONE), 3);
            entity.m_6596_();
            return;
        }
        // Attacks run before the mode is worked out, so this tick's armour breaks already count.
        helper.AttackTick();
        SoulInfuserEntity boss = helper.toolEntity;
        if (boss == null) {
            return;
        }
        int broken = helper.getBrokenDeathArmor();
        // With death armour 6: 0 or 1 broken gives mode 1, 2 or 3 give mode 2, 4 or 5 give mode 3,
        // and all 6 give mode 4. The >= test comes first, so a death armour of 0 gives mode 4 and
        // never reaches the division.
        int mode = broken >= helper.getDeathArmor() ? 4 : 1 + broken * 3 / helper.getDeathArmor();
        // The death is queued only on the tick the mode first becomes 4; setModeType then stores
        // 4, so later ticks do not queue it again.
        if (mode == 4 && boss.getModeType() != 4) {
            helper.nextActions.add(SoulInfuserAttackHelper.ID_DIE);
        }
        boss.setModeType(mode);
    }

    /** The items become the output of the soul infuser recipe they match, if any. */
    private void craft() {
        // If no soul infuser recipe matches the current slots, nothing happens and the items stay
        // as they are.
        f_58857_.m_7465_().m_44015_(SoulInfuserRecipe.Type.INSTANCE, inventory, f_58857_).ifPresent(recipe -> {
            // The output is built before the slots are cleared, because the recipe reads them to
            // make it.
            ItemStack output = recipe.m_5874_(inventory, f_58857_.m_9598_());
            for (int i = 0; i < inventory.m_6643_(); i++) {
                inventory.m_6836_(i, ItemStack.f_41583_);
            }
            // After the clear, the result sits alone in slot 0; for example, four ingredient
            // stacks become one output stack and three empty slots.
            inventory.m_6836_(0, output);
        });
    }

    /**
     * Spills every slot's stack at the block's position; meant for when the block is removed.
     */
    public void drops() {
        Containers.m_19002_(f_58857_, f_58858_, inventory);
    }

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.immortalers_delight.soul_infuser");
    }

    @Override
    public AbstractContainerMenu m_7208_(int containerId, Inventory playerInventory, Player player) {
        // The menu is given the live inventory rather than a copy, so what the player moves goes
        // straight into the block entity.
        return new SoulInfuserMenu(containerId, playerInventory, inventory);
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        // Copies the slots into a list of exactly the container's size, so that ContainerHelper
        // writes each non-empty stack with its slot index.
        NonNullList<ItemStack> items = NonNullList.m_122780_(inventory.m_6643_(), ItemStack.f_41583_);
        for (int i = 0; i < items.size(); i++) {
            items.set(i, inventory.m_8020_(i));
        }
        ContainerHelper.m_18973_(tag, items);
        // Fight state is written into the same tag, so the fight picks up where it left off after
        // a reload.
        attackHelper.saveFight(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // The list starts as all empty, so slots missing from the tag load as empty; every slot is
        // then overwritten, which clears what it held before.
        NonNullList<ItemStack> items = NonNullList.m_122780_(inventory.m_6643_(), ItemStack.f_41583_);
        ContainerHelper.m_18980_(tag, items);
        for (int i = 0; i < items.size(); i++) {
            inventory.m_6836_(i, items.get(i));
        }
        attackHelper.loadFight(tag);
    }
}
