/*
 * Runs three area-damage entities in the shared test level tick by tick and checks when each deals
 * damage, whom it reaches and when it removes itself. Each test places an owner and zombies with
 * the static helpers from ProjectilesTest, adds the entity, advances the level with tick and reads
 * health, which starts at 20 for every victim here.
 */
package com.meldevan.immortalers_delight.entities.projectile;

import static com.meldevan.immortalers_delight.TestWorld.level;
import static com.meldevan.immortalers_delight.entities.projectile.ProjectilesTest.add;
import static com.meldevan.immortalers_delight.entities.projectile.ProjectilesTest.at;
import static com.meldevan.immortalers_delight.entities.projectile.ProjectilesTest.player;
import static com.meldevan.immortalers_delight.entities.projectile.ProjectilesTest.zombie;
import static com.meldevan.immortalers_delight.TestWorld.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.meldevan.immortalers_delight.entities.living.BlackPiecesHitboxEntity;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

/** Each test plays in its own part of the shared level (x = 500000 plus 1000 times its number), away from the others. */
class HitboxesTest {
    @Test
    void soulFireHitboxPulsesFourTimesAfterItsWarmupHittingEachVictimOnce() {
        ServerPlayer owner = player(504000, 0, 1);
        Zombie first = zombie(504001, 0, 0);
        Zombie late = zombie(504010, 0, 0);
        // The checks below read 10 as the warmup and 6F as the damage per pulse: health stays 20
        // through tick 15 and drops to 14 on tick 16, which is 10 plus 6.
        SoulFireHitboxEntity fire = add(new SoulFireHitboxEntity(level(), 504000, 0, 0, 0, 10, 6F, owner));
        tick(15);
        assertEquals(20, first.m_21223_(), "the first pulse comes 6 ticks after the warmup");
        tick(1);
        assertEquals(14, first.m_21223_());
        // Moved within reach only after the first pulse, so the 6 it loses must come from a later
        // pulse.
        at(late, 504000, 0, -1);
        tick(15);
        assertEquals(14, late.m_21223_(), "a later pulse burns who came in since");
        assertEquals(14, first.m_21223_(), "each victim once");
        assertEquals(20, owner.m_21223_());
        tick(5);
        assertTrue(fire.m_213877_());
    }

    @Test
    void moonArrowHitboxHitsNonAlliesInItsRadiusOnceAtWarmupPlusTen() {
        ServerPlayer owner = player(505000, 0, 0);
        Zombie ally = zombie(505001, 0, 0);
        Zombie enemy = zombie(505000, 0, 2);
        Zombie outside = zombie(505003.2, 0, 0);
        Zombie weak = zombie(504999, 0, -1);
        weak.m_21153_(5);
        owner.team = ally.team = "moon";
        // Here 5 is the warmup and 5F the damage: the single hit lands on tick 15, which is 5 plus
        // 10, and takes the enemy from 20 to 15. The zombie 3.2 blocks off stays whole while the
        // one 2 blocks off is hit, and the teammate 1 block off is spared.
        add(new MoonArrowHitboxEntity(level(), 505000, 0, 0, 0, 5, 5F, owner));
        tick(14);
        assertEquals(20, enemy.m_21223_());
        tick(1);
        assertEquals(15, enemy.m_21223_());
        assertTrue(weak.m_21224_() && level().eventsAndSounds.contains(weak + " hurt by immortalers_delight.kuuvahki of " + owner + " for 5.0, health 0.0"), "a lethal hit is the owner's kuuvahki");
        // Twenty more ticks leave every health as it was, so nobody is hit twice.
        tick(20);
        assertEquals(15, enemy.m_21223_());
        assertEquals(20, ally.m_21223_());
        assertEquals(20, outside.m_21223_());
        assertEquals(20, owner.m_21223_());
    }

    @Test
    void blackPiecesWaitForSomeoneInFindRangeThenAttackWithinAttackRange() {
        ServerPlayer owner = player(506000, 0, -5);
        Zombie near = zombie(506002.5, 0, 0);
        Zombie closer = zombie(505997.5, 0, 0);
        // Both zombies start 2.5 blocks away and the piece keeps waiting, so its find range is
        // shorter than that. Moving one to 1.5 blocks ends the wait within a tick, and the hit 18
        // ticks later still takes 6 from the one left at 2.5.
        BlackPiecesHitboxEntity piece = add(new BlackPiecesHitboxEntity(level(), 506000, 0, 0, 0, owner));
        tick(30);
        assertTrue(piece.isWaiting());
        at(closer, 505998.5, 0, 0);
        tick(1);
        assertFalse(piece.isWaiting());
        tick(17);
        assertEquals(20, closer.m_21223_());
        tick(1);
        assertEquals(14, closer.m_21223_());
        assertEquals(14, near.m_21223_(), "the attack reaches further than the piece looks");
        tick(27);
        assertTrue(piece.m_213877_());
        assertEquals(20, owner.m_21223_());
    }
}
