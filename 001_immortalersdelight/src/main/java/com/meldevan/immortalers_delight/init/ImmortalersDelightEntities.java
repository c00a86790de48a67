/*
 * Declares the mod's entity types in one deferred register. Nearly all go through register(),
 * which builds each as a MISC-category type of the given width and height and names it with its
 * registry id. The soul infuser boss is built inline as a MONSTER with its own size, and
 * registerAttributes hands its attribute set from SoulInfuserEntity to Forge's creation event.
 */
package com.meldevan.immortalers_delight.init;

import com.meldevan.immortalers_delight.entities.living.BlackPiecesHitboxEntity;
import com.meldevan.immortalers_delight.entities.living.SoulInfuserEntity;
import com.meldevan.immortalers_delight.entities.living.SoulInfuserTargetEntity;
import com.meldevan.immortalers_delight.entities.projectile.AncientMechanismDynamiteEntity;
import com.meldevan.immortalers_delight.entities.projectile.BladeEnergy;
import com.meldevan.immortalers_delight.entities.projectile.CollectiveSoulBoltEntity;
import com.meldevan.immortalers_delight.entities.projectile.GasCloudEntity;
import com.meldevan.immortalers_delight.entities.projectile.HatredFireHitBoxEntity;
import com.meldevan.immortalers_delight.entities.projectile.HatredfireBoltEntity;
import com.meldevan.immortalers_delight.entities.projectile.HomingMissileEntity;
import com.meldevan.immortalers_delight.entities.projectile.JavelinMissileEntity;
import com.meldevan.immortalers_delight.entities.projectile.KiBlastEntity;
import com.meldevan.immortalers_delight.entities.projectile.MoonArrowHitboxEntity;
import com.meldevan.immortalers_delight.entities.projectile.PierceSoulEntity;
import com.meldevan.immortalers_delight.entities.projectile.RedgoldOrbEntity;
import com.meldevan.immortalers_delight.entities.projectile.SoulFireHitboxEntity;
import com.meldevan.immortalers_delight.entities.projectile.SoulFireballEntity;
import com.meldevan.immortalers_delight.entities.projectile.SwarmMissileEntity;
import com.meldevan.immortalers_delight.entities.projectile.ToxicGasGrenadeEntity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * A hitbox's size is the one its default radius of 3 gives it; it follows the radius once that is set.
 */
public class ImmortalersDelightEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "immortalers_delight");

    /**
     * The thrown items and orbs are 0.25-block cubes; the bolts and missiles below are 0.5-block
     * cubes.
     */
    public static final RegistryObject<EntityType<RedgoldOrbEntity>> REDGOLD_ORB = register("redgold_orb", RedgoldOrbEntity::new, 0.25F, 0.25F);
    public static final RegistryObject<EntityType<AncientMechanismDynamiteEntity>> ANCIENT_MECHANISM_DYNAMITE = register("ancient_mechanism_dynamite", AncientMechanismDynamiteEntity::new, 0.25F, 0.25F);
    public static final RegistryObject<EntityType<ToxicGasGrenadeEntity>> CAUSTIC_ESSENTIAL_OIL = register("caustic_essential_oil", ToxicGasGrenadeEntity::new, 0.25F, 0.25F);
    /**
     * Wide and flat, 6 blocks across but only 0.5 high: this is the base box a spawned gas cloud
     * starts from.
     */
    public static final RegistryObject<EntityType<GasCloudEntity>> GAS_CLOUD = register("gas_cloud", GasCloudEntity::new, 6.0F, 0.5F);
    public static final RegistryObject<EntityType<KiBlastEntity>> KI_BLAST = register("ki_blast", KiBlastEntity::new, 0.5F, 0.5F);
    public static final RegistryObject<EntityType<PierceSoulEntity>> PIERCE_SOUL = register("pierce_soul", PierceSoulEntity::new, 0.5F, 0.5F);
    public static final RegistryObject<EntityType<SoulFireballEntity>> SOUL_FIREBALL = register("soul_fireball", SoulFireballEntity::new, 0.5F, 0.5F);
    public static final RegistryObject<EntityType<HatredfireBoltEntity>> HATREDFIRE_BOLT = register("hatredfire_bolt", HatredfireBoltEntity::new, 0.5F, 0.5F);
    public static final RegistryObject<EntityType<CollectiveSoulBoltEntity>> COLLECTIVE_SOUL_BOLT = register("collective_soul_bolt", CollectiveSoulBoltEntity::new, 0.5F, 0.5F);
    public static final RegistryObject<EntityType<HomingMissileEntity>> HOMING_MISSILE = register("homing_missile", HomingMissileEntity::new, 0.5F, 0.5F);
    public static final RegistryObject<EntityType<JavelinMissileEntity>> JAVELIN_MISSILE = register("javelin_missile", JavelinMissileEntity::new, 0.5F, 0.5F);
    public static final RegistryObject<EntityType<SwarmMissileEntity>> SWARM_MISSILE = register("swarm_missile", SwarmMissileEntity::new, 0.5F, 0.5F);
    /**
     * One block wide and half a block high, so it is wider than the other projectiles.
     */
    public static final RegistryObject<EntityType<BladeEnergy>> BLADE_ENERGY = register("blade_energy", BladeEnergy::new, 1.0F, 0.5F);
    /**
     * The hitboxes share a width of 6.0, which is twice the default radius of 3. Only the height
     * differs: 0.75 here, and 10.5 for the fire columns.
     */
    public static final RegistryObject<EntityType<MoonArrowHitboxEntity>> MOON_ARROW_HITBOX = register("moon_arrow_hitbox", MoonArrowHitboxEntity::new, 6.0F, 0.75F);
    public static final RegistryObject<EntityType<BlackPiecesHitboxEntity>> BLACK_PIECES = register("black_pieces", BlackPiecesHitboxEntity::new, 6.0F, 0.75F);
    public static final RegistryObject<EntityType<SoulFireHitboxEntity>> SOUL_FIRE_HITBOX = register("soul_fire_hitbox", SoulFireHitboxEntity::new, 6.0F, 10.5F);
    /**
     * Same 6.0 by 10.5 box as SOUL_FIRE_HITBOX, whose class it extends. A separate type gives it
     * its own id and factory.
     */
    public static final RegistryObject<EntityType<HatredFireHitBoxEntity>> HATRED_FIRE_HITBOX = register("hatred_fire_hitbox", HatredFireHitBoxEntity::new, 6.0F, 10.5F);

    /**
     * Built inline, not through register(), because it needs the MONSTER category. It is 1.25 wide
     * and 2.25 tall, and it is the only type here that gets attributes.
     */
    public static final RegistryObject<EntityType<SoulInfuserEntity>> HIJACKED_SOUL_INFUSER = ENTITY_TYPES.register("hijacked_soul_infuser",
            () -> EntityType.Builder.<SoulInfuserEntity>m_20704_(SoulInfuserEntity::new, MobCategory.MONSTER).m_20699_(1.25F, 2.25F).m_20712_("hijacked_soul_infuser"));
    /**
     * Goes through register(), so it is a MISC type and gets no attributes from
     * registerAttributes, even though its class sits with the living entities.
     */
    public static final RegistryObject<EntityType<SoulInfuserTargetEntity>> SOUL_INFUSER_TARGET = register("soul_infuser_target", SoulInfuserTargetEntity::new, 0.5F, 0.5F);

    /** The boss's attributes, given on Forge's creation event. */
    public static void registerAttributes(EntityAttributeCreationEvent event) {
        // HIJACKED_SOUL_INFUSER.get() resolves here because entity types are registered before
        // this event fires. m_22265_ turns SoulInfuserEntity's builder into the final attribute
        // set.
        event.put(HIJACKED_SOUL_INFUSER.get(), SoulInfuserEntity.createAttributes().m_22265_());
    }

    /**
     * Each call makes a new deferred supplier, so the EntityType itself is built only when Forge
     * registers entity types. A name used twice would clash in ENTITY_TYPES.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> register(String name, EntityType.EntityFactory<T> factory, float width, float height) {
        return ENTITY_TYPES.register(name, () -> EntityType.Builder.m_20704_(factory, MobCategory.MISC).m_20699_(width, height).m_20712_(name));
    }
}
