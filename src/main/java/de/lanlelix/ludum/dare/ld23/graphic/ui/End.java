/*
 * Shows a full-screen end image and, once Enter is pressed, waits a short delay before switching
 * the end screen off and restarting the game; tick drives this state and renderMe only draws.
 */
package de.lanlelix.ludum.dare.ld23.graphic.ui;

import de.lanlelix.ludum.dare.ld23.GameComponent;
import de.lanlelix.ludum.dare.ld23.GameOptions;
import de.lanlelix.ludum.dare.ld23.GameScreen;
import de.lanlelix.ludum.dare.ld23.control.InputKey;
import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;
import de.lanlelix.ludum.dare.ld23.graphic.ImageLoader;
import de.lanlelix.ludum.dare.ld23.graphic.objects.Renderable;

public class End implements Renderable {

	private final Bitmap bitmap;
	private boolean isEnterPushed = false;
	private long tickCountSinceEnter = 0L;

	public End() {
		this.bitmap = ImageLoader.loadScaledBitmap("/ui/end.png");
	}

	@Override
	public void renderMe(GameScreen screen) {
		screen.blit(bitmap, 0, 0);
	}

	public void tick() {
		if (InputKey.ENTER.isDown) {
			isEnterPushed = true;
		}

		// The flag stays set after Enter is released, so the count keeps running and the restart
		// first fires on the 30th tick after the press.
		if (isEnterPushed) {
			tickCountSinceEnter++;
			if (tickCountSinceEnter % 30 == 0) {
				System.out.println("Restart");
				GameOptions.showEnd = false;
				GameComponent.restart();
			}
		}
	}

}
