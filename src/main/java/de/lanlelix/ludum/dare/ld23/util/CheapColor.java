/*
 * Wraps a packed ARGB int, with getters that unpack each 8-bit channel and a static method that
 * packs four channels back into an int.
 */
package de.lanlelix.ludum.dare.ld23.util;

public class CheapColor {

	public static final CheapColor BLACK	= new CheapColor(0xff000000);

	public static final CheapColor RED		= new CheapColor(0xffff0000);

	public static final CheapColor AQUA		= new CheapColor(0xff00ffff);

	public int										colorIntValue;


	public CheapColor(final int color) {
		colorIntValue = color;
	}


	public int getA() {
		return (colorIntValue >>> 24) & 0xff;
	}


	public int getR() {
		return (colorIntValue >>> 16) & 0xff;
	}


	public int getG() {
		return (colorIntValue >>> 8) & 0xff;
	}


	public int getB() {
		return colorIntValue & 0xff;
	}


	/**
	 * Each channel is masked to 8 bits, so out-of-range input wraps: 256 becomes 0 and -1 becomes
	 * 255.
	 */
	public static int colorOfARGB(final int a, final int r, final int g, final int b) {
		int ia = (a & 0xff) << 24;
		int ir = (r & 0xff) << 16;
		int ig = (g & 0xff) << 8;
		int ib = (b & 0xff) << 0;
		return ia | ir | ig | ib;
	}
}
