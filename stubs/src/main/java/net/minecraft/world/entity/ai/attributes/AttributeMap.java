// Stand-in for Minecraft's attribute map of a living entity; no effect here changes attributes.
package net.minecraft.world.entity.ai.attributes;

public class AttributeMap {
}
