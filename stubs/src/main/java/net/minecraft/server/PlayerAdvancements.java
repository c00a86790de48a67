// Stand-in for Minecraft's advancements of one player: progress per advancement; completing one is logged.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementProgress;
import standin.Host;

public class PlayerAdvancements {
    private final Map<Advancement, AdvancementProgress> progress = new HashMap<>();

    public AdvancementProgress m_135996_(Advancement advancement) {
        return progress.computeIfAbsent(advancement, AdvancementProgress::new);
    }

    /**
     * Completion only logs here; the game also grants rewards and tells the player.
     */
    public boolean m_135988_(Advancement advancement, String criterion) {
        AdvancementProgress current = m_135996_(advancement);
        boolean done = current.m_8193_();
        if (!advancement.criteria().contains(criterion) || !current.grant(criterion)) {
            return false;
        }
        if (!done && current.m_8193_()) {
            Host.log("advancement made: " + advancement.id());
        }
        return true;
    }
}
