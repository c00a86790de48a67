package com.meldevan.immortalers_delight.event;

import java.util.List;

import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;
import com.meldevan.immortalers_delight.item.SnifferSaddleItem;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "immortalers_delight")
public class SnifferEvent {

    /**
     * An empty-handed player who is not sneaking mounts a saddled sniffer, if it has a free
     * seat. A held item is used on the sniffer instead, so saddle upgrades still apply.
     */
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getTarget() instanceof Sniffer sniffer
                && SnifferSaddleItem.hasSaddle(sniffer)
                && event.getItemStack().m_41619_()
                && !event.getEntity().m_36341_()) {
            boolean mounted = event.getLevel().m_5776_() || event.getEntity().m_20329_(sniffer);
            if (mounted) {
                event.setCancellationResult(InteractionResult.m_19078_(event.getLevel().m_5776_()));
                event.setCanceled(true);
            }
        }
    }

    /**
     * In the Nether a dig turns up the mod's nether seed in place of each vanilla seed stack.
     */
    public static void replaceNetherVanillaSeeds(ServerLevel level, BlockPos pos, List<ItemStack> stacks) {
        if (level.m_46472_() != Level.f_46429_) {
            return;
        }
        stacks.replaceAll(stack -> "minecraft".equals(ForgeRegistries.ITEMS.getKey(stack.m_41720_()).m_135827_())
                ? new ItemStack(ImmortalersDelightItems.OBSIDIAN_WALNUT.get(), stack.m_41613_())
                : stack);
    }
}
