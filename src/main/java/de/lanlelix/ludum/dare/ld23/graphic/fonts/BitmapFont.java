/*
 * Draws upper-cased text onto a Bitmap from an 8-by-8 glyph sheet loaded once, at class
 * initialisation. A character's position in letters selects the glyph column. The pen then moves
 * right by the glyph width.
 */
package de.lanlelix.ludum.dare.ld23.graphic.fonts;

import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;
import de.lanlelix.ludum.dare.ld23.graphic.ImageLoader;
import de.lanlelix.ludum.dare.ld23.graphic.Sprite;

public class BitmapFont {

	public static String letters = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-.!?/%$\\=*+,;:()&#\"' ";
	public static Sprite font = ImageLoader.loadSprite("/fonts/font1.png", 8, 8);

	public static void main(String[] args) {
		System.out.println(letters.length());
	}

	public static int getStringWidth(String s) {
		// Counts every character at 8 pixels, including characters that draw skips.
		return s.length() * 8;
	}

	private BitmapFont() {

	}

	public static void draw(Bitmap screen, String msg, int x, int y) {
		draw(screen, font, 8, msg, x, y);
	}

	/**
	 * Draws with the given sheet, laid out as font1.png, each glyph glyphWidth pixels on.
	 */
	public static void draw(Bitmap screen, Sprite sheet, int glyphWidth, String msg, int x, int y) {
		msg = msg.toUpperCase();
		final int length = msg.length();
		for (int i = 0; i < length; i++) {
			final int index = letters.indexOf(msg.charAt(i));
			// Characters missing from letters draw nothing and do not advance x.
			if (index >= 0) {
				screen.blit(sheet.getBitmapDirect(index, 0), x, y);
				x += glyphWidth; // schriftbreite
			}
		}
	}

}
