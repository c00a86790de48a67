/*
 * Checks the columnar gold blade's charge. A use of some tick count is stored in the stack's
 * UseTime tag, and the next melee hit reads it. Only a 20-tick charge applies ERYTHROVELITIS and
 * resets the tag to 0. The exposed zombie then hits a pig fifty times to show that some of its
 * hits land and some do not.
 */
package com.meldevan.immortalers_delight.item.weapon;

import static com.meldevan.immortalers_delight.TestWorld.give;
import static com.meldevan.immortalers_delight.TestWorld.spawn;
import static com.meldevan.immortalers_delight.TestWorld.spawnPlayer;
import static com.meldevan.immortalers_delight.TestWorld.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;
import com.meldevan.immortalers_delight.init.ImmortalersDelightMobEffect;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class ColumnarGoldBladeItemTest {
    @Test
    void aFullyChargedHitExposesTheTargetWhoseAttacksThenMayFail() {
        ServerPlayer player = spawnPlayer();
        ItemStack blade = give(player, ImmortalersDelightItems.COLUMNAR_GOLD_BLADE.get());
        Zombie zombie = spawn(EntityType.f_20501_);
        // A 10-tick use is half of the 20 ticks needed for a full charge.
        use(player, 10);
        player.m_5706_(zombie);
        assertFalse(zombie.m_21023_(ImmortalersDelightMobEffect.ERYTHROVELITIS.get()), "half a charge does nothing");
        // From 20, the hit costs 1 plus the blade's 3: 20 - 4 = 16.
        assertEquals(16, zombie.m_21223_(), "1 and the blade's 3");

        use(player, 20);
        assertEquals(20, blade.m_41783_().m_128451_("UseTime"));
        player.m_5706_(zombie);
        // A full-charge hit gives 1200 ticks of exposure.
        assertEquals(1200, zombie.m_21124_(ImmortalersDelightMobEffect.ERYTHROVELITIS.get()).m_19557_());
        assertEquals(0, blade.m_41783_().m_128451_("UseTime"), "the charge is spent");

        Pig pig = spawn(EntityType.f_20510_);
        int landed = 0;
        for (int i = 0; i < 50; i++) {
            // Health is reset every round so the pig never dies and each of the 50 tries is a
            // fresh chance.
            pig.m_21153_(10);
            landed += pig.m_6469_(pig.m_269291_().m_269333_(zombie), 1) ? 1 : 0;
        }
        // Both bounds are needed: 0 would mean the exposed zombie's hits always fail, 50 that they
        // never do.
        assertTrue(landed > 0 && landed < 50, landed + " of 50 landed");
    }
}
