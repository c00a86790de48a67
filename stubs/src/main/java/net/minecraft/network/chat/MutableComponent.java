// Stand-in for Minecraft's chat component; with no language loaded a translatable one reads as its key.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;

    MutableComponent(String text, Object[] args) {
        this.text = text;
        this.args = args;
    }

    /** The stand-in draws no colours: the style is not kept. */
    public MutableComponent m_130940_(ChatFormatting formatting) {
        return this;
    }

    @Override
    public String getString() {
        return args == null || args.length == 0 ? text : text + Arrays.toString(args);
    }

    /** Two components are equal with the same text or key and arguments. */
    @Override
    public boolean equals(Object other) {
        return other instanceof MutableComponent component && text.equals(component.text) && Arrays.equals(args, component.args);
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return getString();
    }
}
