// Stand-in for Minecraft's statistic: a kind and the value it counts.
package net.minecraft.stats;

public record Stat<T>(StatType<T> type, T value) {
    @Override
    public String toString() {
        return type + ":" + value;
    }
}
