/*
 * Logging methods with empty bodies, so every message is dropped, though logColor still unpacks
 * the colour before its discarded call.
 */
package de.lanlelix.ludum.dare.ld23.util;

public class DebugLogger {

	public static String	debugMessage	= "";


	public static void logInfo(final String message) {
	}


	public static void logInfo(final String message, final Object... args) {
	}


	public static void logColor(final int color) {
		CheapColor c = new CheapColor(color);
		String hex = Integer.toHexString(color);
		logInfo("[dez=%d,hex=%s,a=%d,r=%d,g=%d,b=%d]", color, hex, c.getA(), c.getR(), c.getG(), c.getB());
	}


	public static void logInfoWithTimeAndThread(final String message) {
	}
}
