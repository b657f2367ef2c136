/*
 * Loads images from the classpath and turns them into Bitmap and Sprite objects, scaled or not.
 * loadImage opens the resource stream and decodes it with ImageIO, wrapping any failure in an
 * unchecked RuntimeException. loadSprite cuts the decoded image into a grid of equally sized
 * tiles. The scaled variants run each bitmap through BitmapTransform.editAndScaleBitmap.
 */
package de.lanlelix.ludum.dare.ld23.graphic;

import de.lanlelix.ludum.dare.ld23.GameComponent;
import de.lanlelix.ludum.dare.ld23.util.BitmapTransform;
import de.lanlelix.ludum.dare.ld23.util.DebugLogger;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.imageio.ImageIO;

public class ImageLoader {

	private ImageLoader() {
	}

	/**
	 * Loads an image and scales it by the game's SCALE.
	 */
	public static Bitmap loadScaledBitmap(String path) {
		Bitmap bitmap = ImageLoader.loadBitmap(path);
		return BitmapTransform.editAndScaleBitmap(bitmap, GameComponent.SCALE);
	}

	public static Bitmap loadBitmap(String path) {
		return new Bitmap(ImageLoader.loadImage(path));
	}

	public static BufferedImage loadImage(final String fullFilePath) {
		// try-with-resources closes the stream even when decoding throws.
		try (InputStream in = getInputStreamForResource(fullFilePath)) {
			return ImageIO.read(in);
		} catch (IOException e) {
			throw new RuntimeException("Couldn't load image! [fullFilePath=" + fullFilePath + "]", e);
		}
	}

	private static InputStream getInputStreamForResource(final String fullFilePath) {
		// The URL is resolved only for the log line and the error message. getResourceAsStream
		// returns null for a missing resource instead of throwing, hence the null check below.
		final URL url = ImageLoader.class.getResource(fullFilePath);
		DebugLogger.logInfo("URL is: " + url);
		final InputStream result = ImageLoader.class.getResourceAsStream(fullFilePath);
		if (result == null) {
			throw new RuntimeException("Couldn't load image! [fullFilePath=" + fullFilePath + ",url=" + url + "]");
		}
		return result;
	}

	public static Sprite loadSprite(String path, int width, int height) {
		return loadSprite(path, width, height, 0, 0);
	}

	public static Sprite loadSprite(String path, int width, int height, int offsetX, int offsetY) {
		BufferedImage image = loadImage(path);
		// Tile counts use integer division, so leftover edge pixels are dropped: a 60-pixel-wide
		// image with width 8 and offset 0 gives 7 columns and ignores 4 pixels.
		final int xTiles = (image.getWidth() - offsetX) / width;
		final int yTiles = (image.getHeight() - offsetY) / height;
		// The grid is indexed [column][row], the same order Sprite uses for result[column][line].
		Bitmap[][] result = new Bitmap[xTiles][yTiles];
		for (int x = 0; x < xTiles; x++) {
			for (int y = 0; y < yTiles; y++) {
				result[x][y] = new Bitmap(width, height);
				// Copies the ARGB values of this block into the tile's pixel array, row by row,
				// with a stride of width.
				image.getRGB(offsetX + x * width, offsetY + y * height, width, height, result[x][y].pixels, 0, width);
			}
		}
		return new Sprite(result, 12);
	}

	public static Sprite loadScaledSprite(String path, int width, int height, int scale) {
		// The default of 12 ticks per animation step matches unscaled loadSprite.
		return loadScaledSprite(path, width, height, scale, 12);
	}

	public static Sprite loadScaledSprite(String path, int width, int height, int scale, int ticksPerAnim) {
		// The unscaled grid array is reused, and each cell is replaced in place by its scaled
		// bitmap.
		Bitmap[][] result = ImageLoader.loadSprite(path, width, height).result;

		for (int x = 0; x < result.length; x++) {
			for (int y = 0; y < result[x].length; y++) {
				result[x][y] = BitmapTransform.editAndScaleBitmap(result[x][y], scale);
			}
		}
		return new Sprite(result, ticksPerAnim);
	}
}
