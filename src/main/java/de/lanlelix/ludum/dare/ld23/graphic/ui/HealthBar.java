/*
 * Draws the hero's health as a row of heart icons at y 462, starting at x 8 and spaced 54 pixels
 * apart.
 */
package de.lanlelix.ludum.dare.ld23.graphic.ui;

import de.lanlelix.ludum.dare.ld23.GameScreen;
import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;
import de.lanlelix.ludum.dare.ld23.graphic.ImageLoader;
import de.lanlelix.ludum.dare.ld23.graphic.objects.Hero;
import de.lanlelix.ludum.dare.ld23.level.Level;

public class HealthBar {

	private final Bitmap emptyHeart = ImageLoader.loadScaledBitmap("/ui/heart_empty.png");
	private final Bitmap halfHeart = ImageLoader.loadScaledBitmap("/ui/heart_half.png");
	private final Bitmap fullHeart = ImageLoader.loadScaledBitmap("/ui/heart_full.png");

	/**
	 * Each heart stands for two health points: full hearts come first, then one half heart for an
	 * odd remainder, then empty hearts up to maxHealth / 2; for example maxHealth 6 and health 3
	 * give a full heart at x 8, a half heart at x 62 and an empty heart at x 116.
	 */
	public void renderMe(GameScreen screen, Level level, Hero hero) {
		// we draw maxHealthOfHero / 2 Hearts.
		int numberOfHearts = hero.heroTier.maxHealth / 2;
		int drawnHearts = 0;
		int offsetX = 8;

		int fullHearts = hero.health / 2;
		int halfHearts = hero.health % 2;

		for (int i = 0; i < fullHearts; i++) {
			screen.blit(fullHeart, offsetX, 462);
			offsetX += 54;
			drawnHearts++;
		}

		for (int i = 0; i < halfHearts; i++) {
			screen.blit(halfHeart, offsetX, 462);
			offsetX += 54;
			drawnHearts++;
		}

		for (int i = 0; i < numberOfHearts - drawnHearts; i++) {
			screen.blit(emptyHeart, offsetX, 462);
			offsetX += 54;
		}
	}
}
