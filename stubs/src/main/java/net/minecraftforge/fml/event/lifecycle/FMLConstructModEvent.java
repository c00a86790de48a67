// Stand-in for Forge's mod construction event, posted on a mod's bus once it is constructed, before the registry events.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;

public class FMLConstructModEvent extends Event {
    /** The stand-in host constructs mods on one thread, so queued work runs at once. */
    public void enqueueWork(Runnable work) {
        work.run();
    }
}
