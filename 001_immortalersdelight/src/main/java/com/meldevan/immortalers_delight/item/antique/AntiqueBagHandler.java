/*
 * Once per player tick, at the END phase and only when the level's f_46443_ flag is false, picks a
 * single antique bag for the player and applies the effects of the antiques in it. The order
 * matters: the modifiers added from the previous tick's recorded bag are removed first, then the
 * new best bag is found and stored on the player through IPlayerLastAntiqueSlot, and only then are
 * the live bag's modifiers added, an AntiqueBagTickEvent posted and the antiques ticked. That
 * record is shared state that other listeners, such as the alfalfa heal boost, read later.
 */
package com.meldevan.immortalers_delight.item.antique;

import com.meldevan.immortalers_delight.api.IPlayerLastAntiqueSlot;
import com.meldevan.immortalers_delight.api.event.AntiqueBagTickEvent;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.PlayerEnderChestContainer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber
public class AntiqueBagHandler {
    @SubscribeEvent
    public static void onTick(TickEvent.PlayerTickEvent event){
        // Filtering to one phase keeps the remove-then-add cycle to once per tick.
        if(event.phase != TickEvent.Phase.END){
            return;
        }

        Player player = event.player;
        if (player.m_9236_().f_46443_) {
            return;
        }

        onAntiqueBagTick(player);
    }


    private static void onAntiqueBagTick(Player player) {
        //移除上个选中槽位的属性
        BagRecord oldRecord = ((IPlayerLastAntiqueSlot)player).getLastAntiqueSlot();
        // Removal uses the modifiers computed from the stored snapshot, which was taken from the
        // same slot in the tick that added them, so contents changed since then do not leave old
        // modifiers behind.
        if (oldRecord != null && oldRecord.stack.m_41720_() instanceof AntiqueBagItem bag) {
            player.m_21204_().m_22161_(bag.getAllAttributeModifier(oldRecord.stack));
        }

        //获取选中槽位的最高等级背包
        BagRecord bagRecord = getOptimalBag(player);

        //设置选中槽位并获取对应槽位物品
        ((IPlayerLastAntiqueSlot)player).setLastAntiqueSlot(bagRecord);
        // The null record is still stored first, so on the next tick nothing is removed.
        if(bagRecord == null){return ;}
        // Modifiers and ticks come from the live slot, not the snapshot; if that slot is now empty
        // or holds something else, nothing is applied this tick.
        ItemStack realBag = getRealBag(bagRecord,player);

        if(!realBag.m_41619_() && realBag.m_41720_() instanceof AntiqueBagItem bag){
            player.m_21204_().m_22178_(bag.getAllAttributeModifier(realBag));

            // The event is posted with phase START, before any antique's onTick runs.
            AntiqueBagTickEvent antiqueBagTickEvent = new AntiqueBagTickEvent(TickEvent.Phase.START,player,bagRecord);
            MinecraftForge.EVENT_BUS.post(antiqueBagTickEvent);
            bag.onAllAntiqueTick(realBag,player,player.m_9236_());
        }
    }

    /**
     * Searches the main inventory first and looks at the ender chest only when the main inventory
     * holds no bag. A candidate replaces the held record if its getLevel() is higher or its slot
     * is lower; since slot only grows inside each loop, a later bag wins only with a strictly
     * higher level. Example: levels 2, 4 and 4 in slots 5, 9 and 12 give slot 9.
     */
    private static BagRecord getOptimalBag(Player player){
        BagRecord bag = null;
        //先检查主背包
        for (int slot = 0; slot < player.m_150109_().m_6643_(); ++slot) {
            ItemStack item = player.m_150109_().m_8020_(slot);
            if(item.m_41720_() instanceof AntiqueBagItem candidate){
                if(bag == null){
                    bag = new BagRecord(item.m_41777_(),slot,false);
                } else {
                    //比较等级
                    int level = candidate.getLevel();
                    if (level > ((AntiqueBagItem)bag.stack.m_41720_()).getLevel() || slot < bag.slot) {
                        bag = new BagRecord(item.m_41777_(),slot,false);
                    }
                }
            }

        }
        if(bag != null){return bag;}

        //检查末影箱
        PlayerEnderChestContainer enderChest = player.m_36327_();
        // Same rule for the ender chest, with records flagged isEnderChest so getRealBag reads the
        // right container.
        for (int slot = 0; slot < enderChest.m_6643_(); ++slot) {
            ItemStack item = enderChest.m_8020_(slot);
            if(item.m_41720_() instanceof AntiqueBagItem candidate){
               if(bag == null){
                   bag = new BagRecord(item.m_41777_(),slot,true);
               } else {
                    //比较等级
                    int level = candidate.getLevel();
                    if (level > ((AntiqueBagItem)bag.stack.m_41720_()).getLevel() || slot < bag.slot) {
                        bag = new BagRecord(item.m_41777_(),slot,true);
                    }
                }
            }

        }
        return bag;
    }

    /**
     * Resolves a record back to the stack currently in its container; a null record or a slot
     * outside the container's range gives the empty stack.
     */
    public static ItemStack getRealBag(BagRecord bagRecord,Player player){
        if(bagRecord == null){return ItemStack.f_41583_;}
        if(bagRecord.isEnderChest == true){
            PlayerEnderChestContainer enderChest = player.m_36327_();
            if(bagRecord.slot >= 0 && bagRecord.slot < enderChest.m_6643_()){
                return enderChest.m_8020_(bagRecord.slot);
            }
            return ItemStack.f_41583_;
        }
        if(bagRecord.slot >= 0 && bagRecord.slot < player.m_150109_().m_6643_()){
            return player.m_150109_().m_8020_(bagRecord.slot);
        }
        return ItemStack.f_41583_;
    }

    /**
     * stack is the snapshot taken when the bag was chosen, slot is an index into the main
     * inventory or the ender chest, and isEnderChest says which one.
     */
    public record BagRecord(ItemStack stack,int slot,boolean isEnderChest) {}
}
