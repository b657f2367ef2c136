package de.lanlelix.ludum.dare.ld23.graphic.fonts;

import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;
import de.lanlelix.ludum.dare.ld23.graphic.ImageLoader;
import de.lanlelix.ludum.dare.ld23.graphic.Sprite;

/**
 * The letters of BitmapFont from font2.png, drawn scaled by 2, so 16 pixels a glyph.
 */
public class BitmapFont2 {

	/**
	 * The sheet is cut into 8 by 8 glyphs and scaled by 2, matching the 16 passed to
	 * BitmapFont.draw.
	 */
	public static Sprite font = ImageLoader.loadScaledSprite("/fonts/font2.png", 8, 8, 2);

	private BitmapFont2() {

	}

	public static void draw(Bitmap screen, String msg, int x, int y) {
		BitmapFont.draw(screen, font, 16, msg, x, y);
	}

}
