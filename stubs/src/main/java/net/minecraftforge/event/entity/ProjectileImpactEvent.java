// Stand-in for Forge's projectile impact event: posted before a projectile acts on what it hit; cancelling lets it fly on.
package net.minecraftforge.event.entity;

import net.minecraftforge.eventbus.api.Cancelable;
import net.minecraftforge.eventbus.api.Event;

@Cancelable
public class ProjectileImpactEvent extends Event {
}
