// Stand-in for Minecraft's utilities: memoizing, and the platform, where opening a link records its URI instead of starting a browser.
package net.minecraft;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class Util {
    /** The function with each result kept for its input. */
    public static <T, R> Function<T, R> m_143827_(Function<T, R> function) {
        Map<T, R> results = new HashMap<>();
        return input -> results.computeIfAbsent(input, function);
    }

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
