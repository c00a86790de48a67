// Stand-in for Minecraft's condition of one advancement criterion.
package net.minecraft.advancements;

public interface CriterionTriggerInstance {
}
