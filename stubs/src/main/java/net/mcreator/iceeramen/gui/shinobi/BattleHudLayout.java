// Stand-in for the Naruto mod's combat HUD layout: nothing is laid out here.
package net.mcreator.iceeramen.gui.shinobi;

public class BattleHudLayout {
}
