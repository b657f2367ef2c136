package de.lanlelix.ludum.dare.ld23.util;

import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;

import java.awt.Rectangle;

public class BitmapLine {

	private static final int PRECISION_SHIFT = 8;


	/**
	 * DDA algorithm.
	 */
	public static void drawLineDDA(final Bitmap bmp, final int x1, final int y1, final int x2, final int y2,
		final CheapColor color) {
		drawLineDDA(bmp, x1, y1, x2, y2, color.colorIntValue);
	}


	/**
	 * Steps len times along the longer axis, so the end point itself is never drawn; points off
	 * the bitmap are skipped one by one.
	 */
	public static void drawLineDDA(final Bitmap bmp, int xo, int yo, int x1, int y1, final int value) {
		int w = bmp.width;
		int h = bmp.height;

		int dx = x1 - xo;
		int dy = y1 - yo;
		int len = dy >= 0 ? dy : -dy;
		int lenx = dx >= 0 ? dx : -dx;
		if (lenx > len) len = lenx;

		// Equal end points give len 0 and draw nothing, which also avoids dividing by zero.
		if (len != 0) {
			float incx = (float) dx / len;
			float incy = (float) dy / len;
			float x = xo;
			float y = yo;
			for (int i = 0; i < len; i++) {
				if (y < h && y >= 0 && x < w && x >= 0) {
					bmp.pixels[(int) y * w + (int) x] = value;
				}
				x += incx;
				y += incy;
			}
		}
	}


	/**
	 * Draws a line between (x1,y1) and (x2,y2), clipped to the bitmap.
	 */
	public static void drawLine(Bitmap bitmap, final int x1, final int y1, final int x2, final int y2,
		final CheapColor color) {
		drawLine(bitmap, bitmap.width, bitmap.height, x1, y1, x2, y2, color.colorIntValue);
	}


	/**
	 * Draws a line between (x1,y1) and (x2,y2) using fixed point arithmetic, clipped to pitch x height.
	 * 
	 * @param pitch
	 *        - width of the canvas in pixels
	 * @param height
	 *        - height of the canvas in pixels
	 */
	@SuppressWarnings("all")
	public static void drawLine(Bitmap bitmap, int pitch, int height, int x1, int y1, int x2, int y2, int color) {

		int dy, dx, /* Liegt es eher in Y oder X Richtung? */
		lenX, lenY;

		int incx, incy;

		int lx = x1;
		int rx = x2;
		int ty = y1;
		int by = y2;

		dx = x2 - x1;
		dy = y2 - y1;

		lenX = dx >= 0 ? dx : -dx;
		lenY = dy >= 0 ? dy : -dy;

		// Mostly horizontal: the points are swapped so x always increases, and y advances by incy
		// per column.
		if (lenX > lenY) {
			if (dx < 0) {
				int t;
				t = lx;
				lx = rx;
				rx = t;
				t = ty;
				ty = by;
				by = t;
			}
			// end point rows after the swap, before switching to fixed point
			int top = ty;
			int bottom = by;
			// Slope in fixed point: dy 3 over dx 12 gives incy 64, a quarter pixel per column.
			incy = (dy << PRECISION_SHIFT) / dx;
			ty <<= PRECISION_SHIFT;
			by <<= PRECISION_SHIFT;
			int h = height << PRECISION_SHIFT;

			if (top < bottom) {
				if (top >= height || bottom < 0) {
					return;
				}

				/* start point is outside canvas - clip */
				if (ty < 0) {
					if (incy == 0) {
						return;
					}
					int oldTy = ty;
					ty = (ty + 1) % incy + incy - 1;
					lx += (ty - oldTy) / incy;
				}

				/* end point is outside canvas - clip */
				if (by >= h && incy != 0) {
					by = h - 1 - ((h - 1 - ty) % incy);
					rx = lx + (by - ty) / incy;
				}
			} else {
				if (bottom >= height || top < 0) {
					return;
				}

				/* start point is outside canvas - clip */
				if (ty >= h) {
					if (incy == 0) {
						return;
					}
					int oldTy = ty;
					ty = h - 1 + (incy - (h - 1 - ty) % incy);
					lx += (ty - oldTy) / incy;
				}

				/* end point is outside canvas - clip */
				if (by < 0 && incy != 0) {
					by = ty % incy;
					rx = lx + (by - ty) / incy;
				}
			}

			/* Need to clip left side? */
			if (lx < 0) {
				// Advances y by the slope times the columns cut off at the left edge.
				ty -= incy * lx; // time = y + m * (x - lx) ; m=dy/dx
				lx = 0;
			}

			/* Need to clip right side? */
			if (rx >= pitch) {
				rx = pitch - 1;
			}

			/* Draw using pixel units */
			int time = ty;
			// The unsigned shift assumes time is already clipped to non-negative.
			int y = time >>> PRECISION_SHIFT;
			int old_y = y;
			int currPixel = lx + y * pitch;
			// When the row changes, one step moves a column right and a row down or up together.
			int dv = (incy < 0) ? (1 - pitch) : (1 + pitch);

			for (int x = lx; x <= rx; x++) {
				bitmap.pixels[currPixel] = color;
				time = time + incy;
				y = time >>> PRECISION_SHIFT;
				if (y != old_y) {
					currPixel += dv;
					old_y = y;
				} else {
					++currPixel;
				}
			}

		} else {
			/* Line is vertically oriented */
			if (lenY == 0) {
				return; /* Both end points are the same! */
			}
			if (dy < 0) {
				int t;
				t = lx;
				lx = rx;
				rx = t;
				t = ty;
				ty = by;
				by = t;
			}
			// end point columns after the swap, before switching to fixed point
			int left = lx;
			int right = rx;
			lx <<= PRECISION_SHIFT;
			rx <<= PRECISION_SHIFT;
			int w = pitch << PRECISION_SHIFT;
			incx = (dx << PRECISION_SHIFT) / dy;

			if (left < right) {
				if (left >= pitch || right < 0) {
					return;
				}

				/* start point is outside canvas - clip */
				if (lx < 0) {
					if (incx == 0) {
						return;
					}
					int old = lx;
					lx = (lx + 1) % incx + incx - 1;
					ty += (lx - old) / incx;
				}

				/* end point is outside canvas - clip */
				if (rx >= w && incx != 0) {
					rx = w - 1 - ((w - 1 - lx) % incx);
					by = ty + (rx - lx) / incx;
				}
			} else {
				if (right >= pitch || left < 0) {
					return;
				}

				/* start point is outside canvas - clip */
				if (lx >= w) {
					if (incx == 0) {
						return;
					}
					int old = lx;
					lx = w - 1 + (incx - (w - 1 - lx) % incx);
					ty += (lx - old) / incx;
				}

				/* end point is outside canvas - clip */
				if (rx < 0 && incx != 0) {
					rx = lx % incx;
					by = ty + (rx - lx) / incx;
				}
			}

			/* Need to clip top side? */
			if (ty < 0) {
				lx -= incx * ty; // space = x + 1/m * (y - ty) ; 1/m=dx/dy
				ty = 0;
			}

			/* Need to clip bottom side? */
			if (by >= height) {
				by = height - 1;
			}

			// Packs row offset and fixed-point x into one accumulator, so one add per row moves
			// down a row and across by the slope.
			int space = lx + ((ty * pitch) << PRECISION_SHIFT);
			int dv = incx + (pitch << PRECISION_SHIFT);

			for (int y = ty; y <= by; y++) {
				bitmap.pixels[space >>> PRECISION_SHIFT] = color;
				space = space + dv;
			}
		}
	}


	/**
	 * Converts width and height into an exclusive second corner.
	 */
	public static void drawRectangle(final Bitmap bmp, final Rectangle rect, final CheapColor color) {
		drawRectangle(bmp, rect.x, rect.y, rect.x + rect.width, rect.y + rect.height, color);
	}


	private static void drawRectangle(final Bitmap bmp, final int x1, final int y1, final int x2, final int y2,
		final CheapColor color) {
		drawRectangle(bmp, x1, y1, x2, y2, color.colorIntValue);
	}


	/** Draws the outline of a rectangle, with its corners clamped to the bitmap bounds. */
	public static void drawRectangle(final Bitmap bmp, int x1, int y1, int x2, int y2, final int color) {
		final int w = bmp.width;
		final int h = bmp.height;
		try {
			if ((x1 < 0 && x2 < 0) || (y1 < 0 && y2 < 0) || (x1 >= w && x2 >= w) || (y1 >= h && y2 >= h)) {
				return;
			}

			if (x1 < 0) {
				x1 = 0;
			}
			if (y1 < 0) {
				y1 = 0;
			}
			if (x2 < 0) {
				x2 = 0;
			}
			if (y2 < 0) {
				y2 = 0;
			}
			if (x1 > w) {
				x1 = w;
			}
			if (y1 > h) {
				y1 = h;
			}
			if (x2 > w) {
				x2 = w;
			}
			if (y2 > h) {
				y2 = h;
			}

			final int startY = y1 * w;
			final int endY = y2 * w;

			// Start of the bottom edge row, one row above y2.
			int offset2 = endY - w + x1;

			int endOffset = startY + x2;
			final int startYPlusX1 = startY + x1;
			// top and bottom edges
			for (int x = startYPlusX1; x < endOffset; x++) {
				bmp.pixels[x] = color;
				bmp.pixels[offset2] = color;
				offset2++;
			}

			endOffset = startYPlusX1 + w;
			offset2 -= w;

			// right and left edges
			for (int y = startY + x2 - 1 + w; y < offset2; y += w) {
				bmp.pixels[y] = color;
				bmp.pixels[endOffset] = color;
				endOffset += w;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
