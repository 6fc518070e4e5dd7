// Stand-in for the Naruto mod's combat HUD: draws the slot numbers 1-8.
package net.mcreator.iceeramen.gui.shinobi;

import com.mojang.blaze3d.matrix.MatrixStack;

public class IceeCombatBarOverlay {
    public void renderHotbarLabelsAndCooldowns(MatrixStack stack, BattleHudLayout layout) {
        for (int slot = 1; slot <= 8; slot++)
            IceeFont.drawStringWithOutline(stack, String.valueOf(slot), slot * 20, 0, 1.0F, 0xFFFFFF, 0);
    }
}
