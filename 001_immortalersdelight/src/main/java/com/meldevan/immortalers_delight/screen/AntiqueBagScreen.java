/*
 * Draws the antique bag menu as a centred 176x166 panel. It then overlays one slot frame per
 * antique slot, using the same row and column layout as the menu, and prints the title bold and
 * horizontally centred.
 */
package com.meldevan.immortalers_delight.screen;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class AntiqueBagScreen extends AbstractContainerScreen<AntiqueBagMenu> {

    public AntiqueBagScreen(AntiqueBagMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
        f_97726_ = 176;
        f_97727_ = 166;
    }
    @Override
    public void m_88315_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY, float pPartialTick) {
        super.m_88315_(pGuiGraphics, pMouseX, pMouseY, pPartialTick);
        this.m_280072_(pGuiGraphics, pMouseX, pMouseY);
    }
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;
        // The panel is centred on screen: x = (screen width - 176) / 2.
        guiGraphics.m_280218_(TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_);
        // Frames start one pixel left of and two pixels above the menu's slot positions (52,19
        // against 53,21), so each 18x19 frame surrounds its slot.
        int initX = x + 52, initY = y + 19,slotSizeX = 25;
        for(int index = 0; index < this.f_97732_.getAntiqueSlots().getSlots(); ++index) {
            int addX = index>3 ? 12 : 0;
            int addY = index>3 ? 22 : 0;
            int column = index>3 ? AntiqueBagMenu.INDEX_MAP.get(index) : index;
            // The frame comes from the texture region at v 166, just below the 166-pixel-high
            // panel in the 256x256 sheet.
            guiGraphics.m_280163_(TEXTURE, initX + slotSizeX * column + addX,initY + addY,0,166,18,19,256,256);
        }
    }
    @Override
    protected void m_280003_(GuiGraphics pGuiGraphics, int pMouseX, int pMouseY) {
        int titleWidth = this.f_96547_.m_92852_(this.f_96539_);
        // Splits the spare width evenly on both sides; a 76-wide title in the 176-wide panel
        // starts at x 50.
        int titleX = (this.f_97726_ - titleWidth) / 2;
        pGuiGraphics.m_280614_(this.f_96547_, ((MutableComponent) this.f_96539_).m_130940_(ChatFormatting.BOLD), titleX, this.f_97729_, 11560252, false);
    }
    public final static ResourceLocation TEXTURE = new ResourceLocation("immortalers_delight", "textures/gui/antique_bag.png");
}
