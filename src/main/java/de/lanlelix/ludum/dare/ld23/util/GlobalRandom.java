/*
 * Shares one Random across the game.
 */
package de.lanlelix.ludum.dare.ld23.util;

import java.util.Random;

public class GlobalRandom {

	private static final Random random = new Random();


	public static boolean isByChance(int chanceInPercent) {
		// Draws 0 to 100 inclusive, so a chance of 50 succeeds for 50 of the 101 values.
		if (random.nextInt(100 + 1) < chanceInPercent) {
			return true;
		} else {
			return false;
		}
	}


	public static synchronized int nextInt(int n) {
		return random.nextInt(n);
	}
}
