// Stand-in for Minecraft's scrolling list of rows: lays rows out, draws them and routes clicks to the row under the mouse.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;

public abstract class AbstractSelectionList<E extends AbstractSelectionList.Entry<E>> implements GuiEventListener, Renderable {
    protected final Minecraft f_93386_;
    protected final int f_93387_;
    protected int f_93388_;
    protected int f_93389_;
    protected int f_93390_;
    protected int f_93391_;
    private final List<E> children = new ArrayList<>();

    public AbstractSelectionList(Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        this.f_93386_ = minecraft;
        this.f_93388_ = width;
        this.f_93389_ = height;
        this.f_93390_ = y0;
        this.f_93391_ = y1;
        this.f_93387_ = itemHeight;
    }

    public List<E> m_6702_() {
        return children;
    }

    protected void m_93516_() {
        children.clear();
    }

    protected int m_7085_(E entry) {
        children.add(entry);
        return children.size() - 1;
    }

    public int m_5759_() {
        return 220;
    }

    public int m_5747_() {
        return f_93388_ / 2 - m_5759_() / 2 + 2;
    }

    /**
     * No scroll amount or header height is subtracted, unlike Minecraft's row top, so rows here
     * never move.
     */
    protected int m_7610_(int index) {
        return f_93390_ + 4 + index * f_93387_;
    }

    protected E m_93412_(double mouseX, double mouseY) {
        int half = m_5759_() / 2;
        int offset = (int) Math.floor(mouseY - f_93390_) - 4;
        int index = offset / f_93387_;
        boolean inRow = mouseX >= f_93388_ / 2 - half && mouseX <= f_93388_ / 2 + half && offset >= 0 && index < children.size();
        return inRow && mouseY <= f_93391_ ? children.get(index) : null;
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        E hovered = m_93412_(mouseX, mouseY);
        for (int i = 0; i < children.size(); i++) {
            int top = m_7610_(i);
            if (top + f_93387_ >= f_93390_ && top <= f_93391_) {
                E entry = children.get(i);
                entry.m_6311_(graphics, i, top, m_5747_(), m_5759_(), f_93387_ - 4, mouseX, mouseY, entry == hovered, partialTick);
            }
        }
    }

    /**
     * Only passes the click to the row under the mouse; Minecraft's list also handles its
     * scrollbar and makes the clicked row focused.
     */
    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        E entry = m_93412_(mouseX, mouseY);
        return entry != null && entry.m_6375_(mouseX, mouseY, button);
    }

    public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
        public abstract void m_6311_(GuiGraphics graphics, int index, int top, int left, int width, int height, int mouseX, int mouseY, boolean hovering, float partialTick);
    }
}
