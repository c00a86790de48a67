// Stand-in for Minecraft's item cooldowns, counted in the player's ticks; the mod reaches its fields through its access transformer.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
    public final Map<Item, CooldownInstance> f_41515_ = new HashMap<>();
    public int f_41516_;

    public void m_41524_(Item item, int ticks) {
        f_41515_.put(item, new CooldownInstance(f_41516_ + ticks));
    }

    public void m_41518_() {
        f_41516_++;
        f_41515_.values().removeIf(cooldown -> cooldown.f_41534_ <= f_41516_);
    }

    public static class CooldownInstance {
        public final int f_41534_;

        CooldownInstance(int endTime) {
            this.f_41534_ = endTime;
        }
    }
}
