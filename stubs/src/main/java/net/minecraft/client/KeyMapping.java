// Stand-in for Minecraft's key mapping with Forge's key modifier: its key code, the modifier it needs and whether it is down.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.client.settings.KeyConflictContext;
import net.minecraftforge.client.settings.KeyModifier;

public class KeyMapping {
    private final String name;
    private final int keyCode;
    private final KeyModifier keyModifier;
    private boolean isDown;

    public KeyMapping(String name, int keyCode, String category) {
        this(name, null, KeyModifier.NONE, InputConstants.Type.KEYSYM, keyCode, category);
    }

    public KeyMapping(String name, KeyConflictContext context, KeyModifier keyModifier, InputConstants.Type type, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.keyModifier = keyModifier;
    }

    public void m_7249_(boolean down) {
        this.isDown = down;
    }

    /** For the host's keyboard: whether the key with this code acts on this mapping, given the keys held now. */
    public boolean matches(int keyCode) {
        return this.keyCode == keyCode && (keyModifier == KeyModifier.NONE || Screen.m_96638_());
    }

    @Override
    public String toString() {
        return name + (isDown ? " down" : " up");
    }
}
