// Stand-in for Minecraft's attribute: its translation key and its default value.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
    final double defaultValue;
    private final String descriptionId;

    protected Attribute(String descriptionId, double defaultValue) {
        this.descriptionId = descriptionId;
        this.defaultValue = defaultValue;
    }

    public String m_22087_() {
        return descriptionId;
    }

    @Override
    public String toString() {
        return descriptionId;
    }
}
