// Stand-in for Minecraft's lightning bolt: an entity that knows the player who called it down.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class LightningBolt extends Entity {
    private ServerPlayer cause;

    public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
        super(type, level);
    }

    public void m_20879_(ServerPlayer cause) {
        this.cause = cause;
    }

    @Override
    public String toString() {
        return super.toString() + (cause == null ? "" : " called by " + cause);
    }
}
