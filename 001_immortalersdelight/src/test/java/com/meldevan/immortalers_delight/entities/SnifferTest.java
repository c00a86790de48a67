/*
 * Tests the mod's changes to the game's sniffer on a running server and its client. They cover
 * raised health with old saves migrated, a saddle that lets the rider drive, brake, jump and turn
 * it, and an upgrade that seats more riders. They also cover a forced camera while riding, a
 * client animation, a breeding cooldown and digging in the Nether. Sniffers come from spawn, and
 * saddles from give plus a use on the sniffer. The host player and level are shared by all tests,
 * so after each one the player is taken off and its input fields reset.
 */
package com.meldevan.immortalers_delight.entities;

import static com.meldevan.immortalers_delight.TestWorld.HOST;
import static com.meldevan.immortalers_delight.TestWorld.give;
import static com.meldevan.immortalers_delight.TestWorld.level;
import static com.meldevan.immortalers_delight.TestWorld.spawn;
import static com.meldevan.immortalers_delight.TestWorld.spawnPlayer;
import static com.meldevan.immortalers_delight.TestWorld.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.meldevan.immortalers_delight.api.SnifferAnimations;
import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;
import com.meldevan.immortalers_delight.item.SnifferSaddleItem;
import com.meldevan.immortalers_delight.item.SnifferSaddleUpgradeItem;
import net.minecraft.client.CameraType;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.PlayerRideableJumping;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.sniffer.Sniffer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class SnifferTest {
    /** The client's own player, on the running server. */
    private static ServerPlayer player() {
        level();
        return HOST.player;
    }

    @AfterEach
    void getOff() {
        player().m_8127_();
        // Both fields set by the driving and camera tests go back to 0, and a tick runs, so input
        // from one test cannot move a sniffer in the next.
        HOST.player.f_20902_ = 0;
        HOST.player.f_20900_ = 0;
        tick(1);
    }

    /** A sniffer saddled by the player's use of the saddle on it. */
    private static Sniffer saddled(ServerPlayer player) {
        // give puts the item where the main-hand use reaches it; the later check that the main
        // hand is empty shows the use consumes it.
        Sniffer sniffer = spawn(EntityType.f_271264_);
        give(player, ImmortalersDelightItems.SNIFFER_SADDLE.get());
        player.m_36157_(sniffer, InteractionHand.MAIN_HAND);
        return sniffer;
    }

    private static void upgrade(ServerPlayer player, Sniffer sniffer, boolean threeSeats) {
        give(player, (threeSeats ? ImmortalersDelightItems.THREE_SEAT_SNIFFER_SADDLE_UPGRADE : ImmortalersDelightItems.SNIFFER_SADDLE_UPGRADE).get());
        player.m_36157_(sniffer, InteractionHand.MAIN_HAND);
    }

    @Test
    void aSnifferHas60HealthAndAnOldSaveWithBase14LoadsTheNewDefault() {
        Sniffer sniffer = spawn(EntityType.f_271264_);
        // 60 is the new maximum health.
        assertEquals(60, sniffer.m_21233_());
        CompoundTag saved = new CompoundTag();
        sniffer.m_20086_(saved);
        ((CompoundTag) saved.m_128437_("Attributes", 10).stream()
                .filter(tag -> ((CompoundTag) tag).m_128461_("Name").equals(Attributes.f_22276_.m_22087_())).findFirst().get()).m_128347_("Base", 14);
        saved.m_128350_("Health", 14);
        Sniffer loaded = (Sniffer) EntityType.m_20645_(saved, level(), entity -> entity);
        // Loading must lift the base to 60 while keeping current health at 14, so the old sniffer
        // is not healed on load.
        assertEquals(60, loaded.m_21051_(Attributes.f_22276_).m_22115_());
        assertEquals(14, loaded.m_21223_());
    }

    @Test
    void theSaddledSnifferCarriesItsRiderWhoDrivesBrakesJumpsAndTurnsItAndTheSaddleIsSaved() {
        ServerPlayer player = player();
        Sniffer sniffer = saddled(player);
        assertTrue(SnifferSaddleItem.hasSaddle(sniffer));
        assertTrue(player.m_21205_().m_41619_(), "the saddle is used up");
        // With the saddle used up the hand is empty, so this second use mounts the player.
        player.m_36157_(sniffer, InteractionHand.MAIN_HAND);
        assertSame(player, sniffer.m_6688_());

        // With the input at 1 for 40 ticks, the velocity component read here must settle at 0.1 *
        // 0.6 * 3 = 0.18.
        player.f_20902_ = 1;
        tick(40);
        double fullSpeed = sniffer.m_20184_().f_82481_;
        assertEquals(0.1 * 0.6 * 3, fullSpeed, 1e-6, "the drive reaches 3 times the walking speed");
        // Setting the input to -1 must take that component from 0.18 to 0 within 7 ticks.
        player.f_20902_ = -1;
        tick(7);
        assertEquals(0, sniffer.m_20184_().f_82481_, 1e-6, "braking stops it in 7 ticks");

        player.f_20902_ = 0;
        ((PlayerRideableJumping) sniffer).m_7199_(30);
        assertEquals(0.57, sniffer.m_20184_().f_82480_, 1e-6, "every ridden jump is the same");
        ((PlayerRideableJumping) sniffer).m_7199_(100);
        assertEquals(0.57, sniffer.m_20184_().f_82480_, 1e-6, "no jump on one already rising");
        // Thirty ticks pass so the jump is done before the turn is checked.
        tick(30);

        // The rider turns to 60; after one tick the head reads 60 and the body 15, that is 60 -
        // 45.
        player.m_146922_(60);
        tick(1);
        assertEquals(15, sniffer.m_146908_(), 1e-3, "an idle body lags 45 degrees behind the rider");
        assertEquals(60, sniffer.m_6080_(), 1e-3);

        // Only the plain saddle was used, so the loaded copy must keep the saddle and have no
        // three seats.
        CompoundTag saved = new CompoundTag();
        sniffer.m_20086_(saved);
        Sniffer loaded = (Sniffer) EntityType.m_20645_(saved, level(), entity -> entity);
        assertTrue(SnifferSaddleItem.hasSaddle(loaded));
        assertFalse(SnifferSaddleUpgradeItem.hasThreeSeats(loaded));
    }

    @Test
    void theThreeSeatUpgradeSeatsThreeAndIsUsedUpOnce() {
        ServerPlayer player = spawnPlayer();
        Sniffer sniffer = saddled(player);
        upgrade(player, sniffer, true);
        assertTrue(SnifferSaddleUpgradeItem.hasThreeSeats(sniffer));
        assertTrue(player.m_21205_().m_41619_());
        // Fitting plays a sound at the sniffer's block position, found in the level's recorded
        // events.
        assertTrue(level().eventsAndSounds.contains("sound minecraft:f_12034_ at " + sniffer.m_20183_()));
        // A second three-seat upgrade used on the same sniffer must stay in the stack at count 1.
        ItemStack second = give(player, ImmortalersDelightItems.THREE_SEAT_SNIFFER_SADDLE_UPGRADE.get());
        player.m_36157_(sniffer, InteractionHand.MAIN_HAND);
        assertEquals(1, second.m_41613_(), "an upgrade already fitted is not used again");

        // The hand is emptied so the player's next use mounts instead of fitting anything.
        player.m_21008_(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        List<ServerPlayer> riders = List.of(player, spawnPlayer(), spawnPlayer(), spawnPlayer());
        // Four players try to mount, but only the first three get seats, in the order they got on.
        riders.forEach(rider -> rider.m_36157_(sniffer, InteractionHand.MAIN_HAND));
        assertEquals(riders.subList(0, 3), sniffer.m_20197_());
        // The first rider sits 0.75 ahead of the sniffer along z and the third 0.75 behind; the
        // middle seat is not checked.
        assertEquals(sniffer.m_20189_() + 0.75, riders.get(0).m_20189_(), 1e-6, "the front seat");
        assertEquals(sniffer.m_20189_() - 0.75, riders.get(2).m_20189_(), 1e-6, "the back seat");
    }

    @Test
    void ridingForcesTheThirdPersonViewAndGivesTheViewBackAfter() {
        // The view starts as third person front, so the test can tell the riding view apart from
        // the one it must return to.
        HOST.minecraft.f_91066_.m_92157_(CameraType.THIRD_PERSON_FRONT);
        Sniffer sniffer = saddled(player());
        HOST.player.m_36157_(sniffer, InteractionHand.MAIN_HAND);
        tick(1);
        assertEquals(CameraType.THIRD_PERSON_BACK, HOST.minecraft.f_91066_.m_92176_());
        // The view is set to first person while riding and the strafe field to 1; one tick lets
        // the server hear of the view, and x is then read twice, two ticks apart.
        HOST.minecraft.f_91066_.m_92157_(CameraType.FIRST_PERSON);
        HOST.player.f_20900_ = 1;
        tick(1);
        double x = sniffer.m_20185_();
        tick(2);
        assertEquals(x, sniffer.m_20185_(), 1e-9, "told of the first-person view, the server no longer sidesteps on strafe input");
        HOST.player.m_8127_();
        tick(1);
        // After the player gets off, the view must be the one set before riding.
        assertEquals(CameraType.THIRD_PERSON_FRONT, HOST.minecraft.f_91066_.m_92176_());
    }

    @Test
    void happyTicksAnimateOnTheClientTheTailCooldownStopsBreedingAndNetherDigsGiveWalnuts() {
        Sniffer sniffer = spawn(EntityType.f_271264_);
        // HAPPY_TICKS set to 2 on the server must start the state checked on the client copy after
        // one tick and stop it two ticks later.
        sniffer.m_20088_().m_135381_(SnifferAnimations.HAPPY_TICKS, 2);
        tick(1);
        Sniffer seen = (Sniffer) HOST.minecraft.f_91073_.m_6815_(sniffer.m_19879_());
        assertTrue(seen.f_271434_.m_216984_());
        tick(2);
        assertFalse(seen.f_271434_.m_216984_());

        ServerPlayer player = spawnPlayer();
        // With 100 in the sniffer's cooldown key, feeding must leave the checked flag false; at 0,
        // the same feeding must set it.
        sniffer.getPersistentData().m_128405_("immortalers_delight_tail_regeneration_cooldown", 100);
        give(player, ForgeRegistries.ITEMS.getValue(new ResourceLocation("torchflower_seeds")));
        player.m_36157_(sniffer, InteractionHand.MAIN_HAND);
        assertFalse(sniffer.m_27593_());
        sniffer.getPersistentData().m_128405_("immortalers_delight_tail_regeneration_cooldown", 0);
        player.m_36157_(sniffer, InteractionHand.MAIN_HAND);
        assertTrue(sniffer.m_27593_());

        ServerLevel nether = null;
        for (ServerLevel level : HOST.server.m_129785_()) {
            // The loop keeps the level whose key equals Level.f_46429_.
            nether = level.m_46472_() == Level.f_46429_ ? level : nether;
        }
        // The sniffer is not moved after creation, so it stays at the origin, inside the drop box
        // used below.
        Sniffer digger = EntityType.f_271264_.m_20615_(nether);
        nether.m_7967_(digger);
        // Digging is started directly, and after 120 ticks exactly one item entity within 5 blocks
        // of the origin must be there, an obsidian walnut.
        digger.onDiggingStart();
        tick(120);
        List<ItemEntity> drops = nether.m_6443_(ItemEntity.class, new AABB(-5, -5, -5, 5, 5, 5), item -> true);
        assertEquals(1, drops.size());
        assertSame(ImmortalersDelightItems.OBSIDIAN_WALNUT.get(), drops.get(0).m_32055_().m_41720_());
    }
}
