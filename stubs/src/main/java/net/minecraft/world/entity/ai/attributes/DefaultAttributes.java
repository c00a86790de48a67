// Stand-in for Minecraft's default attributes of each entity type: the sniffer's own, those mods give on Forge's creation event, and for the other types their max health.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.sniffer.Sniffer;

public class DefaultAttributes {
    private static AttributeSupplier sniffer;
    /** Filled by the mods on Forge's EntityAttributeCreationEvent. */
    public static final Map<EntityType<?>, AttributeSupplier> FORGE = new HashMap<>();

    public static AttributeSupplier m_22297_(EntityType<?> type) {
        if (type == EntityType.f_271264_) {
            if (sniffer == null) {
                sniffer = Sniffer.m_271912_().m_22265_();
            }
            return sniffer;
        }
        if (FORGE.containsKey(type)) {
            return FORGE.get(type);
        }
        return AttributeSupplier.m_22244_().m_22268_(Attributes.f_22276_, type.maxHealth).m_22265_();
    }
}
