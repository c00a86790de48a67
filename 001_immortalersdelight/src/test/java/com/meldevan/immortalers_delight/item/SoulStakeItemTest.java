/*
 * Checks the soul stake's capture and release through the player's interact and use calls: which
 * mobs it takes, what it stores in the stack's tag, how timed effects are suspended and restored,
 * where the mob is put back and how a fragile stake wears out. The blacklist is set by rewriting
 * the common config file and reloading configs.
 */
package com.meldevan.immortalers_delight.item;

import static com.meldevan.immortalers_delight.TestWorld.HOST;
import static com.meldevan.immortalers_delight.TestWorld.give;
import static com.meldevan.immortalers_delight.TestWorld.level;
import static com.meldevan.immortalers_delight.TestWorld.spawn;
import static com.meldevan.immortalers_delight.TestWorld.spawnPlayer;
import static com.meldevan.immortalers_delight.TestWorld.use;
import static com.meldevan.immortalers_delight.TestWorld.useOn;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;
import com.meldevan.immortalers_delight.potion.immortaleffects.StunEffect;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

class SoulStakeItemTest {
    private static void blacklist(String entries) throws IOException {
        // Overwrites the whole file with a single blacklist line built from the raw entries, which
        // must already be quoted TOML strings, then reloads so the item reads the new list.
        Files.writeString(Path.of(System.getProperty("standin.run"), "config", "immortalers_delight-common.toml"), "soul_stake_blacklist = [" + entries + "]\n");
        HOST.reloadConfigs();
    }

    @Test
    void aStakeTakesAFriendlyMobButNotAHealthyHostileOrABlacklistedOne() throws IOException {
        blacklist("\"minecraft:spider\"");
        ServerPlayer player = spawnPlayer();
        ItemStack stake = give(player, ImmortalersDelightItems.SOUL_STAKE.get());
        Zombie zombie = spawn(EntityType.f_20501_);
        // A zombie at full health is passed over, while the spider at 0.5 health is refused
        // outright because it is blacklisted.
        assertEquals(InteractionResult.PASS, player.m_36157_(zombie, InteractionHand.MAIN_HAND));
        Spider spider = spawn(EntityType.f_20479_);
        spider.m_21153_(0.5F);
        assertEquals(InteractionResult.FAIL, player.m_36157_(spider, InteractionHand.MAIN_HAND), "a dying but blacklisted mob");
        assertFalse(SoulStakeItem.isFilled(stake) || zombie.m_213877_() || spider.m_213877_());

        Pig pig = spawn(EntityType.f_20510_);
        // The pig is stunned first so there is a timed effect to store; capture removes it from
        // the level, records its type, its max health of 10 and the stun, and drops its UUID from
        // the stun map.
        StunEffect.applyImmortalEffect(pig, 100, 0);
        assertEquals(InteractionResult.CONSUME, player.m_36157_(pig, InteractionHand.MAIN_HAND));
        assertTrue(pig.m_213877_());
        CompoundTag tag = stake.m_41783_();
        assertEquals("minecraft:pig", tag.m_128469_("StoredEntity").m_128461_("id"));
        assertEquals(10, tag.m_128457_("StoredMaxHealth"));
        assertTrue(tag.m_128469_("StoredTimedEffects").m_128441_("stun"));
        assertFalse(StunEffect.getEntityMap().containsKey(pig.m_20148_()), "the stun is suspended");
        // The blacklist is emptied again so the shared config does not block spiders elsewhere.
        blacklist("");
    }

    @Test
    void aFilledStakeReleasesTheSameMobWithItsTimedEffectsAndAFragileOneBreaks() {
        ServerPlayer player = spawnPlayer();
        ItemStack stake = give(player, ImmortalersDelightItems.FRAGILE_SOUL_STAKE.get());
        Pig pig = spawn(EntityType.f_20510_);
        StunEffect.applyImmortalEffect(pig, 100, 0);
        player.m_36157_(pig, InteractionHand.MAIN_HAND);
        // A filled stake shows the glint, and its tooltip names the filled item, the stored mob
        // and its health as current over max.
        assertTrue(stake.m_41790_());
        assertEquals("[item.immortalers_delight.fragile_soul_stake.filled, tooltip.immortalers_delight.soul_stake.entity[entity.minecraft.pig], "
                + "tooltip.immortalers_delight.soul_stake.health[10.0 / 10.0], tooltip.immortalers_delight.soul_stake.details]",
                stake.m_41651_(player, TooltipFlag.f_256752_).toString());

        // Released on the top face of block (3, 0, 3), the same pig by UUID comes back one block
        // up with its stun restored; the fragile stake takes one damage and is empty again.
        assertEquals(InteractionResult.CONSUME, useOn(player, new BlockPos(3, 0, 3), Direction.UP));
        Pig released = (Pig) level().m_8791_(pig.m_20148_());
        assertEquals(new BlockPos(3, 1, 3), released.m_20183_());
        assertTrue(StunEffect.getEntityMap().containsKey(released.m_20148_()), "the stun is back");
        assertEquals(1, stake.m_41773_());
        assertFalse(SoulStakeItem.isFilled(stake));

        player.m_36157_(released, InteractionHand.MAIN_HAND);
        // Released into the air instead, the pig lands at z 2 while the player stands at the
        // origin.
        assertEquals(InteractionResult.CONSUME, use(player, 0));
        assertEquals(new BlockPos(0, 0, 2), level().m_8791_(pig.m_20148_()).m_20183_(), "two blocks ahead of the player");
        player.m_36157_(level().m_8791_(pig.m_20148_()), InteractionHand.MAIN_HAND);
        // The third release on the fragile stake empties the stack and plays its break sound where
        // the mob was put down.
        useOn(player, new BlockPos(3, 0, 3), Direction.UP);
        assertTrue(stake.m_41619_(), "the third release breaks it");
        assertTrue(level().eventsAndSounds.contains("sound immortalers_delight:fragile_soul_stake_break at " + new BlockPos(3, 1, 3)));
    }
}
