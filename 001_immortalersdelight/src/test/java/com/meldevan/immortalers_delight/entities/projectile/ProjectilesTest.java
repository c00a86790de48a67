/*
 * Holds the placement helpers this file and HitboxesTest share, then runs each projectile entity
 * in the shared test level and checks the damage, effects, explosions, left-behind hitboxes and
 * removals it causes. The helpers return their argument so calls nest, as in add(at(entity, x, y,
 * z)); at only moves an entity while add puts it into the level. Outcomes are read from health,
 * from the UUID-keyed maps of StunEffect and GasPoisonEffect, and from the text lines in
 * level().eventsAndSounds.
 */
package com.meldevan.immortalers_delight.entities.projectile;

import static com.meldevan.immortalers_delight.TestWorld.level;
import static com.meldevan.immortalers_delight.TestWorld.spawn;
import static com.meldevan.immortalers_delight.TestWorld.spawnPlayer;
import static com.meldevan.immortalers_delight.TestWorld.tick;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.UUID;

import com.meldevan.immortalers_delight.init.ImmortalersDelightEntities;
import com.meldevan.immortalers_delight.init.ImmortalersDelightItems;
import com.meldevan.immortalers_delight.init.ImmortalersDelightMobEffect;
import com.meldevan.immortalers_delight.potion.immortaleffects.GasPoisonEffect;
import com.meldevan.immortalers_delight.potion.immortaleffects.StunEffect;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

/** Each test plays in its own part of the shared level (x = 500000 plus 1000 times its number), away from the others. */
class ProjectilesTest {
    /**
     * Sets the position without adding the entity to the level, and returns it for chaining.
     */
    static <T extends Entity> T at(T entity, double x, double y, double z) {
        entity.m_6034_(x, y, z);
        return entity;
    }

    static <T extends Entity> T add(T entity) {
        level().m_7967_(entity);
        return entity;
    }

    static Zombie zombie(double x, double y, double z) {
        return at(spawn(EntityType.f_20501_), x, y, z);
    }

    static ServerPlayer player(double x, double y, double z) {
        return at(spawnPlayer(), x, y, z);
    }

    /** Thrown as a player or mob throws: along the line to the target's middle. */
    static <T extends Projectile> T throwAt(T projectile, Entity target, float speed) {
        // The aim vector runs from the projectile to the target's position raised by half its
        // height; with the projectile at (0, 1, 0) and a target 2 high standing at (5, 0, 0) it is
        // (5, 0, 0). The last argument, 0, is the inaccuracy, so the shot follows that line at the
        // given speed.
        Vec3 aim = target.m_20182_().m_82520_(0, target.m_20206_() * 0.5, 0).m_82546_(projectile.m_20182_());
        projectile.m_6686_(aim.f_82479_, aim.f_82480_, aim.f_82481_, speed, 0);
        return add(projectile);
    }

    static <T extends Entity> List<T> near(Class<T> type, Entity entity, double range) {
        // Matches entities of the type whose boxes meet the given entity's box grown by range on
        // every side, so range 1 finds whatever stands within about a block of it.
        return level().m_45976_(type, entity.m_20191_().m_82400_(range));
    }

    static boolean happened(String text) {
        // A substring test on each logged line, so a prefix such as "explosion of 1.0 at (501103."
        // matches whatever digits follow.
        return level().eventsAndSounds.stream().anyMatch(event -> event.contains(text));
    }

    @Test
    void soulFireballRisesThenHurtsAndSlowsItsTargetOrExplodesAtABlockWithoutBreakingIt() {
        ServerPlayer player = player(501000, 0, 0);
        Zombie target = zombie(501006, 0, 0);
        // At 99 ticks the fireball still hangs above the player's eye height and the target is
        // untouched; by 119 it has launched, hit for 6 and left slowness.
        SoulFireballEntity fireball = add(new SoulFireballEntity(level(), player, target));
        tick(99);
        assertTrue(fireball.m_20186_() > player.m_20188_() && target.m_21223_() == 20, "it rises before it launches");
        tick(20);
        assertTrue(fireball.m_213877_());
        assertEquals(14, target.m_21223_());
        assertNotNull(target.m_21124_(MobEffects.f_19597_), "the slowness lasts");

        at(player, 501100, 0, 0);
        Zombie behindWall = zombie(501106, 0, 0);
        // A wall three wide and four high at x 501103 stands between the player and the second
        // target, three blocks short of it.
        for (int y = 0; y < 4; y++) {
            for (int z = -1; z <= 1; z++) {
                level().m_46597_(new BlockPos(501103, y, z), Blocks.f_50377_.m_49966_());
            }
        }
        SoulFireballEntity blocked = add(new SoulFireballEntity(level(), player, behindWall));
        tick(120);
        // The fireball ends at the wall with power 1.0, yet the wall block remains and the target
        // behind keeps its 20.
        assertTrue(blocked.m_213877_() && happened("explosion of 1.0 at (501103."));
        assertEquals(Blocks.f_50377_, level().m_8055_(new BlockPos(501103, 1, 0)).m_60734_());
        assertEquals(20, behindWall.m_21223_());
    }

    @Test
    void hatredfireBoltWandersLaunchesHitsAndStunsAndLeavesAHitboxTurnedItsWay() {
        ServerPlayer player = player(502000, 0, 0);
        Zombie target = zombie(502008, 0, 3);
        HatredfireBoltEntity bolt = add(new HatredfireBoltEntity(level(), player, target));
        at(player, 502000, 30, 0);
        tick(19);
        assertFalse(bolt.isLaunched());
        tick(1);
        assertTrue(bolt.isLaunched());
        float yaw = 0;
        // Each pass keeps the yaw from before the tick, so once the bolt is removed yaw holds its
        // last facing; the loop gives up after 20 ticks.
        for (int t = 0; t < 20 && !bolt.m_213877_(); t++) {
            yaw = bolt.m_146908_();
            tick(1);
        }
        assertEquals(12, target.m_21223_(), "at least 8");
        assertTrue(StunEffect.getEntityMap().containsKey(target.m_20148_()));
        // The hitbox is searched within a block of the struck target; get(0) throws if none was
        // left.
        HatredFireHitBoxEntity hitbox = near(HatredFireHitBoxEntity.class, target, 1).get(0);
        assertEquals(4, hitbox.getRadius());
        assertEquals(yaw, hitbox.m_146908_(), 0.01, "the hitbox faces the way the bolt flew");
    }

    @Test
    void collectiveSoulBoltSplitsWhenDangerousAndOtherwiseLeavesASoulFireHitbox() {
        ServerPlayer player = player(503000, 0, 0);
        Zombie target = zombie(503008, 0, 0);
        CollectiveSoulBoltEntity dangerous = add(new CollectiveSoulBoltEntity(level(), player, target));
        // A dangerous bolt is expected to split: after 20 ticks four soul fireballs are within 3
        // blocks of it.
        dangerous.setDangerous(true);
        tick(20);
        assertEquals(4, near(SoulFireballEntity.class, dangerous, 3).size());

        at(player, 503100, 0, 0);
        Zombie other = zombie(503108, 0, 0);
        CollectiveSoulBoltEntity bolt = add(new CollectiveSoulBoltEntity(level(), player, other));
        at(player, 503100, 30, 0);
        float yaw = 0;
        for (int t = 0; t < 40 && !bolt.m_213877_(); t++) {
            yaw = bolt.m_146908_();
            tick(1);
        }
        assertEquals(12, other.m_21223_());
        assertTrue(StunEffect.getEntityMap().containsKey(other.m_20148_()));
        SoulFireHitboxEntity fire = near(SoulFireHitboxEntity.class, other, 1).get(0);
        assertEquals(2.5F, fire.getRadius());
        assertEquals(yaw, fire.m_146908_(), 0.01);
        // Twenty ticks inside its own radius-2.5 fire take 8 more health, from 12 to 4.
        tick(20);
        assertEquals(4, other.m_21223_(), "and 8 from its fire");
    }

    @Test
    void missilesSteerToTheirTargetsAndExplode() {
        ServerPlayer player = player(507000, 0, 0);
        // Yaw -90 faces +x, where the homing target stands 12 blocks off, while the javelin target
        // is 12 blocks behind at -x. The player then turns to 180, facing -z toward the swarm
        // target, before the swarm missile is made.
        player.m_146922_(-90);
        Zombie homingTarget = zombie(507012, 0, 4);
        Zombie javelinTarget = zombie(506988, 0, 0);
        Zombie swarmTarget = zombie(507000, 0, -16);
        add(new HomingMissileEntity(ImmortalersDelightEntities.HOMING_MISSILE.get(), level(), player, homingTarget));
        add(new JavelinMissileEntity(ImmortalersDelightEntities.JAVELIN_MISSILE.get(), level(), player, javelinTarget));
        player.m_146922_(180);
        SwarmMissileEntity swarm = new SwarmMissileEntity(ImmortalersDelightEntities.SWARM_MISSILE.get(), level(), player, swarmTarget);
        at(player, 507000, 30, 0);
        tick(120);
        assertTrue(homingTarget.m_21223_() <= 14, "6 from the hit and the blast");
        assertTrue(javelinTarget.m_21223_() <= 8, "12 from the hit and the blast");
        assertTrue(swarm.m_213877_() && swarm.m_20280_(swarmTarget) < 9, "blown up at its target");
        // Three blast powers, 1.0, 2.0 and 0.8, must each show up in the log within the 120 ticks.
        assertTrue(happened("explosion of 1.0") && happened("explosion of 2.0") && happened("explosion of 0.8"));
    }

    @Test
    void kiBlastHurtsByItsOwnersAttackDamageStunsAndExplodes() {
        ServerPlayer player = player(508000, 0, 0);
        // Adds 10 to the player's attack damage; the expected hit is the total times 1.3, so with
        // a base of 1 it is 11 × 1.3 = 14.3 and the target must end between 5.7 and 1.7 health,
        // the lower bound leaving room for up to 4 from the blast.
        player.m_21051_(Attributes.f_22281_).m_22118_(new AttributeModifier(UUID.randomUUID(), "test", 10, AttributeModifier.Operation.ADDITION));
        Zombie target = zombie(508006, 0, 0);
        KiBlastEntity blast = throwAt(new KiBlastEntity(player, level()), target, 1.5F);
        tick(10);
        assertTrue(blast.m_213877_());
        float hit = (float) player.m_21133_(Attributes.f_22281_) * 1.3F;
        assertTrue(target.m_21223_() <= 20 - hit && target.m_21223_() >= 20 - hit - 4, "the hit and at most the whole blast");
        assertTrue(StunEffect.getEntityMap().containsKey(target.m_20148_()));
    }

    @Test
    void dynamiteExplodesWithoutBreakingBlocksAndHurtsByDistanceSparingIllagersAndItsThrower() {
        BlockPos ground = new BlockPos(509000, 0, 0);
        // The block gives the dynamite something to land on: starting at y 1.05 and moving down
        // 0.5 per tick, it meets the block top at y 1 on the first tick.
        level().m_46597_(ground, Blocks.f_50377_.m_49966_());
        ServerPlayer thrower = player(509000.5, 1, 3);
        Zombie zombie = zombie(509003, 1, 0.5);
        Pillager pillager = at(spawn(EntityType.f_20513_), 508998, 1, 0.5);
        // The zombie, the pillager and the thrower all stand 2.5 blocks from the dynamite's x and
        // z, so each takes the same 7 from the blast; only the zombie also takes the dynamite's 2,
        // and the pillager starts from 24.
        AncientMechanismDynamiteEntity dynamite = add(at(new AncientMechanismDynamiteEntity(level(), thrower), 509000.5, 1.05, 0.5));
        dynamite.m_20256_(new Vec3(0, -0.5, 0));
        tick(1);
        assertTrue(dynamite.m_213877_());
        assertEquals(20 - 7 - 2, zombie.m_21223_(), 0.01, "the blast and the dynamite's own damage");
        assertEquals(24 - 7, pillager.m_21223_(), 0.01);
        assertEquals(20 - 7, thrower.m_21223_(), 0.01);
        assertEquals(Blocks.f_50377_, level().m_8055_(ground).m_60734_());
    }

    @Test
    void redgoldOrbHurtsAndExposesTheMobsWhereItLands() {
        ServerPlayer player = player(510000, 0, 0);
        Zombie target = zombie(510005, 0, 0);
        Zombie beside = zombie(510005, 0, 1);
        // The orb is aimed at target only; beside, one block off, is caught as well, so the effect
        // covers the landing spot and not just the struck mob.
        RedgoldOrbEntity orb = throwAt(new RedgoldOrbEntity(level(), player), target, 1.5F);
        tick(10);
        assertTrue(orb.m_213877_());
        for (Zombie zombie : List.of(target, beside)) {
            assertEquals(17, zombie.m_21223_());
            assertEquals(3600, zombie.m_21124_(ImmortalersDelightMobEffect.ERYTHROVELITIS.get()).m_19557_(), 10);
        }
    }

    @Test
    void toxicGasGrenadeLeavesAGasCloudThatKeepsPoisoningWhoIsInIt() {
        ServerPlayer player = player(511000, 0, 0);
        Pig target = at(spawn(EntityType.f_20510_), 511005, 0, 0);
        throwAt(new ToxicGasGrenadeEntity(level(), player), target, 1.5F);
        tick(5);
        GasCloudEntity cloud = near(GasCloudEntity.class, target, 1).get(0);
        assertTrue(happened("level event 2002 at 51100"));
        tick(15);
        assertTrue(GasPoisonEffect.getEntityMap().containsKey(target.m_20148_()));
        // By tick 70 the cloud is gone while the pig, starting at 10 health, is below 10 and still
        // carries WEAK_POISON, which keeps hurting it over the next 40 ticks; the thrower 5 blocks
        // off never gets it.
        tick(50);
        assertTrue(cloud.m_213877_(), "its radius is spent");
        float health = target.m_21223_();
        assertTrue(health < 10 && target.m_21023_(ImmortalersDelightMobEffect.WEAK_POISON.get()));
        tick(40);
        assertTrue(target.m_21223_() < health, "the poison goes on");
        assertFalse(player.m_21023_(ImmortalersDelightMobEffect.WEAK_POISON.get()));
    }

    @Test
    void pierceSoulHitsReturnsByLoyaltyAndIsPickedUpByItsOwnerOnly() {
        ServerPlayer owner = player(512000, 0, 0);
        ServerPlayer other = player(511999, 0, 0);
        Zombie target = zombie(512006, 0, 0);
        ItemStack sword = new ItemStack(ImmortalersDelightItems.SOUL_SWORD.get());
        // Loyalty 3 is written straight into the stack's Enchantments list as an id and lvl pair,
        // the form the game reads stored enchantments from.
        CompoundTag loyalty = new CompoundTag();
        loyalty.m_128359_("id", "minecraft:loyalty");
        loyalty.m_128405_("lvl", 3);
        ListTag enchantments = new ListTag();
        enchantments.add(loyalty);
        sword.m_41784_().m_128365_("Enchantments", enchantments);
        PierceSoulEntity thrown = throwAt(new PierceSoulEntity(level(), owner, sword), target, 2.5F);
        // Within 60 ticks the sword hits for 8, comes back and ends in the owner's inventory; the
        // other player, one block from the owner, gets nothing.
        tick(60);
        assertEquals(12, target.m_21223_());
        assertTrue(thrown.m_213877_());
        assertTrue(owner.m_150109_().f_35974_.stream().anyMatch(stack -> stack.m_150930_(ImmortalersDelightItems.SOUL_SWORD.get())));
        assertTrue(other.m_150109_().f_35974_.stream().allMatch(ItemStack::m_41619_));
    }

    @Test
    void bladeEnergyAgesToOneAndRemovesItself() {
        BladeEnergy energy = add(at(ImmortalersDelightEntities.BLADE_ENERGY.get().m_20615_(level()), 513000, 0, 0));
        tick(10);
        assertEquals(0.5F, energy.getAge(), 0.01);
        tick(12);
        assertTrue(energy.m_213877_());
    }

    @Test
    void aSoulFireHitboxKeepsItsRadiusWhenSavedAndLoaded() {
        SoulFireHitboxEntity hitbox = new SoulFireHitboxEntity(level(), 514000, 0, 0, 0, 10, 3F, null);
        // The radius is changed from the constructor's 3F to 2, so the round trip proves the saved
        // value comes back rather than the constructor's; a null owner is enough here.
        hitbox.setRadius(2);
        CompoundTag saved = new CompoundTag();
        hitbox.m_20086_(saved);
        assertEquals(2, ((SoulFireHitboxEntity) EntityType.m_20645_(saved, level(), e -> e)).getRadius());
    }
}
