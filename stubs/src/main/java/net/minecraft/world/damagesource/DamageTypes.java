// Stand-in for Minecraft's keys of the vanilla damage types that mods check by key; each is registered with its type and the damage type tags it has in the game.
package net.minecraft.world.damagesource;

import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;

public interface DamageTypes {
    ResourceKey<DamageType> f_268566_ = register("player_attack", "player");
    ResourceKey<DamageType> f_268464_ = register("mob_attack", "mob");
    ResourceKey<DamageType> f_268511_ = register("mob_attack_no_aggro", "mob");
    ResourceKey<DamageType> f_286979_ = register("generic_kill", "genericKill", DamageTypeTags.f_268490_, DamageTypeTags.f_268738_, DamageTypeTags.f_268630_);

    @SafeVarargs
    private static ResourceKey<DamageType> register(String id, String msgId, TagKey<DamageType>... tags) {
        ResourceKey<DamageType> key = ResourceKey.m_135785_(Registries.f_268580_, new ResourceLocation(id));
        ((standin.Registry<DamageType>) key.registry()).register(key.location(), new DamageType(msgId, Set.of(tags)));
        return key;
    }
}
