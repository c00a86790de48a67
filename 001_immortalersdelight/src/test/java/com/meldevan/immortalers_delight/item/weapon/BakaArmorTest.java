/*
 * Checks a worn helmet from the mod's item registry in the shared TestWorld. With power mode off,
 * a use call equips it and one 40-tick step checks mending, effect changes and two attribute
 * values. Power mode is then switched on for an 80-tick step that checks health and the first
 * attribute. Power mode is global TestWorld state, so the test sets it off first and turns it off
 * again at the end.
 */
package com.meldevan.immortalers_delight.item.weapon;

import static com.meldevan.immortalers_delight.TestWorld.give;
import static com.meldevan.immortalers_delight.TestWorld.powerMode;
import static com.meldevan.immortalers_delight.TestWorld.spawnPlayer;
import static com.meldevan.immortalers_delight.TestWorld.tick;
import static com.meldevan.immortalers_delight.TestWorld.use;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class BakaArmorTest {
    @Test
    void theWornHelmetMendsItselfClearsBlindnessAndHealsInPowerModeWhereItsArmorIsFull() {
        powerMode(false);
        ServerPlayer player = spawnPlayer();
        ItemStack helmet = give(player, ImmortalersDelightItems.BAKA_HELMET.get());
        // Damage 10 at the start lets the 40-tick wait show the mend: 10 - 4 = 6.
        helmet.m_41721_(10);
        // Use for 0 ticks is how the helmet gets equipped; the next assertion checks that it
        // landed in the HEAD slot.
        use(player, 0);
        assertEquals(helmet, player.m_6844_(EquipmentSlot.HEAD));
        // A 200-tick effect outlasts the 40-tick wait, so its absence afterwards comes from the
        // helmet, not from expiry.
        player.m_7292_(new MobEffectInstance(MobEffects.f_19610_, 200));
        tick(40);
        assertEquals(6, helmet.m_41773_(), "4 mended every 40 ticks");
        assertFalse(player.m_21023_(MobEffects.f_19610_));
        assertTrue(player.m_21023_(MobEffects.f_19611_));
        assertEquals(1, player.m_21133_(Attributes.f_22284_), "outside power mode the armor is 2 lower");
        assertEquals(1, player.m_21133_(Attributes.f_22285_), "and the toughness 1 lower");

        powerMode(true);
        player.m_21153_(15);
        helmet.m_41721_(5);
        tick(80);
        // From 15, 80 ticks give 1 from the slow heal plus 8 × 0.125 = 1 from the fast one: 15 + 1
        // + 1 = 17.
        assertEquals(17, player.m_21223_(), "1 every 80 ticks and 0.125 every 10");
        assertEquals(3, player.m_21133_(Attributes.f_22284_));
        powerMode(false);
    }
}
