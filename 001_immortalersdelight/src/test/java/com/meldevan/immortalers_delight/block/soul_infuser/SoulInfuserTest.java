/*
 * Drives the soul infuser block and its boss fight on the test server through a player's clicks,
 * menu moves, hits and commands. A hurt listener on Forge's global bus records what hurts the
 * player while the fight test runs. The helpers place and load the block, fill it to start a
 * fight, read its first slot, find the bosses near it and run the kill command through Forge's
 * command event. The tests cover the unlit block, a fight that survives a server restart, a full
 * fight with every action, how the boss takes damage and keeps its block, and what the client
 * shows.
 */
package com.meldevan.immortalers_delight.block.soul_infuser;

import static com.meldevan.immortalers_delight.TestWorld.HOST;
import static com.meldevan.immortalers_delight.TestWorld.level;
import static com.meldevan.immortalers_delight.TestWorld.spawnPlayer;
import static com.meldevan.immortalers_delight.TestWorld.tick;
import static com.meldevan.immortalers_delight.TestWorld.useOn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import com.meldevan.immortalers_delight.entities.living.SoulInfuserEntity;
import com.meldevan.immortalers_delight.entities.projectile.SoulFireHitboxEntity;
import com.meldevan.immortalers_delight.entities.projectile.SoulFireballEntity;
import com.meldevan.immortalers_delight.init.ImmortalersDelightBlocks;
import com.meldevan.immortalers_delight.network.ImmortalersNetwork;
import com.meldevan.immortalers_delight.screen.SoulInfuserMenu;
import com.mojang.brigadier.ParseResults;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.selector.EntitySelector;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class SoulInfuserTest {
    /** What hurt the fight's player: the direct entity's type, its own explosion (with the block's AGE), or a hitbox's hit it stood in. */
    private static final Set<String> PLAYER_HURT_BY = new HashSet<>();
    /**
     * Only hurt events on this player are recorded; it is null outside the fight test, so the
     * listener records nothing in the other tests.
     */
    private static ServerPlayer fighter;
    /**
     * The block whose AGE labels the player's own explosions.
     */
    private static BlockPos fighterBlock;

    static {
        // Added once per class load and never removed, so PLAYER_HURT_BY only grows while fighter
        // is set.
        MinecraftForge.EVENT_BUS.addListener((LivingHurtEvent event) -> {
            if (event.getEntity() == fighter) {
                Entity direct = event.getSource().m_7640_();
                // A hit whose direct entity is the player counts as its own explosion, labelled
                // with the block's current AGE. With no direct entity, the label depends on
                // whether any soul fire hitbox is found around the player's box.
                PLAYER_HURT_BY.add(direct == fighter ? "own explosion at age " + age(fighterBlock) : direct != null ? direct.m_6095_().toString()
                        : level().m_45976_(SoulFireHitboxEntity.class, fighter.m_20191_().m_82400_(2)).isEmpty() ? "no entity" : "in a soul fire hitbox");
            }
        });
    }

    private static ItemStack stack(String id, int count) {
        return new ItemStack(ForgeRegistries.ITEMS.getValue(new ResourceLocation(id)), count);
    }

    private static int age(BlockPos pos) {
        // The fight test compares this value with the helper's ID_ constants, so it is the id of
        // the action the block is running.
        return level().m_8055_(pos).m_61143_(SoulInfuserBlock.AGE);
    }

    /** The player places the block on stone and puts a stack in its first slot through its menu. */
    private static void placeAndLoad(ServerPlayer player, BlockPos pos, String item) {
        // Stone goes under the position, and the block is placed by clicking that stone's top. A
        // second click, with the item in hand, opens the placed block's menu.
        level().m_46597_(pos.m_7495_(), ForgeRegistries.BLOCKS.getValue(new ResourceLocation("minecraft:stone")).m_49966_());
        player.m_21008_(InteractionHand.MAIN_HAND, stack("immortalers_delight:soul_infuser", 1));
        useOn(player, pos.m_7495_(), Direction.UP);
        player.m_21008_(InteractionHand.MAIN_HAND, stack(item, 1));
        useOn(player, pos, Direction.UP);
        SoulInfuserMenu menu = (SoulInfuserMenu) player.f_36096_;
        // A pickup click on slot 36 and then one on slot 0 carries the held stack into the block's
        // first slot. The menu is then closed so the next click opens it afresh.
        menu.m_150399_(36, 0, ClickType.PICKUP, player);
        menu.m_150399_(0, 0, ClickType.PICKUP, player);
        player.m_6915_();
    }

    /** A player 3 blocks away places the block, loads bread and fills it. */
    private static ServerPlayer startFight(BlockPos pos) {
        ServerPlayer player = spawnPlayer();
        // Three blocks off on z, the distance the doc comment gives.
        player.m_6034_(pos.m_123341_() + 0.5, pos.m_123342_(), pos.m_123343_() + 3);
        placeAndLoad(player, pos, "minecraft:bread");
        fill(player, pos);
        return player;
    }

    private static void fill(ServerPlayer player, BlockPos pos) {
        // Two soul sand are held, and a single click fills the block; the first test checks that
        // one is left.
        player.m_21008_(InteractionHand.MAIN_HAND, stack("minecraft:soul_sand", 2));
        useOn(player, pos, Direction.UP);
    }

    /** What the player sees in the first slot of the block's menu, opened with a stick in hand. */
    private static String firstSlot(ServerPlayer player, BlockPos pos) {
        player.m_21008_(InteractionHand.MAIN_HAND, stack("minecraft:stick", 1));
        useOn(player, pos, Direction.UP);
        // Reads the first slot as text, for example "1 bread", and then closes the menu again.
        String first = player.f_36096_.m_38853_(0).m_7993_().toString();
        player.m_6915_();
        return first;
    }

    private static List<SoulInfuserEntity> bosses(BlockPos pos) {
        // Only entities within 3 of the block that pass m_6084_ are listed, and only after a tick
        // has let the boss appear.
        return level().m_6443_(SoulInfuserEntity.class, new AABB(pos).m_82400_(3), Entity::m_6084_);
    }

    private static SoulInfuserBlockEntity infuser(BlockPos pos) {
        return (SoulInfuserBlockEntity) level().m_7702_(pos);
    }

    /** The player runs /kill @e[type=immortalers_delight:hijacked_soul_infuser]: Forge's command event, then the kill. */
    private static void kill(ServerPlayer player, SoulInfuserEntity boss) {
        // Builds a parsed kill command so the mod's CommandEvent listeners see it. The event must
        // not be cancelled, and the kill itself is then applied to the boss directly.
        CommandContextBuilder<CommandSourceStack> context = new CommandContextBuilder<>(new CommandSourceStack(level()))
                .withNode(new CommandNode<>("kill")).withNode(new CommandNode<>("targets")).withArgument("targets", new EntitySelector(boss.m_6095_()));
        assertFalse(MinecraftForge.EVENT_BUS.post(new CommandEvent(new ParseResults<>(context, new StringReader("kill @e[type=immortalers_delight:hijacked_soul_infuser]")))));
        boss.m_6074_();
    }

    @Test
    void theBlockTakesSoulSandLightsOpensItsMenuDropsItsItemsAndKeepsThemAndTheFightWithItsBrokenArmourOverARestart() {
        ServerPlayer player = spawnPlayer();
        BlockPos pos = new BlockPos(1000, 1, 0);
        player.m_6034_(1000.5, 1, 3);
        placeAndLoad(player, pos, "minecraft:bread");
        // Breaking the unlit block drops both the loaded bread and the block's own item.
        assertTrue(player.f_8941_.m_9280_(player, pos));
        List<String> dropped = level().m_6443_(ItemEntity.class, new AABB(pos).m_82400_(1), e -> true).stream().map(e -> e.m_32055_().toString()).toList();
        assertTrue(dropped.contains("1 bread") && dropped.contains("1 soul_infuser"), dropped.toString());

        placeAndLoad(player, pos, "minecraft:bread");
        BlockState unlit = level().m_8055_(pos);
        // Unlit, the block resists explosions at 15. Once filled and two ticks later, it is lit
        // and filling, reports 13 from m_60791_ and resists at 1200.
        assertEquals(15.0F, unlit.m_60734_().getExplosionResistance(unlit, level(), pos, null));
        fill(player, pos);
        assertEquals(1, player.m_21205_().m_41613_());
        tick(2);
        BlockState lit = level().m_8055_(pos);
        assertTrue(lit.m_61143_(SoulInfuserBlock.FILLING) && lit.m_61143_(SoulInfuserBlock.LIT));
        assertEquals(13, lit.m_60791_());
        assertEquals(1200.0F, lit.m_60734_().getExplosionResistance(lit, level(), pos, null));
        tick(10);
        // Two hits of 120, eight ticks apart, break part of the boss's death armour; that count
        // and the boss's health are kept to compare after the restart.
        for (int hit = 0; hit < 2; hit++) {
            bosses(pos).get(0).m_6469_(level().m_269111_().m_269075_(player), 120);
            tick(8);
        }
        int broken = infuser(pos).getAttackHelper().getBrokenDeathArmor();
        float health = bosses(pos).get(0).m_21223_();
        assertTrue(broken > 0);

        // The level is reloaded from its save. The slot, the running fight, the single boss, its
        // broken armour count and its exact health must all come back.
        HOST.stopServer();
        HOST.startServer();
        tick(1);
        player = spawnPlayer();
        player.m_6034_(1000.5, 1, 3);
        assertEquals("1 bread", firstSlot(player, pos));
        assertTrue(infuser(pos).getAttackHelper().isFighting() && level().m_8055_(pos).m_61143_(SoulInfuserBlock.LIT));
        assertEquals(1, bosses(pos).size());
        assertEquals(broken, infuser(pos).getAttackHelper().getBrokenDeathArmor());
        assertEquals(health, bosses(pos).get(0).m_21223_());
        kill(player, bosses(pos).get(0));
        tick(1);
        // The kill ends the fight, so one tick later the block is no longer lit.
        assertFalse(level().m_8055_(pos).m_61143_(SoulInfuserBlock.LIT));
    }

    /**
     * The fight runs every action, each hurting the player, until the armour is broken and the
     * boss dies (mode 4 is reachable); then the block resets and infuses its items with the
     * shipped recipe, and a second fight attacks again (the actions' ready times start over). The
     * player hits while the boss rests, so the death ends on a tick that looks for the boss.
     */
    @Test
    void aFightRunsEveryActionHurtsThePlayerBreaksTheArmourKillsTheOneBossAndResetsTheBlock() {
        ServerPlayer player = spawnPlayer();
        BlockPos pos = new BlockPos(2000, 1, 0);
        player.m_6034_(2000.5, 1, 2);
        // A million health keeps the player alive through every action, so the loop ends only when
        // the fight does.
        player.m_21051_(Attributes.f_22276_).m_22100_(1.0E6);
        player.m_21153_(1.0E6F);
        placeAndLoad(player, pos, "minecraft:bread");
        // Setting these switches the hurt listener on for this fight only; fighter is cleared
        // after the loop.
        fighter = player;
        fighterBlock = pos;
        fill(player, pos);
        List<Object> sent = ImmortalersNetwork.getChannel().sent;
        // Messages sent before the fight are skipped, so only the fight's own messages are
        // searched for the mode 4 effect.
        int sentBefore = sent.size();
        SoulInfuserAttackHelper helper = infuser(pos).getAttackHelper();
        Set<UUID> bossesSeen = new HashSet<>();
        Set<Integer> ages = new HashSet<>();
        SoulInfuserEntity boss = null;
        int brokenAtMost = 0;
        boolean aimedFireball = false;
        // Runs at most 3000 ticks. The first 5 always run, so the loop cannot stop before the
        // block has had time to light; after that it stops as soon as the block is unlit.
        for (int t = 0; t < 3000 && (t < 5 || level().m_8055_(pos).m_61143_(SoulInfuserBlock.LIT)); t++) {
            tick(1);
            ages.add(age(pos));
            // The first boss seen becomes the fight's boss, and every UUID seen is collected to
            // prove that no second boss appears.
            boss = boss == null && !bosses(pos).isEmpty() ? bosses(pos).get(0) : boss;
            bosses(pos).forEach(seen -> bossesSeen.add(seen.m_20148_()));
            brokenAtMost = Math.max(brokenAtMost, helper.getBrokenDeathArmor());
            SoulInfuserEntity owner = boss;
            // The fireball action counts only if a fireball owned by this fight's boss is near the
            // block while that action runs.
            aimedFireball |= age(pos) == SoulInfuserAttackHelper.ID_ATTACK_FIREBALL
                    && level().m_45976_(SoulFireballEntity.class, new AABB(pos).m_82400_(5)).stream().anyMatch(ball -> ball.m_19749_() == owner);
            // The fire ring spares the ring within 11 blocks
            player.m_6034_(age(pos) == SoulInfuserAttackHelper.ID_ATTACK_FIRE_RING ? 2015.5 : 2000.5, 1, 2);
            // After tick 700 the player hits for 40 only while the block is idle with nothing
            // queued, the boss is in its weak time and the attack time is a multiple of 10. It
            // stops once 20 pieces of armour are broken, which times the killing hit as the doc
            // comment describes.
            if (t > 700 && age(pos) == SoulInfuserAttackHelper.ID_IDLE && helper.nextActions.isEmpty() && helper.weakTime > 0
                    && helper.getAttackTime() % 10 == 0 && brokenAtMost < 20) {
                boss.m_6469_(level().m_269111_().m_269075_(player), 40);
            }
        }
        fighter = null;
        // Exactly these ten ages appear, so 5 and 9 to 13 never run in this fight.
        assertEquals(Set.of(0, 1, 2, 3, 4, 6, 7, 8, 14, 15), ages);
        assertTrue(aimedFireball);
        assertTrue(PLAYER_HURT_BY.containsAll(Set.of("immortalers_delight:hatredfire_bolt",
                "in a soul fire hitbox", "own explosion at age 3", "own explosion at age 8")), PLAYER_HURT_BY.toString());
        assertTrue(sent.subList(sentBefore, sent.size()).stream().anyMatch(message -> message.toString().startsWith("ImmortalersEffectMessage(4, ")));
        assertEquals(20, brokenAtMost);
        assertTrue(boss.m_21224_() && bosses(pos).isEmpty());
        assertEquals(Set.of(boss.m_20148_()), bossesSeen, "no boss after the first one's death");
        BlockState reset = level().m_8055_(pos);
        assertFalse(reset.m_61143_(SoulInfuserBlock.LIT) || reset.m_61143_(SoulInfuserBlock.FILLING));
        // After the death the block is neither lit nor filling, its AGE is back at ID_NONE and its
        // bread has become one soul soil.
        assertEquals(SoulInfuserAttackHelper.ID_NONE, reset.m_61143_(SoulInfuserBlock.AGE));
        assertEquals("1 soul_soil", firstSlot(player, pos));

        // A second fill starts a new fight, and fire rain has to come round again within 200
        // ticks.
        fill(player, pos);
        Set<Integer> secondAges = new HashSet<>();
        for (int t = 0; t < 200; t++) {
            tick(1);
            secondAges.add(age(pos));
        }
        assertTrue(secondAges.contains(SoulInfuserAttackHelper.ID_ATTACK_FIRE_RAIN), secondAges.toString());
        kill(player, bosses(pos).get(0));
        tick(1);
    }

    @Test
    void theBossIsPinnedTargetsThePlayerCutsFarDamageKeepsItsBlockAndOnlyKillEndsIt() {
        BlockPos pos = new BlockPos(3000, 1, 0);
        ServerPlayer player = startFight(pos);
        tick(3);
        SoulInfuserEntity boss = bosses(pos).get(0);
        // The boss is moved away; one tick later it is back at (3000.5, 1.0, 0.5) and still
        // targets the fight's player.
        boss.m_6034_(3010, 5, 10);
        tick(1);
        assertEquals("(3000.5, 1.0, 0.5)", boss.m_20182_().toString());
        assertSame(player, boss.m_5448_());

        // This second player stands 30 blocks away and hits only after the boss's ignore-damage
        // time has run out.
        ServerPlayer far = spawnPlayer();
        far.m_6034_(3030, 1, 0);
        while (boss.getIgnoreDamageTime() > 0) {
            tick(1);
        }
        // The sum of m_21223_ and m_6103_ is compared, so damage taken from either counts. The far
        // player's 40 costs 2, 10 of indirect magic costs 5 more (7 in all), and the near player's
        // 4 costs 4 (11 in all).
        float before = boss.m_21223_() + boss.m_6103_();
        boss.m_6469_(level().m_269111_().m_269075_(far), 40);
        assertEquals(before - 2.0F, boss.m_21223_() + boss.m_6103_());
        boss.m_6469_(level().m_269111_().m_269104_(null, null), 10);
        assertEquals(before - 7.0F, boss.m_21223_() + boss.m_6103_(), "indirect magic is halved");
        boss.m_6469_(level().m_269111_().m_269075_(player), 4);
        assertEquals(before - 11.0F, boss.m_21223_() + boss.m_6103_(), "a near player's attack is not cut");
        // A 10000 hit followed by m_6667_ leaves it at 1 and still passing m_6084_, because only
        // the kill command ends it.
        boss.m_6469_(level().m_269111_().m_269075_(player), 10000);
        boss.m_6667_(level().m_269111_().m_269109_());
        assertEquals(1.0F, boss.m_21223_());
        assertTrue(boss.m_6084_());

        // Waits for a tick count of 40k + 1, then 38 more make it 40k + 39, the last tick before
        // the next multiple of 40. Breaking the block is refused there, and after it is cleared it
        // is back one tick later.
        while (boss.f_19797_ % 40 != 1) {
            tick(1);
        }
        tick(38);
        assertFalse(player.f_8941_.m_9280_(player, pos), "the block is kept until the next refresh");
        level().m_46597_(pos, Blocks.f_50016_.m_49966_());
        tick(1);
        assertTrue(level().m_8055_(pos).m_60713_(ImmortalersDelightBlocks.SOUL_INFUSER.get()));

        tick(2);
        kill(player, boss);
        // Right after the kill the boss still passes m_6084_; one tick later it is removed and the
        // block is unlit.
        assertTrue(boss.m_6084_());
        tick(1);
        assertTrue(boss.m_213877_());
        assertFalse(level().m_8055_(pos).m_61143_(SoulInfuserBlock.LIT));
    }

    /** What the boss's renderer draws for the client's copy of the boss: how far its farthest vertex reaches. */
    @SuppressWarnings("unchecked")
    private static float drawnReach(BlockPos pos) {
        // Takes the client level's copy near the block and renders it once through the renderer
        // registered for its type. The buffers are then flushed, and the reach of the first drawn
        // batch is returned.
        SoulInfuserEntity copy = HOST.minecraft.f_91073_.m_6443_(SoulInfuserEntity.class, new AABB(pos).m_82400_(2), Entity::m_6084_).get(0);
        EntityRenderer<SoulInfuserEntity> renderer = (EntityRenderer<SoulInfuserEntity>) HOST.minecraft.f_91060_.entityRenderers.get(copy.m_6095_());
        MultiBufferSource.BufferSource buffers = new MultiBufferSource.BufferSource();
        renderer.m_7392_(copy, 0, 0, new PoseStack(), buffers, 0);
        buffers.m_109911_();
        return buffers.drawn.get(0).reach;
    }

    @Test
    void theClientsBlockFollowsAgeAndTheBossIsDrawnFoldedWhileAwakeningThenOpen() {
        BlockPos pos = new BlockPos(4000, 1, 0);
        ServerPlayer player = startFight(pos);
        tick(5);
        // Five ticks in, the client's helper plays the awaken animation with time left. A hundred
        // ticks later its animation type matches the server block's AGE, and the drawn reach has
        // grown by more than 0.3.
        SoulInfuserAttackHelper client = ((SoulInfuserBlockEntity) HOST.minecraft.f_91073_.m_7702_(pos)).getAttackHelper();
        assertEquals(SoulInfuserAttackHelper.ID_AWAKEN, client.getAnimationType());
        assertTrue(client.awakenAnimationState.m_216984_() && client.getAnimationTime() > 0);
        float awakening = drawnReach(pos);
        tick(100);
        assertEquals(age(pos), client.getAnimationType());
        assertTrue(drawnReach(pos) > awakening + 0.3F);
        kill(player, bosses(pos).get(0));
        tick(1);
    }
}
