// Stand-in for Minecraft's platform utilities; opening a link records its URI instead of starting a browser.
package net.minecraft;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;

public class Util {
    public static OS m_137581_() {
        return OS.UNKNOWN;
    }

    public enum OS {
        UNKNOWN;

        public static final List<URI> opened = new ArrayList<>();

        public void m_137648_(URI uri) {
            opened.add(uri);
        }
    }
}
