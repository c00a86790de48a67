// Stand-in for Minecraft's screen: sized and initialised when shown (then Forge's init event may add widgets), drawing and clicking its widgets.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public abstract class Screen implements GuiEventListener, Renderable {
    protected final Component f_96539_;
    protected Minecraft f_96541_;
    protected Font f_96547_;
    public int f_96543_;
    public int f_96544_;
    private final List<GuiEventListener> children = new ArrayList<>();

    protected Screen(Component title) {
        this.f_96539_ = title;
    }

    /** Whether a Shift key (left 340, right 344) is held. */
    public static boolean m_96638_() {
        return InputConstants.m_84830_(0, 340) || InputConstants.m_84830_(0, 344);
    }

    public final void m_6575_(Minecraft minecraft, int width, int height) {
        this.f_96541_ = minecraft;
        this.f_96547_ = minecraft.f_91062_;
        this.f_96543_ = width;
        this.f_96544_ = height;
        this.children.clear();
        this.m_7856_();
        // Only the Post event is sent; Forge also sends a cancellable Init.Pre event before the
        // screen's own init.
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, this::m_7787_));
    }

    public Component m_96636_() {
        return f_96539_;
    }

    protected void m_7856_() {
    }

    public List<GuiEventListener> m_6702_() {
        return children;
    }

    /**
     * Here a widget added this way is also drawn if it is Renderable, whereas Minecraft's
     * addWidget only routes input to it and drawing needs addRenderableWidget.
     */
    protected <T extends GuiEventListener> T m_7787_(T widget) {
        children.add(widget);
        return widget;
    }

    /** The darkened background behind a screen, recorded as "background" over the whole screen. */
    public void m_280273_(GuiGraphics graphics) {
        graphics.drawn.add(new GuiGraphics.Drawn("background", 0, 0, f_96543_, f_96544_, -1));
    }

    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        for (GuiEventListener child : children) {
            if (child instanceof Renderable renderable) {
                renderable.m_88315_(graphics, mouseX, mouseY, partialTick);
            }
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        for (GuiEventListener child : children) {
            if (child.m_6375_(mouseX, mouseY, button)) {
                return true;
            }
        }
        return false;
    }
}
