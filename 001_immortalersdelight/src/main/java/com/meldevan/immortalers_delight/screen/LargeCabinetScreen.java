/*
 * Renders the cabinet menu as a centred 230x258 panel from a 512x512 texture, then draws the two
 * titles turned sideways on labels beside the player inventory. Each title is drawn under its own
 * pushed pose. The pose is translated to the label centre, rotated, and offset by half the text's
 * width and height so the text stays centred.
 */
package com.meldevan.immortalers_delight.screen;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.math.Axis;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class LargeCabinetScreen extends AbstractContainerScreen<LargeCabinetMenu> {

    private static final ResourceLocation GUI_TEXTURE = new ResourceLocation("immortalers_delight", "textures/gui/large_cabinet.png");

    public LargeCabinetScreen(LargeCabinetMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        this.f_97726_ = 230;
        this.f_97727_ = 258;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        // Called before the base render so that whatever it draws lies under the panel and slots.
        m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        m_280072_(guiGraphics, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics guiGraphics, float partialTick, int mouseX, int mouseY) {
        // Shader, white colour and texture are set before the blit, so the panel is drawn
        // untinted.
        RenderSystem.setShader(GameRenderer::m_172817_);
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.setShaderTexture(0, GUI_TEXTURE);
        int x = (f_96543_ - f_97726_) / 2;
        int y = (f_96544_ - f_97727_) / 2;
        // 绘制背景，尺寸与imageWidth/imageHeight一致
        guiGraphics.m_280163_(GUI_TEXTURE, x, y, 0, 0, this.f_97726_, this.f_97727_, 512, 512);
    }

    @Override
    protected void m_280003_(GuiGraphics guiGraphics, int mouseX, int mouseY) {

        // 左侧标签框（与皮肤框对齐）
        int leftBarStartY = 184; // 皮肤框的起始Y坐标
        int leftBarHeight = 72;  // 皮肤框的高度
        int leftBarCenterX = 18; // 皮肤框的中心X坐标
        // 184 + 72 / 2 = 220, the label's vertical centre.
        int leftBarCenterY = leftBarStartY + leftBarHeight / 2;

        // 绘制玩家标题
        int playerTitleWidth = this.f_96547_.m_92852_(this.f_169604_);
        // This push and the pop below keep the translation and rotation local; without the pop,
        // the right label's transforms would stack on top of these.
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(leftBarCenterX, leftBarCenterY, 0);
        // Turned by -90, opposite to the right title's 90, so the two labels read in opposite
        // directions.
        guiGraphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(-90));
        guiGraphics.m_280614_(
                this.f_96547_,
                this.f_169604_,
                -playerTitleWidth / 2,
                -this.f_96547_.f_92710_ / 2,
                0x1B3F54, // 标题颜色，可自定义
                false
        );
        guiGraphics.m_280168_().m_85849_();


        // 右侧标签框（容器标签框）
        int rightBarStartY = 184; // 与容器框同高度
        int rightBarHeight = 72;  // 与容器框同高度
        int rightBarCenterX = 211; // 容器框的中心X坐标
        // Same centre height, 220, as the left label.
        int rightBarCenterY = rightBarStartY + rightBarHeight / 2;

        // 绘制容器标题
        int containerTitleWidth = this.f_96547_.m_92852_(this.f_96539_);
        guiGraphics.m_280168_().m_85836_();
        guiGraphics.m_280168_().m_252880_(rightBarCenterX, rightBarCenterY, 0);
        guiGraphics.m_280168_().m_252781_(Axis.f_252403_.m_252977_(90));
        guiGraphics.m_280614_(
                this.f_96547_,
                this.f_96539_,
                -containerTitleWidth / 2,
                -this.f_96547_.f_92710_ / 2,
                0xEEFDEB, // 标题颜色，可自定义
                false
        );
        guiGraphics.m_280168_().m_85849_();
    }
}
