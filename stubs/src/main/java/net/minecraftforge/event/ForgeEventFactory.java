// Stand-in for Forge's event factory: posts the events the game's code asks for and tells what came of them.
package net.minecraftforge.event;

import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.HitResult;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public class ForgeEventFactory {
    /** Whether a listener cancelled the impact. */
    public static boolean onProjectileImpact(Projectile projectile, HitResult result) {
        return MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent());
    }
}
