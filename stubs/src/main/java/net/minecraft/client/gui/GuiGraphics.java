// Stand-in for Minecraft's GUI drawing: records each texture and text drawn, with its place and colour.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;

public class GuiGraphics {
    public record Drawn(String what, int x, int y, int width, int height, int color) {
    }

    public final List<Drawn> drawn = new ArrayList<>();

    public void m_280398_(ResourceLocation texture, int x, int y, int blitOffset, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        drawn.add(new Drawn(texture.toString(), x, y, width, height, -1));
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        drawn.add(new Drawn(text, x, y, font.m_92895_(text), font.f_92710_, color));
        return x + font.m_92895_(text);
    }

    public int m_280648_(Font font, FormattedCharSequence text, int x, int y, int color) {
        return m_280488_(font, text.getString(), x, y, color);
    }
}
