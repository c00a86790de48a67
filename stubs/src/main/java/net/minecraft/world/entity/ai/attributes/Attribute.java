// Stand-in for Minecraft's attribute: its translation key and its default value.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class Attribute {
    final double defaultValue;
    private final String descriptionId;

    /** Every attribute by its key, for loading saved ones. */
    static final Map<String, Attribute> BY_NAME = new HashMap<>();

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
        BY_NAME.put(descriptionId, this);
    }

    public String m_22087_() {
        return descriptionId;
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}
