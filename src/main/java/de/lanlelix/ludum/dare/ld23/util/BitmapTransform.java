/*
 * Scales bitmaps by nearest-neighbour sampling and adds colour noise to pixels. editAndScaleBitmap
 * enlarges the bitmap first, then runs PixelOps passes on the enlarged copy, passing them the
 * original size and the scale.
 */
package de.lanlelix.ludum.dare.ld23.util;

import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;

public class BitmapTransform {

	public static Bitmap resize(final Bitmap bitmap, final int scale) {
		int[] resize = resize(bitmap.pixels, bitmap.width, bitmap.height, scale * bitmap.width, scale * bitmap.height);
		return new Bitmap(scale * bitmap.width, scale * bitmap.height, resize);
	}


	/**
	 * Picks a pixel of the source image based upon where the target
	 * pixel occurs on it.
	 * 
	 * @param pixels
	 *        source ints
	 * @param sw
	 *        source width
	 * @param sh
	 *        source height
	 * @param dw
	 *        desired width
	 * @param dh
	 *        desired height
	 */
	public static int[] resize(int[] pixels, int sw, int sh, int dw, int dh) {
		// Each target pixel copies the source pixel at its truncated scaled position: with sw 2
		// and dw 4, xs is 0.5, so target x 3 maps to 1.5 and reads source column 1.
		int[] pd = new int[dw * dh];
		float xs = sw / (float) dw, ys = sh / (float) dh;
		float sx, sy;
		int x, y, x0, y0, p = 0;
		for (y = 0; y < dh; y++) {
			for (x = 0; x < dw; x++) {
				sx = x * xs;
				sy = y * ys;
				x0 = (int) sx;
				y0 = (int) sy;
				pd[p++] = pixels[y0 * sw + x0];
			}
		}
		return pd;
	}


	public static Bitmap editAndScaleBitmap(final Bitmap bitmap, final int scale) {
		Bitmap resizedBitmap = resize(bitmap, scale);
		// Each pass changes the same enlarged bitmap in place, so each one sees the output of the
		// passes before it.
		PixelOps.darkenBottomHalfOfPixels(resizedBitmap, bitmap.width, bitmap.height, scale);
		PixelOps.darkenColumns(resizedBitmap, bitmap.width, bitmap.height, scale);
		PixelOps.randomDarkenMetaPixel(resizedBitmap, bitmap.width, bitmap.height, scale);
		PixelOps.randomDarkenPixels(resizedBitmap);
		return resizedBitmap;
	}


	public static void randomPixelColors(final Bitmap bitmap) {
		for (int i = 0; i < bitmap.pixels.length; i++) {
			bitmap.pixels[i] = randomColor(bitmap.pixels[i]);
		}
	}

	private static int colorRandomValue = 20;


	private static int randomColor(final int pixel) {

		int substractValue;
		int a = pixel >>> 24 & 0xff;
		int r = pixel >>> 16 & 0xff;
		int g = pixel >>> 8 & 0xff;
		int b = pixel & 0xff;

		// nextInt(20) yields 0 to 19, so the offset passed to darkenColorTone for each channel
		// lies from -10 to 9, and alpha is kept unchanged.
		substractValue = GlobalRandom.nextInt(colorRandomValue) - colorRandomValue / 2;
		r = PixelOps.darkenColorTone(r, substractValue);

		substractValue = GlobalRandom.nextInt(colorRandomValue) - colorRandomValue / 2;
		g = PixelOps.darkenColorTone(g, substractValue);

		substractValue = GlobalRandom.nextInt(colorRandomValue) - colorRandomValue / 2;
		b = PixelOps.darkenColorTone(b, substractValue);

		return CheapColor.colorOfARGB(a, r, g, b);
	}
}
