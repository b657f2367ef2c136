/*
 * Describes one map tile: a bitmap, recoloured by randomPixelColors and scaled, plus a walkable
 * flag, its character and a collision rectangle. isIntersecting tests that rectangle against
 * another.
 */
package de.lanlelix.ludum.dare.ld23.graphic;

import de.lanlelix.ludum.dare.ld23.util.BitmapTransform;

import java.awt.Rectangle;

public class Tile {

	private final boolean walkable;
	private final Character c;
	public final Rectangle rectangle;
	public final Bitmap bitmap;

	public Tile(Bitmap unscaledbitmap, boolean walkable, char c, Rectangle rectangle, int scale) {
		final Bitmap bitmap = Bitmap.copyOf(unscaledbitmap);
		BitmapTransform.randomPixelColors(bitmap);
		this.bitmap = BitmapTransform.editAndScaleBitmap(bitmap, scale);
		this.walkable = walkable;
		// The char is autoboxed into the Character field, which only toString reads.
		this.c = c;
		this.rectangle = rectangle;
	}

	public boolean isWalkable() {
		return walkable;
	}

	@Override
	public String toString() {
		return "Tile [walkable=" + walkable + ", c=" + c + "]";
	}

	public boolean isIntersecting(Rectangle newBoundaryRectangle) {
		return this.rectangle.intersects(newBoundaryRectangle);
	}

	
}
