// Stand-in for Minecraft's GUI drawing: records each texture, text and item drawn, with its place and colour, and keeps the pose stack drawing goes through.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public class GuiGraphics {
    public record Drawn(String what, int x, int y, int width, int height, int color) {
    }

    public final List<Drawn> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack m_280168_() {
        return pose;
    }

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

    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        drawn.add(new Drawn(texture.toString(), x, y, width, height, -1));
    }

    public void m_280163_(ResourceLocation texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        drawn.add(new Drawn(texture.toString(), x, y, width, height, -1));
    }

    public int m_280614_(Font font, Component text, int x, int y, int color, boolean shadow) {
        return m_280488_(font, text.getString(), x, y, color);
    }

    /** An item is recorded as the stack's text, 16 x 16. */
    public void m_280480_(ItemStack stack, int x, int y) {
        drawn.add(new Drawn(stack.toString(), x, y, 16, 16, -1));
    }

    /** A stack drawn as a picture only, recorded as an item is. */
    public void m_280203_(ItemStack stack, int x, int y) {
        m_280480_(stack, x, y);
    }

    /** The stack's tooltip lines, one under the other from just right of the mouse. */
    public void m_280153_(Font font, ItemStack stack, int x, int y) {
        List<Component> lines = stack.m_41651_(null, TooltipFlag.f_256752_);
        for (int i = 0; i < lines.size(); i++) {
            m_280488_(font, lines.get(i).getString(), x + 12, y - 12 + i * 10, -1);
        }
    }
}
