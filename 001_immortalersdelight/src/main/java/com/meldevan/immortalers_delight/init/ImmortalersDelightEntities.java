package com.meldevan.immortalers_delight.init;

import com.meldevan.immortalers_delight.entities.projectile.RedgoldOrbEntity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ImmortalersDelightEntities {
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, "immortalers_delight");

    public static final RegistryObject<EntityType<RedgoldOrbEntity>> REDGOLD_ORB = ENTITY_TYPES.register("redgold_orb",
            () -> EntityType.Builder.<RedgoldOrbEntity>m_20704_(RedgoldOrbEntity::new, MobCategory.MISC).m_20699_(0.25F, 0.25F).m_20712_("redgold_orb"));
}
