// Stand-in for Forge's WorldEvent.
package net.minecraftforge.event.world;

import net.minecraftforge.eventbus.api.Event;

public class WorldEvent extends Event {
    private final Object world;

    public WorldEvent(Object world) {
        this.world = world;
    }

    /**
     * Typed Object here; Forge gives the world as IWorld.
     */
    public Object getWorld() {
        return world;
    }

    public static class Unload extends WorldEvent {
        public Unload(Object world) {
            super(world);
        }
    }
}
