/*
 * Draws "a~B" with BitmapFont2 at 16 px a glyph. Only the first 32 pixels of the top row are set,
 * so the missing "~" neither draws anything nor takes up space.
 */
package de.lanlelix.ludum.dare.ld23.graphic.fonts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;

import org.junit.jupiter.api.Test;

class BitmapFontTest {

	@Test
	void charactersTheFontLacksAreSkipped() {
		Bitmap screen = new Bitmap(64, 16);
		BitmapFont2.draw(screen, "a~B", 0, 0);
		for (int x = 0; x < 64; x++) {
			if (x < 32) {
				assertNotEquals(0, screen.pixels[x], "glyph pixel at " + x);
			} else {
				assertEquals(0, screen.pixels[x], "empty pixel at " + x);
			}
		}
	}
}
