// Stand-in for Minecraft's multiplayer screen: a server list between a 32 px header and a 64 px footer.
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class JoinMultiplayerScreen extends Screen {
    private ServerSelectionList f_99688_;

    public JoinMultiplayerScreen(Screen lastScreen) {
        super(Component.m_237110_("multiplayer.title"));
    }

    @Override
    protected void m_7856_() {
        if (this.f_99688_ == null) {
            this.f_99688_ = new ServerSelectionList(this, this.f_96541_, this.f_96543_, this.f_96544_, 32, this.f_96544_ - 64, 36);
        }
        this.m_7787_(this.f_99688_);
    }
}
