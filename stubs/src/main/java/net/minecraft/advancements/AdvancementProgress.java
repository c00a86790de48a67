// Stand-in for Minecraft's progress of one player on one advancement: the criteria done so far.
package net.minecraft.advancements;

import java.util.HashSet;
import java.util.Set;

public class AdvancementProgress {
    private final Advancement advancement;
    private final Set<String> done = new HashSet<>();

    public AdvancementProgress(Advancement advancement) {
        this.advancement = advancement;
    }

    /** Marks the criterion done; false when it already was. */
    public boolean grant(String criterion) {
        return done.add(criterion);
    }

    public boolean m_8193_() {
        return done.containsAll(advancement.criteria());
    }

    public Iterable<String> m_8219_() {
        Set<String> remaining = new HashSet<>(advancement.criteria());
        remaining.removeAll(done);
        return remaining;
    }
}
