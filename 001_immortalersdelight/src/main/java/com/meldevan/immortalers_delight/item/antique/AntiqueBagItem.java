/*
 * Bag item whose ItemStack NBT holds a tool compartment, an antique compartment and a level. Using
 * it where the level's f_46443_ flag is false first fills in any missing NBT, then opens
 * AntiqueBagMenu over BagItemHandler views bound to that stack. The antique compartment is also
 * read by AntiqueBagHandler for combined modifiers and per-tick effects, and by other code for
 * containsAntique checks.
 */
package com.meldevan.immortalers_delight.item.antique;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.meldevan.immortalers_delight.screen.AntiqueBagMenu;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.network.NetworkHooks;

public class AntiqueBagItem extends Item {

    /**
     * Tool compartment size, used both when first created and whenever a handler is built.
     */
    public static final int MAX_TOOL_SLOT = 3;
    /**
     * Size passed when building the antique handler; the compartment created by initInventory can
     * be smaller, depending on level.
     */
    public static final int MAX_ANTIQUE_SLOT = 8;
    public static final String KEY_TOOL = "ToolSlot";
    public static final String KEY_ANTIQUE = "AntiqueSlot";
    public static final String KEY_LEVEL = "Level";
    /**
     * Fixed per registered bag item; initLevel copies it into the stack's NBT, and getOptimalBag
     * compares bags by it.
     */
    public final int level;

    public AntiqueBagItem(Properties pProperties,int level) {
        super(pProperties);
        this.level = level;
    }

    /**
     * When the bag is opened, the stack is written to the screen's extra data so the menu on the
     * other side can be given the same bag.
     */
    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand usedHand) {
        if(!level.f_46443_) {
            ItemStack itemInHand = player.m_21120_(usedHand);
            if(itemInHand.m_41720_() instanceof AntiqueBagItem item) {
                // needsInit is true if any of the three keys is missing, and initLevel must run
                // before initInventory because the antique size is taken from the stored level.
                if(needsInit(itemInHand)){
                    initLevel(itemInHand);
                    initInventory(itemInHand);
                }

                NetworkHooks.openScreen((ServerPlayer) player, item.getMenuProvider(itemInHand), (byteBuf) -> {
                   byteBuf.m_130055_(itemInHand);
                });
                return InteractionResultHolder.m_19090_(itemInHand);
            }
        }
        return super.m_7203_(level, player, usedHand);
    }

    /**
     * Each menu opening builds new handlers bound to this stack, so edits in the menu are written
     * straight into its NBT.
     */
    public MenuProvider getMenuProvider(ItemStack bag) {
        return new SimpleMenuProvider((id, inventory, player) -> {
            return new AntiqueBagMenu(id, inventory,
                    getToolSlot(bag), getAntiqueSlot(bag),bag);
        }, Component.m_237115_("container.immortalers_delight.antique_bag"));
    }

    public void initInventory(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128425_(KEY_TOOL, Tag.TAG_COMPOUND)) {
            tag.m_128365_(KEY_TOOL,
                    new ItemStackHandler(MAX_TOOL_SLOT).serializeNBT());
        }
        int level = getLevel(stack);
        int maxSlot = 0;

        // Antique slots by level: 1→1, 2→2, 3→4, 4→6, 5→7, 6→8; any other level leaves 0 slots.
        switch (level){
            case 1:{maxSlot = 1;break;}
            case 2:{maxSlot = 2;break;}
            case 3:{maxSlot = 4;break;}
            case 4:{maxSlot = 6;break;}
            case 5:{maxSlot = 7;break;}
            case 6:{maxSlot = 8;break;}
        }

        // Created only when absent, so an existing compartment keeps its size even if the level
        // changes later.
        if (!tag.m_128425_(KEY_ANTIQUE, Tag.TAG_COMPOUND)) {
            tag.m_128365_(KEY_ANTIQUE, new ItemStackHandler(maxSlot).serializeNBT());
        }
    }

    public void initLevel(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        if(stack.m_41720_() instanceof AntiqueBagItem antiqueBagItem){
            tag.m_128405_(KEY_LEVEL, antiqueBagItem.level);
        }
    }
    /**
     * Reads the level stored in NBT, unlike getLevel() below, which returns the item's field.
     */
    public int getLevel(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return tag.m_128451_(KEY_LEVEL);
    }

    public ItemStackHandler getToolSlot(ItemStack stack) {
        return new BagItemHandler(stack, KEY_TOOL, MAX_TOOL_SLOT);
    }
    /**
     * Passing 8 only sets the starting size; deserializing the stored compound in BagItemHandler
     * can replace it with the size saved by initInventory.
     */
    public ItemStackHandler getAntiqueSlot(ItemStack stack) {
        return new BagItemHandler(stack, KEY_ANTIQUE, MAX_ANTIQUE_SLOT);
    }

    public boolean needsInit(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        return !tag.m_128425_(KEY_TOOL, Tag.TAG_COMPOUND) || !tag.m_128425_(KEY_ANTIQUE, Tag.TAG_COMPOUND) || !tag.m_128441_(KEY_LEVEL);
    }

    /**
     * ArrayListMultimap keeps duplicates, so two identical antiques add two entries; a stack that
     * is not a bag gives an empty map.
     */
    public Multimap<Attribute, AttributeModifier> getAllAttributeModifier(ItemStack bag){
        Multimap<Attribute, AttributeModifier> multimap = ArrayListMultimap.create();
        if(bag.m_41720_() instanceof AntiqueBagItem item){
            ItemStackHandler antiqueSlot = item.getAntiqueSlot(bag);

            for(int i = 0; i < antiqueSlot.getSlots(); i++) {
                ItemStack stackInSlot = antiqueSlot.getStackInSlot(i);
                if(stackInSlot.m_41720_() instanceof IAntiqueItem antiqueItem) {
                    multimap.putAll(antiqueItem.getDefaultAttributeModifiers());
                }
            }
        }
        return multimap;
    }

    public void onAllAntiqueTick(ItemStack bag, Player player, Level level){
        if(bag.m_41720_() instanceof AntiqueBagItem item){
            ItemStackHandler antiqueSlot = item.getAntiqueSlot(bag);
            // Only the first NoBurningFireItem whose isTick returns true is ticked; any later ones
            // in the bag are skipped.
            boolean noBurningFireTicked = false;//同时只允许一个不燃之火生效
            for(int i = 0; i < antiqueSlot.getSlots(); i++) {
                ItemStack stackInSlot = antiqueSlot.getStackInSlot(i);
                if(stackInSlot.m_41720_() instanceof IAntiqueItem antiqueItem) {
                    if(antiqueItem.isTick(player,level)) {
                        if(antiqueItem instanceof  NoBurningFireItem){
                            if(noBurningFireTicked){continue;}
                            noBurningFireTicked = true;
                        }
                        antiqueItem.onTick(player,level);
                    }
                }
            }
        }

    }

    /**
     * Returns on the first slot holding the given item; a non-bag stack or no match gives false.
     */
    public boolean containsAntique(ItemStack bag,Item item){
        if(bag.m_41720_() instanceof AntiqueBagItem bagItem){
            ItemStackHandler antiqueSlots = bagItem.getAntiqueSlot(bag);
            for(int slot = 0; slot < antiqueSlots.getSlots(); ++slot) {
                ItemStack stack = antiqueSlots.getStackInSlot(slot);
                if(stack.m_150930_(item)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    public int getLevel() {
        return level;
    }
}
