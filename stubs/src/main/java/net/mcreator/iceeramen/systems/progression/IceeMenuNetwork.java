// Stand-in for the Naruto mod's network messages: the combat-slot key state.
package net.mcreator.iceeramen.systems.progression;

public class IceeMenuNetwork {
    public static class CombatSlotKeyStateC2SPacket {
        private final int slot;
        private final boolean pressed;

        public CombatSlotKeyStateC2SPacket(int slot, boolean pressed) {
            this.slot = slot;
            this.pressed = pressed;
        }

        @Override
        public String toString() {
            return "CombatSlotKeyStateC2SPacket(" + slot + ", " + pressed + ")";
        }
    }
}
