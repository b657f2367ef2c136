package de.lanlelix.ludum.dare.ld23.graphic;

import java.awt.image.BufferedImage;

/**
 * A width x height block of packed ARGB pixels, stored row by row.
 */
public class Bitmap {

	/**
	 * Pixel x, y sits at index y * width + x.
	 */
	public final int width;
	public final int height;
	public int[] pixels;

	public Bitmap(int width, int height) {
		this(width, height, new int[width * height]);
	}

	public Bitmap(int width, int height, int[] pixels) {
		this.width = width;
		this.height = height;
		this.pixels = pixels;
	}

	/**
	 * Takes the image's ARGB pixels.
	 */
	public Bitmap(BufferedImage image) {
		this(image.getWidth(), image.getHeight());
		// The scan size is width, so image rows land packed one after another in pixels.
		image.getRGB(0, 0, this.width, this.height, this.pixels, 0, this.width);
	}

	public static Bitmap copyOf(Bitmap bitmap) {
		// The copy gets its own array, so drawing into it leaves the source untouched.
		return new Bitmap(bitmap.width, bitmap.height, bitmap.pixels.clone());
	}

	/**
	 * Draws the bitmap with its top left corner at x, y, clipped to this bitmap; fully transparent
	 * pixels are left out.
	 */
	public void blit(Bitmap bitmap, int x, int y) {
		final int x0 = Math.max(x, 0);
		final int x1 = Math.min(x + bitmap.width, this.width);
		final int y0 = Math.max(y, 0);
		final int y1 = Math.min(y + bitmap.height, this.height);
		for (int yy = y0; yy < y1; yy++) {
			// Skips the columns cut off on the left; e.g. x = -1 gives x0 = 0, so source starts at
			// column 1 of the row.
			int source = (yy - y) * bitmap.width + x0 - x;
			int target = yy * this.width + x0;
			for (int xx = x0; xx < x1; xx++, source++, target++) {
				final int pixel = bitmap.pixels[source];
				// Only alpha 0 is skipped; any other alpha, even 1, overwrites the target pixel.
				if ((pixel >>> 24) != 0) {
					this.pixels[target] = pixel;
				}
			}
		}
	}
}
