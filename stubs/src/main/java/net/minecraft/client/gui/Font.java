// Stand-in for Minecraft's font: 6 px per Latin character, 9 px per other (wide) character, 9 px lines.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.FormattedText;
import net.minecraft.util.FormattedCharSequence;

public class Font {
    public final int f_92710_ = 9;

    public int m_92895_(String text) {
        return text.codePoints().map(c -> c < 0x2E80 ? 6 : 9).sum();
    }

    public int m_92852_(FormattedText text) {
        return m_92895_(text.getString());
    }

    /** Wraps at the last space that fits, or at the character that overflows. */
    public List<FormattedCharSequence> m_92923_(FormattedText text, int maxWidth) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String rest = text.getString();
        while (!rest.isEmpty()) {
            int end = 0;
            while (end < rest.length() && m_92895_(rest.substring(0, end + 1)) <= maxWidth) {
                end++;
            }
            if (end < rest.length()) {
                int space = rest.lastIndexOf(' ', end);
                end = space > 0 ? space : Math.max(end, 1);
            }
            String line = rest.substring(0, end);
            lines.add(() -> line);
            rest = rest.substring(end).stripLeading();
        }
        return lines;
    }
}
