// Stand-in for Minecraft's registries of a world; the stand-in has the damage types, read from the data files of the game and the mods.
package net.minecraft.core;

import java.util.List;
import java.util.Set;

import com.google.gson.JsonObject;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;
import standin.Data;

public class RegistryAccess {
    private final standin.Registry<DamageType> damageTypes = new standin.Registry<>("damage_type") {
        @Override
        public DamageType getValue(ResourceLocation key) {
            if (!containsKey(key)) {
                List<JsonObject> files = Data.files(key, "damage_type");
                if (files.isEmpty()) {
                    return null;
                }
                register(key, new DamageType(files.get(0).get("message_id").getAsString(), Set.of()));
            }
            return super.getValue(key);
        }
    };

    @SuppressWarnings("unchecked")
    public <E> Registry<E> m_175515_(ResourceKey<? extends Registry<? extends E>> key) {
        if (key.m_135782_().equals(Registries.f_268580_.m_135782_())) {
            return (Registry<E>) damageTypes;
        }
        throw new IllegalStateException("The stand-in has no registry " + key);
    }
}
