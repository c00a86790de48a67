// Stand-in for Minecraft's attribute map of a living entity: an entity has each attribute from its first use, at its kind's base value; the bases are saved and loaded.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.common.collect.Multimap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;

public class AttributeMap {
    private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();
    private final AttributeSupplier supplier;

    public AttributeMap(AttributeSupplier supplier) {
        this.supplier = supplier;
    }

    public AttributeInstance m_22146_(Attribute attribute) {
        // Minecraft gives null for an attribute that the type's supplier lacks, but here any
        // attribute is created.
        return instances.computeIfAbsent(attribute, key -> {
            AttributeInstance instance = new AttributeInstance(key);
            instance.m_22100_(supplier.m_22253_(key));
            return instance;
        });
    }

    /** The base values by attribute name. */
    public ListTag m_22180_() {
        // Unlike Minecraft, this saves no modifiers, and the name is the translation key, not the
        // registry id.
        ListTag list = new ListTag();
        instances.forEach((attribute, instance) -> {
            CompoundTag tag = new CompoundTag();
            tag.m_128359_("Name", attribute.m_22087_());
            tag.m_128347_("Base", instance.m_22115_());
            list.add(tag);
        });
        return list;
    }

    public void m_22168_(ListTag list) {
        for (int i = 0; i < list.size(); i++) {
            CompoundTag tag = list.m_128728_(i);
            Attribute attribute = Attribute.BY_NAME.get(tag.m_128461_("Name"));
            if (attribute != null) {
                m_22146_(attribute).m_22100_(tag.m_128459_("Base"));
            }
        }
    }

    /** The attributes used so far. */
    public Collection<AttributeInstance> instances() {
        return instances.values();
    }

    public void m_22178_(Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.forEach((attribute, modifier) -> {
            AttributeInstance instance = m_22146_(attribute);
            instance.m_22130_(modifier);
            instance.m_22118_(modifier);
        });
    }

    public void m_22161_(Multimap<Attribute, AttributeModifier> modifiers) {
        modifiers.forEach((attribute, modifier) -> m_22146_(attribute).m_22130_(modifier));
    }
}
