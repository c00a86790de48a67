/*
 * Follows the smoldering split axe through a heat cycle. Each melee hit on a zombie adds heat
 * stored on the stack. The fifth hit turns it Burning, with a bonus and a burst that also hurts a
 * neighbouring zombie. Burning raises its dig speed on wraithstone brick, and 60 idle ticks drop
 * one heat and end Burning. The hit helper resets the target to 20 health so each return value is
 * the damage of that one hit.
 */
package com.meldevan.immortalers_delight.item.weapon;

import static com.meldevan.immortalers_delight.TestWorld.give;
import static com.meldevan.immortalers_delight.TestWorld.spawn;
import static com.meldevan.immortalers_delight.TestWorld.spawnPlayer;
import static com.meldevan.immortalers_delight.TestWorld.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meldevan.immortalers_delight.init.ImmortalersDelightBlocks;
import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class SmolderingSplitAxeItemTest {
    /**
     * Returns the damage of one player attack: health is reset to 20, then 20 minus what is left,
     * e.g. 8 when 12 remains.
     */
    private static float hit(ServerPlayer player, Zombie target) {
        target.m_21153_(20);
        player.m_5706_(target);
        return 20 - target.m_21223_();
    }

    @Test
    void hitsHeatTheAxeUntilItBurnsAndBurstsThenItCools() {
        ServerPlayer player = spawnPlayer();
        ItemStack axe = give(player, ImmortalersDelightItems.SMOLDERING_SPLIT_AXE.get());
        tick(1);
        Zombie target = spawn(EntityType.f_20501_);
        Zombie near = spawn(EntityType.f_20501_);
        for (int i = 0; i < 4; i++) {
            assertEquals(8, hit(player, target), "1 and the axe's 7");
        }
        assertFalse(SmolderingSplitAxeItem.isBurning(axe));
        // near is reset to 20 right before the bursting hit, so the 5 it loses is the burst alone.
        near.m_21153_(20);
        // Damage is 1 + 7 + 4 bonus = 12, plus 5 from the burst = 17.
        assertEquals(12 + 5, hit(player, target), "the hit entering Burning gets 4 more, then the burst");
        assertEquals(60, target.m_20094_());
        assertEquals(15, near.m_21223_(), "the burst reaches the mob beside it");
        assertTrue(SmolderingSplitAxeItem.isBurning(axe));

        tick(1);
        // Already burning, the hit is 1 + 11 = 12 with no entering bonus, and the burst adds 5
        // again.
        assertEquals(12 + 5, hit(player, target), "burning: 1 and 11, no bonus, the burst again");
        assertEquals(12, axe.m_41691_(ImmortalersDelightBlocks.WRAITHSTONE_BRICK.get().m_49966_()), "twice the iron speed on the hammer's blocks");
        // A block outside that set stays at 1 even while burning.
        assertEquals(1, axe.m_41691_(Blocks.f_50135_.m_49966_()));

        tick(60);
        assertFalse(SmolderingSplitAxeItem.isBurning(axe), "a heat is lost after 60 ticks");
        // Burning ends while 4 heat remains on the stack, so cooling removes one heat rather than
        // resetting the count.
        assertEquals(4, axe.m_41783_().m_128451_("SmolderingHeat"));
        // After cooling, the brick speed falls to 6, half of the burning 12.
        assertEquals(6, axe.m_41691_(ImmortalersDelightBlocks.WRAITHSTONE_BRICK.get().m_49966_()));
        // Both zombies are discarded so they do not stay in the world for later tests.
        target.m_146870_();
        near.m_146870_();
    }
}
