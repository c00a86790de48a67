/*
 * Client screen for SoulInfuserMenu. Its render override runs a background pass before the base
 * screen's own rendering. The panel draw fills the screen's stored position and size with the
 * soul_infuser texture.
 */
package com.meldevan.immortalers_delight.screen;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

/**
 * The soul infuser's screen: its panel with the menu's slots.
 */
public class SoulInfuserScreen extends AbstractContainerScreen<SoulInfuserMenu> {
    /**
     * A texture under the mod's namespace. It is drawn from its top-left corner (0, 0) at the
     * panel's full width and height.
     */
    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("immortalers_delight", "textures/gui/soul_infuser.png");

    public SoulInfuserScreen(SoulInfuserMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // This runs before the base render, so anything the base class draws lands on top of it.
        m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        guiGraphics.m_280218_(GUI_TEXTURE, f_97735_, f_97736_, 0, 0, f_97726_, f_97727_);
    }
}
