/*
 * Runs the title screen: each tick scrolls a text ticker left, animates the title and watches for
 * Enter, which clears GameOptions.showSplash; renderMe draws the prompt, the ticker, the splash
 * image and the title in that order.
 */
package de.lanlelix.ludum.dare.ld23.graphic.ui;

import de.lanlelix.ludum.dare.ld23.GameOptions;
import de.lanlelix.ludum.dare.ld23.GameScreen;
import de.lanlelix.ludum.dare.ld23.control.InputKey;
import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;
import de.lanlelix.ludum.dare.ld23.graphic.ImageLoader;
import de.lanlelix.ludum.dare.ld23.graphic.fonts.BitmapFont2;
import de.lanlelix.ludum.dare.ld23.graphic.fonts.BitmapFont3;
import de.lanlelix.ludum.dare.ld23.graphic.objects.Renderable;

import java.util.concurrent.atomic.AtomicInteger;

public class Splash implements Renderable {

	private final Bitmap bitmap;

	private boolean isEnterPushed = false;
	private int tickCount;
	private final Title title;

	private AtomicInteger offsetX = new AtomicInteger(1100);
	private String movingString = "PRESS F11 TO MUTE > EAT.  GROW.  EAT STRONGER ENEMIES.  I  YOU ARE A GIANT RAT FROM SPACE. STRANDED ON A TINY PLANET. IF YOU GROW YOUR MOTHERSHIP WILL SEE YOU FROM SPACE.";

	public Splash() {
		this.bitmap = ImageLoader.loadBitmap("/splash/splash.png");
		title = new Title();
	}

	@Override
	public void renderMe(GameScreen screen) {

		BitmapFont2.draw(screen, "PRESS ENTER", 330, 460);

		int offsetXToBlit = offsetX.get();
		// Characters are drawn one at a time at a fixed 16-pixel pitch, so character i sits at
		// offsetX + 16 * i.
		for (int i = 0; i < movingString.length(); i++) {
			char c = movingString.charAt(i);
			BitmapFont3.draw(screen, String.valueOf(c), offsetXToBlit + i * 16, 510);
		}

		// Blitted after the text, so the splash image is painted over it.
		screen.blit(bitmap, 0, 0);
		title.renderMe(screen);
	}

	public void tick() {
		tickCount++;

		if (InputKey.ENTER.isDown) {
			isEnterPushed = true;
			GameOptions.showSplash = false;
		}


		offsetX.decrementAndGet();

		// At one pixel per tick, the ticker jumps back to 1300 once it passes -2300 and starts
		// again from the right.
		if (offsetX.get() < -2300) {
			offsetX.set(1300);
		}
		title.tick();
	}
}
