// Stand-in for Minecraft's multiplayer server list; the stand-in has no saved or LAN servers, so refreshing leaves it empty.
package net.minecraft.client.gui.screens.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.ObjectSelectionList;

public class ServerSelectionList extends ObjectSelectionList<ServerSelectionList.Entry> {
    public ServerSelectionList(JoinMultiplayerScreen screen, Minecraft minecraft, int width, int height, int y0, int y1, int itemHeight) {
        super(minecraft, width, height, y0, y1, itemHeight);
        this.m_99799_();
    }

    private void m_99799_() {
        this.m_93516_();
    }

    @Override
    public int m_5759_() {
        return super.m_5759_() + 85;
    }

    public abstract static class Entry extends ObjectSelectionList.Entry<ServerSelectionList.Entry> {
    }
}
