// Stand-in for Forge's events of a living entity using an item: Finish is posted when a use runs its full duration.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;

public class LivingEntityUseItemEvent extends LivingEvent {
    private LivingEntityUseItemEvent(LivingEntity entity) {
        super(entity);
    }

    public static class Finish extends LivingEntityUseItemEvent {
        public Finish(LivingEntity entity) {
            super(entity);
        }
    }
}
