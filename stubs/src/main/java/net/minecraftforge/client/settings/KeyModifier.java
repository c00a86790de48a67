// Stand-in for Forge's key modifier: the key that must be held with a mapping's key (or none).
package net.minecraftforge.client.settings;

public enum KeyModifier {
    SHIFT, NONE
}
