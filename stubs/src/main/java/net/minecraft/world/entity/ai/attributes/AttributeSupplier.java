// Stand-in for Minecraft's default attribute values of one kind of entity.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

public class AttributeSupplier {
    private final Map<Attribute, Double> baseValues;

    private AttributeSupplier(Map<Attribute, Double> baseValues) {
        this.baseValues = baseValues;
    }

    public static Builder m_22244_() {
        return new Builder();
    }

    /** The kind's base value of the attribute; one the kind does not list has the attribute's default. */
    public double m_22253_(Attribute attribute) {
        return baseValues.getOrDefault(attribute, attribute.defaultValue);
    }

    public static class Builder {
        private final Map<Attribute, Double> baseValues = new HashMap<>();

        public Builder m_22268_(Attribute attribute, double baseValue) {
            baseValues.put(attribute, baseValue);
            return this;
        }

        public AttributeSupplier m_22265_() {
            return new AttributeSupplier(new HashMap<>(baseValues));
        }
    }
}
