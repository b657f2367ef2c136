/*
 * Fills axis-aligned rectangles with one ARGB value, writing directly into a bitmap's pixel array.
 */
package de.lanlelix.ludum.dare.ld23.util;

import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;

public class BitmapFill {

	private static final int SIZE_OF_ARGB = 4;


	public static void fillRectangle(final Bitmap bmp, final int x, final int y, final int bw, final int bh,
		final CheapColor color) {
		fillRectangle(bmp, x, y, bw, bh, color.colorIntValue);
	}


	/**
	 * Fills a rectangle of size bw x bh at (bmpX, bmpY), clipped to the bitmap bounds.
	 */
	public static void fillRectangle(final Bitmap bmp, final int bmpX, final int bmpY, final int bw, final int bh,
		final int color) {

		int x0 = bmpX;
		int x1 = bmpX + bw;
		int y0 = bmpY;
		int y1 = bmpY + bh;

		if (x0 < 0) {
			x0 = 0;
		}
		if (y0 < 0) {
			y0 = 0;
		}

		if (x1 > bmp.width) {
			x1 = bmp.width;
		}
		if (y1 > bmp.height) {
			y1 = bmp.height;
		}

		// Clipping keeps writes inside the array: with width 10, x -3 and bw 5, x0 becomes 0, x1
		// becomes 2 and ww is 2. A zero or negative size leaves the loops empty.
		final int ww = x1 - x0;

		for (int yy = y0; yy < y1; yy++) {
			final int tp = yy * bmp.width + x0;
			for (int xx = 0; xx < ww; xx++) {
				bmp.pixels[tp + xx] = color;
			}
		}

	}

}
