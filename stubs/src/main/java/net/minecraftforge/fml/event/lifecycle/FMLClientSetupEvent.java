// Stand-in for FML's FMLClientSetupEvent: queued work runs once every mod has had the event.
package net.minecraftforge.fml.event.lifecycle;

import java.util.List;

import net.minecraftforge.eventbus.api.Event;

public class FMLClientSetupEvent extends Event {
    private final List<Runnable> work;

    public FMLClientSetupEvent(List<Runnable> work) {
        this.work = work;
    }

    public void enqueueWork(Runnable runnable) {
        work.add(runnable);
    }
}
