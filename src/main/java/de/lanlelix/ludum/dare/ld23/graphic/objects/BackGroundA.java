package de.lanlelix.ludum.dare.ld23.graphic.objects;

import de.lanlelix.ludum.dare.ld23.GameScreen;
import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;
import de.lanlelix.ludum.dare.ld23.graphic.ImageLoader;

/**
 * Scrolling background tiled horizontally; drawing left, centre and right copies covers the gap
 * left by the offset.
 */
public class BackGroundA implements Renderable {

	public double offsetX = 0;

	private final Bitmap bitmap = ImageLoader.loadScaledBitmap("/background_a.png");

	@Override
	public void renderMe(GameScreen screen) {
		if (offsetX > 0) {
			screen.blit(bitmap, ((int) offsetX) - bitmap.width, 0);
		}
		screen.blit(bitmap, (int) offsetX, 0);
		if (bitmap.width + offsetX < screen.width) {
			screen.blit(bitmap, (int) offsetX + bitmap.width, 0);
		}
		// The offset wraps by one image width once it has moved that far to the left.
		if(offsetX < -bitmap.width){
			offsetX += bitmap.width;
		}
	}


}
