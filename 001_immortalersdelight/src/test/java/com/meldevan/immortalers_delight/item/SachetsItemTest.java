/*
 * Checks that releasing a sachet after holding it calls only the sniffers within a reach set by
 * the ticks of use, and what the call leaves behind: an effect on the sniffer, item damage, an
 * advancement, the use statistic and the sniffer walking up.
 */
package com.meldevan.immortalers_delight.item;

import static com.meldevan.immortalers_delight.TestWorld.give;
import static com.meldevan.immortalers_delight.TestWorld.spawn;
import static com.meldevan.immortalers_delight.TestWorld.spawnPlayer;
import static com.meldevan.immortalers_delight.TestWorld.tick;
import static com.meldevan.immortalers_delight.TestWorld.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class SachetsItemTest {
    @Test
    void aReleasedSachetCallsTheSniffersWithinTheTicksUsed() {
        ServerPlayer player = spawnPlayer();
        player.m_6034_(1000, 0, 0);
        Sniffer near = spawn(EntityType.f_271264_);
        near.m_6034_(1003, 0, 0);
        Sniffer far = spawn(EntityType.f_271264_);
        far.m_6034_(1010, 0, 0);
        ItemStack sachet = give(player, ImmortalersDelightItems.SACHETS.get());

        use(player, 5);
        assertFalse(near.m_21023_(MobEffects.f_19596_), "under 6 ticks nothing answers");
        use(player, 8);
        assertEquals(1, near.m_21124_(MobEffects.f_19596_).m_19564_());
        assertFalse(far.m_21023_(MobEffects.f_19596_), "8 ticks of use reach 8 blocks, not 10");
        assertEquals(1, sachet.m_41773_(), "one sniffer, one damage");
        assertTrue(player.m_8960_().m_135996_(player.f_8924_.m_129889_().m_136041_(new ResourceLocation("immortalers_delight", "sniffer_move"))).m_8193_());
        // Both uses count toward the statistic, which reads 2, though only the second called a
        // sniffer.
        assertEquals(2, player.stats.get("minecraft.used:sachets"));

        tick(20);
        // Twenty ticks later the called sniffer stands at x 1001, one block from the player at
        // 1000.
        assertEquals(1001, near.m_20185_(), 1e-9, "it walked up to the player");
        // Both sniffers are discarded so they do not stay in the shared level.
        near.m_146870_();
        far.m_146870_();
    }
}
