/*
 * Draws a ten-cell hunger meter at y 510, filling cells in proportion to how many enemies the hero
 * has eaten against its tier's maxEatToGrow.
 */
package de.lanlelix.ludum.dare.ld23.graphic.ui;

import de.lanlelix.ludum.dare.ld23.GameScreen;
import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;
import de.lanlelix.ludum.dare.ld23.graphic.ImageLoader;
import de.lanlelix.ludum.dare.ld23.graphic.objects.Hero;
import de.lanlelix.ludum.dare.ld23.level.Level;

public class HungerBar {

	private final Bitmap empty = ImageLoader.loadScaledBitmap("/ui/hunger_empty.png");
	private final Bitmap full = ImageLoader.loadScaledBitmap("/ui/hunger_full.png");

	public void renderMe(GameScreen screen, Level level, Hero hero) {
		int offsetX = 8;

		int nrOfBars = 10;
		int fullBars = 0;
		if (hero.enemiesByHungerEaten != 0) {
			// The 1f factor forces float division before scaling, and the cast truncates: 3 eaten
			// of 8 gives 3.75, so 3 full and 7 empty cells.
			fullBars = (int) (1f * hero.enemiesByHungerEaten / hero.heroTier.maxEatToGrow * nrOfBars);
		}
		int emptyBars = nrOfBars - fullBars;

		for (int i = 0; i < fullBars; i++) {
			screen.blit(full, offsetX, 510);
			offsetX += 56;
		}

		for (int i = 0; i < emptyBars; i++) {
			screen.blit(empty, offsetX, 510);
			offsetX += 56;
		}

	}
}
