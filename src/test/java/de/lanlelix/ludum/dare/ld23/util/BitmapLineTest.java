/*
 * Draws a line from 0,0 to 100,50 on a 960 by 540 bitmap. Every set pixel must lie within one
 * pixel of y = x / 2 with x up to 100, there must be 101 of them, and the end point must hold the
 * line's color.
 */
package de.lanlelix.ludum.dare.ld23.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;

import org.junit.jupiter.api.Test;

class BitmapLineTest {

	@Test
	void drawLineFollowsTheLineFromEndToEndOnAWideBitmap() {
		Bitmap bitmap = new Bitmap(960, 540);
		BitmapLine.drawLine(bitmap, 0, 0, 100, 50, CheapColor.RED);
		int count = 0;
		for (int i = 0; i < bitmap.pixels.length; i++) {
			if (bitmap.pixels[i] != 0) {
				int x = i % bitmap.width;
				int y = i / bitmap.width;
				assertTrue(x <= 100 && Math.abs(y - x / 2.0) <= 1, "off the line: " + x + "," + y);
				count++;
			}
		}
		assertEquals(101, count);
		assertEquals(CheapColor.RED.colorIntValue, bitmap.pixels[50 * 960 + 100]);
	}
}
