// Stand-in for Minecraft's laid-out line of text, as the font hands it to drawing.
package net.minecraft.util;

public interface FormattedCharSequence {
    String getString();
}
