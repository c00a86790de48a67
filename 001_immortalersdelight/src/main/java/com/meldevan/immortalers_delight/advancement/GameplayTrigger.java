/*
 * Gives each advancement trigger the id immortalers_delight plus its name; the id is the only part
 * this class fills in.
 */
package com.meldevan.immortalers_delight.advancement;

import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.resources.ResourceLocation;

/**
 * An advancement trigger known as immortalers_delight:&lt;name&gt;.
 */
public class GameplayTrigger implements CriterionTrigger<CriterionTriggerInstance> {
    private final ResourceLocation id;

    /**
     * The name must be a valid resource path (lowercase letters, digits and _-./), or the
     * ResourceLocation constructor throws.
     */
    public GameplayTrigger(String name) {
        this.id = new ResourceLocation("immortalers_delight", name);
    }

    /**
     * Returns the id built in the constructor, the same object on every call.
     */
    @Override
    public ResourceLocation m_7295_() {
        return id;
    }
}
