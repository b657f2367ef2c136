/*
 * Animates the title banner by cycling through five sprite frames, one frame every 10 ticks, so a
 * full loop takes 50 ticks; renderMe draws the current frame at a fixed position.
 */
package de.lanlelix.ludum.dare.ld23.graphic.ui;

import de.lanlelix.ludum.dare.ld23.GameScreen;
import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;
import de.lanlelix.ludum.dare.ld23.graphic.ImageLoader;
import de.lanlelix.ludum.dare.ld23.graphic.Sprite;

public class Title {

	private final Sprite sprite;
	private static final int FRAME_COUNT = 5;

	private int blitToX = 16;
	private int blitToY = 200;

	private long tickCount = 0L;

	private int currentFrame = 0;

	public Title() {
		sprite = ImageLoader.loadScaledSprite("/splash/title.png", 465, 112, 2);
	}

	public void renderMe(GameScreen screen) {
		screen.blit(getCurrentBitmapFrame(), blitToX, blitToY);
	}

	public void tick() {
		tickCount++;

		if (tickCount % 10 == 0) {
			increaseFrame();
		}
	}

	private void increaseFrame() {
		currentFrame++;
		// Wraps back to the first frame after the last, keeping currentFrame between 0 and 4.
		if (currentFrame >= FRAME_COUNT) {
			currentFrame = 0;
		}
	}

	private Bitmap getCurrentBitmapFrame() {
		return this.sprite.getBitmapDirect(0, currentFrame);
	}

}
