/*
 * Adds a fixed entry to the multiplayer server list. m_6311_ draws an icon, a title line and a
 * wrapped description, and a click opens the address read from Config.adLink through the
 * platform's URI opener.
 */
package moe.raldelin.bbsmc_ad.screen;

import com.mojang.blaze3d.systems.RenderSystem;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

import moe.raldelin.bbsmc_ad.Bbsmc_ad;
import moe.raldelin.bbsmc_ad.Config;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.multiplayer.ServerSelectionList;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

import org.jetbrains.annotations.NotNull;

public class AdEntry  extends ServerSelectionList.Entry {

    private final Minecraft minecraft;

    public AdEntry(Minecraft minecraft) {
        this.minecraft = minecraft;
    }
    @NotNull
    @Override
    public Component m_142172_() {
        return Component.m_237113_("SAMPLE AD");
    }

    @Override
    public void m_6311_(GuiGraphics graphics, int itemId, int top, int left, int entryWidth, int entryHeight, int mouseX, int mouseY, boolean isMouseOver, float partialTicks) {
        // Resets the shader colour so that a tint left by earlier drawing does not carry into the
        // icon.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        graphics.m_280398_(Bbsmc_ad.AD_ICON, left, top, 0, 0.0F, 0.0F, entryHeight, entryHeight, entryHeight, entryHeight);
        // The text starts 35 pixels right of left, past a 32-pixel column reserved for the icon
        // plus a 3-pixel gap.
        graphics.m_280488_(this.minecraft.f_91062_, "如果您需要24H不间断的服务器? 点击我跳转详情!", left + 32 + 3, top + 1, 16777215);
        // The wrap width is entryWidth - 34, so with an entryWidth of 300 each line is at most 266
        // pixels wide.
        List<FormattedCharSequence> list = this.minecraft.f_91062_.m_92923_(FormattedText.m_130775_("推荐选用 示例游戏,我们拥有: 随时可进服、无需主机在线、稳定流畅的服务器"), entryWidth - 32 - 2);

        // Draw at most two wrapped description lines below the title
        for(int i = 0; i < Math.min(list.size(), 2); ++i) {
            // Rows step by 9 from top + 12, so the two lines sit at top + 12 and top + 21.
            graphics.m_280648_(this.minecraft.f_91062_, list.get(i), left + 32 + 3, top + 12 + 9 * i, 8421504);
        }

    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // A malformed adLink opens nothing and the click is not handled; a null one makes the
        // URI constructor throw NullPointerException.
        try {
            Util.m_137581_().m_137648_(new URI(Config.adLink));
        } catch (URISyntaxException e) {
            return false;
        }
        // Returning true reports the click as handled once the URI has been built.
        return true;
    }
}
