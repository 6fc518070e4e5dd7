// Stand-in for Forge's InputEvent: a key event carries the GLFW key code and action (1 press, 0 release).
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    public static class KeyInputEvent extends InputEvent {
        private final int key;
        private final int action;

        public KeyInputEvent(int key, int action) {
            this.key = key;
            this.action = action;
        }

        public int getKey() {
            return key;
        }

        public int getAction() {
            return action;
        }
    }
}
