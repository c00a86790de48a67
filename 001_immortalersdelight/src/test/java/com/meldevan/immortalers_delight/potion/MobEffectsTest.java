/*
 * Exercises the mod's mob effects on pigs, zombies, a player and other spawned mobs in the shared
 * TestWorld. It covers damage-over-time floors, damage cuts by attacker kind, exposure build-up
 * and hit cancellation, stripping and converting harmful effects, feeding and healing, and a short
 * deathless window. Power mode is a global switch that several effects read, so a @BeforeEach
 * turns it off before every test. The two helpers add an effect instance and deliver a mob-attack
 * damage source, returning whether the hit was accepted.
 */
package com.meldevan.immortalers_delight.potion;

import static com.meldevan.immortalers_delight.TestWorld.powerMode;
import static com.meldevan.immortalers_delight.TestWorld.spawn;
import static com.meldevan.immortalers_delight.TestWorld.spawnPlayer;
import static com.meldevan.immortalers_delight.TestWorld.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meldevan.immortalers_delight.entities.projectile.RedgoldOrbEntity;
import com.meldevan.immortalers_delight.init.ImmortalersDelightMobEffect;
import com.meldevan.immortalers_delight.potion.immortaleffects.DeathlessEffect;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import vectorwing.farmersdelight.common.registry.ModEffects;

class MobEffectsTest {
    @BeforeEach
    void normalMode() {
        powerMode(false);
    }

    private static void give(LivingEntity entity, MobEffect effect, int duration, int amplifier) {
        entity.m_7292_(new MobEffectInstance(effect, duration, amplifier));
    }

    /**
     * Returns m_6469_'s result, so false means the hit was refused or cancelled.
     */
    private static boolean attack(LivingEntity attacker, LivingEntity target, float amount) {
        return target.m_6469_(attacker.m_269291_().m_269333_(attacker), amount);
    }

    @Test
    void weakPoisonAndWitherDamageOverTimeDownToTheirFloors() {
        Pig pig = spawn(EntityType.f_20510_);
        // A pig starts at 10: adding the effect drops it to 8 at once, the first tick to 6, the
        // next 40 ticks to 5, and there it stops at half of 10.
        give(pig, ImmortalersDelightMobEffect.WEAK_POISON.get(), 400, 1);
        assertEquals(8, pig.m_21223_());
        tick(1);
        assertEquals(6, pig.m_21223_());
        tick(40);
        assertEquals(5, pig.m_21223_());
        tick(120);
        assertEquals(5, pig.m_21223_(), "weak poison stops at half health");

        // Amplifier 0 is below the weak poison's 1, so the vanilla effect is the one removed;
        // amplifier 3 below is above it and replaces the weak poison.
        give(pig, MobEffects.f_19614_, 400, 0);
        tick(40);
        assertFalse(pig.m_21023_(MobEffects.f_19614_), "the weaker vanilla poison is dropped");
        give(pig, MobEffects.f_19614_, 400, 3);
        tick(40);
        assertFalse(pig.m_21023_(ImmortalersDelightMobEffect.WEAK_POISON.get()), "a stronger vanilla poison wins");

        Zombie zombie = spawn(EntityType.f_20501_);
        give(zombie, ImmortalersDelightMobEffect.WEAK_POISON.get(), 400, 1);
        // The zombie's health never changes, showing the add does nothing to undead.
        assertEquals(20, zombie.m_21223_(), "the undead are immune");

        Pig other = spawn(EntityType.f_20510_);
        give(other, ImmortalersDelightMobEffect.WEAK_WITHER.get(), 400, 3);
        // From 10 the level-3 weak wither drops the pig to 2 at once; 50 ticks later it sits at 1
        // and is still alive.
        assertEquals(2, other.m_21223_());
        tick(50);
        assertEquals(1, other.m_21223_(), "weak wither never kills");
        assertTrue(other.m_6084_());

        Pig drunk = spawn(EntityType.f_20510_);
        // Health 3 is already under the half-health floor of 5, yet with INEBRIATED present weak
        // poison still takes it down to 1.
        drunk.m_21153_(3);
        give(drunk, ImmortalersDelightMobEffect.INEBRIATED.get(), 400, 0);
        give(drunk, ImmortalersDelightMobEffect.WEAK_POISON.get(), 400, 1);
        assertEquals(1, drunk.m_21223_(), "inebriated, weak poison goes down to 1 and no further");
    }

    @Test
    void resistanceEffectsCutDamageByTheAttackersKind() {
        ServerPlayer player = spawnPlayer();
        give(player, ImmortalersDelightMobEffect.RESISTANCE_TO_UNDEAD.get(), 600, 0);
        give(player, ImmortalersDelightMobEffect.RESISTANCE_TO_ARTHROPOD.get(), 600, 1);
        // Player from 20: the undead 10 is halved to 5, leaving 15; the next mob's 9 is cut to 3,
        // leaving 12.
        attack(spawn(EntityType.f_20501_), player, 10);
        assertEquals(15, player.m_21223_(), "halved at level 0");
        attack(spawn(EntityType.f_20479_), player, 9);
        assertEquals(12, player.m_21223_(), "cut to a third at level 1");
        // The arthropod hit also leaves 30 ticks of f_19596_ and, outside power mode, no
        // RELIEVE_POISON.
        assertEquals(30, player.m_21124_(MobEffects.f_19596_).m_19557_());
        assertFalse(player.m_21023_(ImmortalersDelightMobEffect.RELIEVE_POISON.get()));
        attack(spawn(EntityType.f_20510_), player, 2);
        // The pig's 2 lands in full: 12 - 2 = 10.
        assertEquals(10, player.m_21223_(), "no resistance against other kinds");

        // In power mode the same resistances add VITALITY on an undead hit and RELIEVE_POISON on
        // an arthropod hit.
        powerMode(true);
        attack(spawn(EntityType.f_20501_), player, 2);
        assertTrue(player.m_21023_(ImmortalersDelightMobEffect.VITALITY.get()));
        attack(spawn(EntityType.f_20479_), player, 3);
        assertTrue(player.m_21023_(ImmortalersDelightMobEffect.RELIEVE_POISON.get()));

        Pig pig = spawn(EntityType.f_20510_);
        give(pig, ImmortalersDelightMobEffect.RESISTANCE_TO_SURROUNDINGS.get(), 600, 1);
        // This source has no attacker; level 1 in power mode takes 1 + 2 = 3 off the 5, so the pig
        // goes from 10 to 8.
        pig.m_6469_(pig.m_269291_().m_269425_(), 5);
        assertEquals(8, pig.m_21223_(), "power mode cuts level + 2 from damage without an attacker");
        powerMode(false);
        pig.m_6469_(pig.m_269291_().m_269425_(), 3);
        // Outside power mode the cut is 0.4 + 0.15 × 4 = 1.0, so 3 becomes 2 and health falls from
        // 8 to 6; the 0.001 delta absorbs float rounding.
        assertEquals(6, pig.m_21223_(), 0.001, "otherwise 0.4 + 0.15 * 4");
    }

    @Test
    void erythrovelitisBuildsUpAndMayCancelTheSickAttackersHit() {
        Pig pig = spawn(EntityType.f_20510_);
        // Exposures at level 0 add their durations: 1200 + 4000 = 5200.
        ErythrovelitisMobEffect.addExposure(pig, 1200);
        ErythrovelitisMobEffect.addExposure(pig, 4000);
        MobEffectInstance exposure = pig.m_21124_(ImmortalersDelightMobEffect.ERYTHROVELITIS.get());
        assertEquals(0, exposure.m_19564_());
        assertEquals(5200, exposure.m_19557_());
        // Another 800 brings the total to 6000 ticks, five minutes at 20 ticks a second; the level
        // rises to 1 and the duration reads 1200.
        ErythrovelitisMobEffect.addExposure(pig, 800);
        exposure = pig.m_21124_(ImmortalersDelightMobEffect.ERYTHROVELITIS.get());
        assertEquals(1, exposure.m_19564_(), "5 minutes of exposure raise the level");
        assertEquals(1200, exposure.m_19557_());

        Zombie sick = spawn(EntityType.f_20501_);
        give(sick, ImmortalersDelightMobEffect.ERYTHROVELITIS.get(), 600, 4);
        Pig target = spawn(EntityType.f_20510_);
        // At amplifier 4 the sick zombie's direct hit is refused.
        assertFalse(attack(sick, target, 2), "at level 4 every hit is cancelled");
        RedgoldOrbEntity orb = new RedgoldOrbEntity(target.m_9236_(), sick);
        // A source built from the orb with the sick zombie as its second entity still lands.
        assertTrue(target.m_6469_(target.m_269291_().m_269036_(orb, sick), 2), "a redgold orb's hit is never cancelled");
        assertTrue(attack(spawn(EntityType.f_20501_), target, 2));
        // Two accepted hits of 2 take the pig from 10 to 6.
        assertEquals(6, target.m_21223_());
    }

    @Test
    void magicalReverseStripsHarmfulEffectsUpToItsLevel() {
        Pig pig = spawn(EntityType.f_20510_);
        give(pig, MobEffects.f_19614_, 600, 1);
        give(pig, MobEffects.f_19613_, 600, 2);
        give(pig, MobEffects.f_19596_, 600, 0);
        // MAGICAL_REVERSE at level 1 faces a level-1 and a level-2 harmful effect and one
        // beneficial effect.
        give(pig, ImmortalersDelightMobEffect.MAGICAL_REVERSE.get(), 20, 1);
        tick(1);
        assertFalse(pig.m_21023_(MobEffects.f_19614_));
        assertTrue(pig.m_21023_(MobEffects.f_19613_), "a level above its own stays");
        assertTrue(pig.m_21023_(MobEffects.f_19596_), "beneficial effects stay");

        powerMode(true);
        tick(1);
        // With power mode on, the next tick also removes the level-2 effect.
        assertFalse(pig.m_21023_(MobEffects.f_19613_), "power mode strips every level");
    }

    @Test
    void relievePoisonTurnsPoisonAndWitherIntoTheirWeakForms() {
        Pig pig = spawn(EntityType.f_20510_);
        give(pig, MobEffects.f_19614_, 300, 3);
        give(pig, MobEffects.f_19615_, 200, 2);
        // Poison at level 3 and wither at level 2 both outrank the level-1 relief; each is
        // replaced by its weak form at amplifier 2.
        give(pig, ImmortalersDelightMobEffect.RELIEVE_POISON.get(), 100, 1);
        tick(1);
        assertFalse(pig.m_21023_(MobEffects.f_19614_));
        assertFalse(pig.m_21023_(MobEffects.f_19615_));
        assertEquals(2, pig.m_21124_(ImmortalersDelightMobEffect.WEAK_POISON.get()).m_19564_());
        assertEquals(2, pig.m_21124_(ImmortalersDelightMobEffect.WEAK_WITHER.get()).m_19564_());

        Pig mild = spawn(EntityType.f_20510_);
        give(mild, MobEffects.f_19614_, 300, 1);
        // A level-1 poison against a level-1 relief leaves neither the poison nor a weak form.
        give(mild, ImmortalersDelightMobEffect.RELIEVE_POISON.get(), 100, 1);
        tick(1);
        assertFalse(mild.m_21023_(MobEffects.f_19614_), "a poison no stronger than the relief is removed");
        assertFalse(mild.m_21023_(ImmortalersDelightMobEffect.WEAK_POISON.get()));
    }

    @Test
    void satiatedFeedsAndInPowerModeHeals() {
        Pig pig = spawn(EntityType.f_20510_);
        // Outside power mode, SATIATED on a pig adds f_19618_ within one tick.
        give(pig, ImmortalersDelightMobEffect.SATIATED.get(), 80, 0);
        tick(1);
        assertTrue(pig.m_21023_(MobEffects.f_19618_));

        powerMode(true);
        ServerPlayer player = spawnPlayer();
        player.m_21153_(10);
        Zombie zombie = spawn(EntityType.f_20501_);
        zombie.m_21153_(17);
        give(player, ImmortalersDelightMobEffect.SATIATED.get(), 80, 0);
        give(zombie, ImmortalersDelightMobEffect.SATIATED.get(), 80, 0);
        tick(1);
        assertEquals(11, player.m_21223_(), "a player with a full food bar heals");
        // The player goes from 10 to 11; the zombie at 17 of 20 is 85%, above 80%, and heals to
        // 19.5.
        assertEquals(19.5F, zombie.m_21223_(), "a mob above 80% health heals");
    }

    @Test
    void unyieldingMakesTheHurtDeathlessForAWhile() {
        ServerPlayer player = spawnPlayer();
        give(player, ImmortalersDelightMobEffect.UNYIELDING.get(), 600, 1);
        // This source has no attacking entity, so no deathless entry is made even though the
        // damage applies.
        player.m_6469_(player.m_269291_().m_269425_(), 2);
        assertNull(DeathlessEffect.getEntityMap().get(player.m_20148_()), "only a hit from an entity counts");

        Zombie zombie = spawn(EntityType.f_20501_);
        assertTrue(attack(zombie, player, 2));
        // The first accepted hit starts the window; a second one at once is refused.
        assertFalse(attack(zombie, player, 2), "deathless for 18 ticks");
        tick(19);
        assertTrue(attack(zombie, player, 2));
        // 20 minus the attacker-less 2 and two accepted hits of 2 gives 14; the refused hit cost
        // nothing.
        assertEquals(14, player.m_21223_());
    }
}
