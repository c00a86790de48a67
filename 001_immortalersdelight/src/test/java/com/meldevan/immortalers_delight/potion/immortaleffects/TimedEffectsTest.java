/*
 * Tests timed effects kept in per-effect maps keyed by entity UUID, whose EffectData holds an end
 * time, an amplifier and sometimes a scheduled task id. The tests cover stun on a player and a
 * mob, the sweep that drops entries of removed entities, and INEBRIATED's repeating task.
 * StoredTimedEffects snapshots an entity's entries as remaining times, suspends them and resumes
 * them later against TimekeepingTask's clock. A server stop and reload shows saved entries come
 * back shifted by the time that passed.
 */
package com.meldevan.immortalers_delight.potion.immortaleffects;

import static com.meldevan.immortalers_delight.TestWorld.HOST;
import static com.meldevan.immortalers_delight.TestWorld.level;
import static com.meldevan.immortalers_delight.TestWorld.spawn;
import static com.meldevan.immortalers_delight.TestWorld.spawnPlayer;
import static com.meldevan.immortalers_delight.TestWorld.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import com.meldevan.immortalers_delight.init.ImmortalersDelightMobEffect;
import com.meldevan.immortalers_delight.network.ImmortalersNetwork;
import com.meldevan.immortalers_delight.util.datautil.EffectData;
import com.meldevan.immortalers_delight.util.task.ScheduledExecuteTask;
import com.meldevan.immortalers_delight.util.task.TimekeepingTask;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class TimedEffectsTest {
    @Test
    void stunHoldsPlayersAndMobsAndCancelsTheirHits() throws IOException {
        // Writing the common config under the run directory and reloading it turns use_better_stun
        // on before any stun is applied.
        Files.writeString(Path.of(System.getProperty("standin.run"), "config", "immortalers_delight-common.toml"), "use_better_stun = true\n");
        HOST.reloadConfigs();
        ServerPlayer player = spawnPlayer();
        Item sword = new Item(new Item.Properties());
        player.m_21008_(InteractionHand.MAIN_HAND, new ItemStack(sword));
        StunEffect.applyImmortalEffect(player, 40, 0);
        assertEquals("message.immortalers_delight.effect.stun", player.lastMessage.getString());
        List<Object> sent = ImmortalersNetwork.getChannel().sent;
        // The last packet sent carries the duration 40; a matching message with 0 is checked when
        // the stun ends.
        assertEquals("ImmortalersEffectMessage(4, 40)", sent.get(sent.size() - 1).toString(), "the client is told");
        tick(1);
        // One tick turns the stun into two vanilla effects at amplifier 9.
        assertEquals(9, player.m_21124_(MobEffects.f_19597_).m_19564_());
        assertEquals(9, player.m_21124_(MobEffects.f_19599_).m_19564_());
        // The sword's cooldown f_41534_ minus the tracker's f_41516_, plus 1, gives 39: one of the
        // 40 ticks was spent by the tick above.
        assertEquals(39, player.m_36335_().f_41515_.get(sword).f_41534_ - player.m_36335_().f_41516_ + 1, "the held item cools down while stunned");

        Zombie zombie = spawn(EntityType.f_20501_);
        Pig pig = spawn(EntityType.f_20510_);
        zombie.m_6710_(pig);
        // Both the target and the brain memory are set so the checks below show the stun clears
        // each of them.
        zombie.m_6274_().m_21886_(MemoryModuleType.f_26372_, Optional.of(pig));
        StunEffect.applyImmortalEffect(zombie, 40, 0);
        tick(1);
        assertNull(zombie.m_5448_());
        assertTrue(zombie.m_6274_().m_21952_(MemoryModuleType.f_26372_).isEmpty());
        pig.m_6469_(pig.m_269291_().m_269333_(zombie), 2);
        // The pig starts at 10 and keeps it.
        assertEquals(10, pig.m_21223_(), "a stunned attacker does no damage");

        // 40 more ticks outlast the stun, so its entry is removed and the zombie's next hit costs
        // the pig 2.
        tick(40);
        assertFalse(StunEffect.getEntityMap().containsKey(player.m_20148_()));
        assertEquals("ImmortalersEffectMessage(4, 0)", sent.get(sent.size() - 1).toString(), "the client is told the stun ended");
        pig.m_6469_(pig.m_269291_().m_269333_(zombie), 2);
        assertEquals(8, pig.m_21223_());

        Pig gone = spawn(EntityType.f_20510_);
        // A 1-tick stun on a pig that is then discarded; after 21 ticks the entry is gone although
        // no tick for that entity ran.
        StunEffect.applyImmortalEffect(gone, 1, 0);
        gone.m_146870_();
        tick(21);
        assertFalse(StunEffect.getEntityMap().containsKey(gone.m_20148_()), "the sweep drops an entry whose entity is gone");
    }

    @Test
    void inebriatedRunsItsTaskUntilItExpires() {
        Pig pig = spawn(EntityType.f_20510_);
        // The 3.0 passed here is stored as 3000 remaining in the snapshot test.
        InebriatedEffect.applyImmortalEffect(pig, 3.0, 1);
        // The task id is read now because the entry and its task are removed once the effect ends.
        int taskId = InebriatedEffect.getEntityMap().get(pig.m_20148_()).getTaskId();
        tick(20);
        assertEquals(1, pig.m_21124_(ImmortalersDelightMobEffect.INEBRIATED.get()).m_19564_());

        // Cancelling the task by hand shows the effect's own ticking puts a task back under the
        // same id.
        ScheduledExecuteTask.cancel(taskId);
        tick(1);
        assertNotNull(ScheduledExecuteTask.getTaskFromID(taskId), "a lost task is rebuilt");

        // The map entry and its task end first; the vanilla INEBRIATED instance is checked gone
        // only after 25 more ticks.
        tick(40);
        assertFalse(InebriatedEffect.getEntityMap().containsKey(pig.m_20148_()));
        assertNull(ScheduledExecuteTask.getTaskFromID(taskId));
        tick(25);
        assertFalse(pig.m_21023_(ImmortalersDelightMobEffect.INEBRIATED.get()));
    }

    @Test
    void savedTrackersAreRestoredOnLoadShiftedByTheExitTime() {
        Pig pig = spawn(EntityType.f_20510_);
        UUID uuid = pig.m_20148_();
        // exitTime anchors the expected values: every entry is resumed at this clock with 10000
        // remaining.
        long exitTime = TimekeepingTask.getImmortalTickTime();
        CompoundTag stored = new CompoundTag();
        // Each of the three keys gets the Remaining and Amplifier shape that snapshot writes.
        for (String key : List.of("inebriated", "gas_poison", "magical_reverse")) {
            CompoundTag entry = new CompoundTag();
            entry.m_128356_("Remaining", 10000);
            entry.m_128405_("Amplifier", 1);
            stored.m_128365_(key, entry);
        }
        StoredTimedEffects.resume(pig, stored);
        List<Supplier<Map<UUID, EffectData>>> trackers = List.of(InebriatedEffect::getEntityMap, GasPoisonEffect::getEntityMap, MagicalReverseEffect::getEntityMap);

        // The level data written by a save holds what was handed over at the save before it.
        HOST.server.saveAllChunks();
        tick(20);
        // Inebriated is expected at its resume value, exitTime + 10000; the other two are read
        // from the maps as they stand before the stop.
        long inebriatedAtSave = exitTime + 10000;
        long gasAtWrite = GasPoisonEffect.getEntityMap().get(uuid).getTime();
        long magicalReverseAtWrite = MagicalReverseEffect.getEntityMap().get(uuid).getTime();
        HOST.stopServer();
        // The maps are emptied after the stop, so anything found later must have been read back
        // from saved data.
        trackers.forEach(tracker -> tracker.get().clear());
        // level() is called after the stop, and the maps refill from what was saved, as the checks
        // below show.
        level();

        long shift = TimekeepingTask.getImmortalTickTime() - exitTime;
        // A zero shift would let the checks pass with no shifting done.
        assertTrue(shift > 0);
        assertEquals(inebriatedAtSave + shift, InebriatedEffect.getEntityMap().get(uuid).getTime());
        assertEquals(gasAtWrite + shift, GasPoisonEffect.getEntityMap().get(uuid).getTime());
        assertEquals(magicalReverseAtWrite + shift, MagicalReverseEffect.getEntityMap().get(uuid).getTime());
        assertEquals(1, GasPoisonEffect.getEntityMap().get(uuid).getAmplifier());
    }

    @Test
    void storedTimedEffectsSnapshotSuspendAndResume() {
        Pig pig = spawn(EntityType.f_20510_);
        StunEffect.applyImmortalEffect(pig, 100, 2);
        InebriatedEffect.applyImmortalEffect(pig, 3.0, 1);
        int oldTask = InebriatedEffect.getEntityMap().get(pig.m_20148_()).getTaskId();

        CompoundTag stored = StoredTimedEffects.snapshot(pig);
        // Stun 100 at amplifier 2 is stored as 5000 remaining, inebriated 3.0 as 3000, and freeze,
        // never applied, as 0.
        assertEquals(5000, stored.m_128469_("stun").m_128454_("Remaining"));
        assertEquals(3000, stored.m_128469_("inebriated").m_128454_("Remaining"));
        assertEquals(0, stored.m_128469_("freeze").m_128454_("Remaining"));

        StoredTimedEffects.suspend(pig);
        assertFalse(StunEffect.getEntityMap().containsKey(pig.m_20148_()));
        assertFalse(InebriatedEffect.getEntityMap().containsKey(pig.m_20148_()));
        assertNull(ScheduledExecuteTask.getTaskFromID(oldTask));

        // Ten ticks pass between suspend and resume, yet the stun ends at resume time plus the
        // full 5000, so suspended time is not counted.
        tick(10);
        Pig released = spawn(EntityType.f_20510_);
        StoredTimedEffects.resume(released, stored);
        EffectData stun = StunEffect.getEntityMap().get(released.m_20148_());
        assertEquals(TimekeepingTask.getImmortalTickTime() + 5000, stun.getTime());
        assertEquals(2, stun.getAmplifier());
        int task = InebriatedEffect.getEntityMap().get(released.m_20148_()).getTaskId();
        // The rebuilt task gets a new id of at least Short.MAX_VALUE and is registered under it.
        assertTrue(task >= Short.MAX_VALUE);
        assertNotNull(ScheduledExecuteTask.getTaskFromID(task));
    }
}
