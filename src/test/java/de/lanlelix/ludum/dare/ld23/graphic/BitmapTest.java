/*
 * Checks that Bitmap.blit clips at every edge and skips only fully transparent pixels, and that
 * editAndScaleBitmap multiplies both sides by scales 1, 3 and 4.
 */
package de.lanlelix.ludum.dare.ld23.graphic;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import de.lanlelix.ludum.dare.ld23.util.BitmapTransform;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class BitmapTest {

	private static final int A = 0xff0000aa;
	private static final int B = 0xff0000bb;

	private static Bitmap filled(int width, int height, int color) {
		Bitmap bitmap = new Bitmap(width, height);
		Arrays.fill(bitmap.pixels, color);
		return bitmap;
	}

	@Test
	void blitClipsAtEachEdge() {
		Bitmap target = new Bitmap(4, 3);
		// Only the blits at -1,-1 and 3,2 leave a pixel, at the top-left and bottom-right corners.
		// The blits at -5,0 and 0,3 lie fully outside, where x1 <= x0 or y1 <= y0, so their loops
		// never run.
		target.blit(filled(2, 2, A), -1, -1);
		target.blit(filled(2, 2, B), 3, 2);
		target.blit(filled(2, 2, A), -5, 0);
		target.blit(filled(2, 2, A), 0, 3);
		assertArrayEquals(new int[] {
				A, 0, 0, 0,
				0, 0, 0, 0,
				0, 0, 0, B }, target.pixels);
	}

	@Test
	void blitLeavesOutOnlyFullyTransparentPixels() {
		Bitmap target = filled(3, 1, A);
		// Only alpha 0 is left out, so a pixel with alpha 0x01 still overwrites the target.
		target.blit(new Bitmap(3, 1, new int[] { 0x00ffffff, 0x01ff0000, B }), 0, 0);
		assertArrayEquals(new int[] { A, 0x01ff0000, B }, target.pixels);
	}

	@Test
	void editAndScaleBitmapTakesScalesBesideTheGamesOwn() {
		for (int scale : new int[] { 1, 3, 4 }) {
			Bitmap scaled = BitmapTransform.editAndScaleBitmap(filled(3, 2, A), scale);
			assertEquals(3 * scale, scaled.width);
			assertEquals(2 * scale, scaled.height);
		}
	}
}
