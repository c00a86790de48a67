// Stand-in for Minecraft's server advancements: each read from data/NAMESPACE/advancements/PATH.json when first asked for.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.advancements.Advancement;
import net.minecraft.resources.ResourceLocation;
import standin.Data;

public class ServerAdvancementManager {
    private final Map<ResourceLocation, Optional<Advancement>> advancements = new HashMap<>();

    /**
     * Keeps criteria names only, not their triggers or the rewards.
     */
    public Advancement m_136041_(ResourceLocation id) {
        return advancements.computeIfAbsent(id, key -> Data.files(key, "advancements").stream().findFirst()
                .map(file -> new Advancement(key, file.getAsJsonObject("criteria").keySet()))).orElse(null);
    }
}
