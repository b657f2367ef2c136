/*
 * Draws a horizontally repeating background at offsetX. It adds a copy on the left when the offset
 * is positive and on the right when the image ends before the screen edge. Past one image width to
 * the left, the offset is shifted back by that width.
 */
package de.lanlelix.ludum.dare.ld23.graphic.objects;

import de.lanlelix.ludum.dare.ld23.GameScreen;
import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;
import de.lanlelix.ludum.dare.ld23.graphic.ImageLoader;

public class BackGroundB implements Renderable{

	public double offsetX = 0;

	private final Bitmap bitmap = ImageLoader.loadBitmap("/background_b.png");

	@Override
	public void renderMe(GameScreen screen) {
		if (offsetX > 0) {
			screen.blit(bitmap, ((int) offsetX) - bitmap.width, 0);
		}
		screen.blit(bitmap, (int) offsetX, 0);
		if (bitmap.width + offsetX < screen.width) {
			screen.blit(bitmap, (int) offsetX + bitmap.width, 0);
		}
		if(offsetX < -bitmap.width){
			offsetX += bitmap.width;
		}
	}

}
