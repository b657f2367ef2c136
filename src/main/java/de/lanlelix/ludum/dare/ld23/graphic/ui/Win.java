/*
 * Shows the victory screen: a scrolling message over a black band, with the win image drawn on
 * top, and a delayed restart once Enter is pressed; tick moves the text and handles the restart.
 */
package de.lanlelix.ludum.dare.ld23.graphic.ui;

import de.lanlelix.ludum.dare.ld23.GameComponent;
import de.lanlelix.ludum.dare.ld23.GameOptions;
import de.lanlelix.ludum.dare.ld23.GameScreen;
import de.lanlelix.ludum.dare.ld23.control.InputKey;
import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;
import de.lanlelix.ludum.dare.ld23.graphic.ImageLoader;
import de.lanlelix.ludum.dare.ld23.graphic.fonts.BitmapFont3;
import de.lanlelix.ludum.dare.ld23.graphic.objects.Renderable;
import de.lanlelix.ludum.dare.ld23.util.BitmapLine;
import de.lanlelix.ludum.dare.ld23.util.CheapColor;

public class Win implements Renderable {

	private final Bitmap bitmap;
	private boolean isEnterPushed = false;
	private long tickCountSinceEnter = 0L;
	private int offsetX = 1000;
	private String movingString = "YOU WIN. THE RAT IS NOW REALLY GIGANTIC AND HAS EATEN EVERYTHING ON THE WORLD. YOUR MOTHERSHIP WILL NOW SEE YOU FROM SPACE.";

	public Win() {
		this.bitmap = ImageLoader.loadScaledBitmap("/ui/win.png");
	}

	@Override
	public void renderMe(GameScreen screen) {
		// opaque black band behind the scrolling text
		for (int i = 0; i < 28; i++) {
			// Each of the 28 rows from y 508 to 535 is a full-width line, covering the text row at
			// y 510.
			BitmapLine.drawLineDDA(screen, 0, 508 + i, GameComponent.GAME_SCALED_WIDTH, 508 + i, CheapColor.BLACK);
		}

		int offsetXToBlit = offsetX;
		for (int i = 0; i < movingString.length(); i++) {
			char c = movingString.charAt(i);
			BitmapFont3.draw(screen, String.valueOf(c), offsetXToBlit + i * 16, 510);
		}
		screen.blit(bitmap, 0, 0);
	}

	public void tick() {
		offsetX--;
		// Starting from 1000 at one pixel per tick, the text resets every 3001 ticks.
		if (offsetX < -2000) {
			offsetX = 1000;
		}

		if (InputKey.ENTER.isDown) {
			isEnterPushed = true;
		}

		if (isEnterPushed) {
			tickCountSinceEnter++;
			if (tickCountSinceEnter % 30 == 0) {
				System.out.println("Restart");
				// Clears showEnd, the same flag End clears, and restarts on the 30th tick after
				// Enter is first seen.
				GameOptions.showEnd = false;
				GameComponent.restart();
			}
		}
	}

}
