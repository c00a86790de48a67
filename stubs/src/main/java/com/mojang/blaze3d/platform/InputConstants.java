// Stand-in for Mojang's input constants: the kinds of input a key mapping listens to, and the keys held down.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    /** The GLFW codes of the keys the host's keyboard holds down. */
    public static final Set<Integer> held = new HashSet<>();

    public static boolean m_84830_(long window, int key) {
        return held.contains(key);
    }

    public enum Type {
        KEYSYM
    }
}
