// Stand-in for Minecraft's default attributes of the vanilla entity types that have their own.
package net.minecraft.world.entity.ai.attributes;

import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.sniffer.Sniffer;

public class DefaultAttributes {
    private static Map<EntityType<?>, AttributeSupplier> suppliers;

    /** The type's supplier, or null for a type without one; built once, when first asked for. */
    public static AttributeSupplier m_22297_(EntityType<?> type) {
        if (suppliers == null) {
            suppliers = Map.of(EntityType.f_271264_, Sniffer.m_271912_().m_22265_());
        }
        return suppliers.get(type);
    }
}
