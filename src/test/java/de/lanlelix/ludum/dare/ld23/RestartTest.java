/*
 * Starts the game through its main method, so its own timer ticks and key events reach it through
 * the window. For the end screen and then the win screen, the test presses ENTER and releases it a
 * few ticks later. The game must then show only the splash again, with a new rat at 2 health.
 */
package de.lanlelix.ludum.dare.ld23;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

/**
 * Runs the game in its window, with its own timer ticking.
 */
class RestartTest {

	@Test
	void enterOnTheEndAndWinScreensRestartsToTheSplash() throws Exception {
		GameComponent.main(new String[0]);
		GameComponent game = GameComponent.getInstance();
		for (String screen : new String[] { "end", "win" }) {
			game.hero.health = 0;
			GameOptions.showEnd = "end".equals(screen);
			GameOptions.showWin = "win".equals(screen);
			GameOptions.showSplash = false;
			game.dispatchEvent(new KeyEvent(game, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n'));
			long pressedAt = GameComponent.tickCount;
			// Waiting for three ticks means the press is seen by at least one tick before the
			// release arrives.
			while (GameComponent.tickCount < pressedAt + 3) {
				Thread.sleep(5);
			}
			game.dispatchEvent(new KeyEvent(game, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_ENTER, '\n'));
			for (int i = 0; i < 50 && !GameOptions.showSplash; i++) {
				Thread.sleep(100);
			}
			assertTrue(GameOptions.showSplash, screen);
			assertTrue(!GameOptions.showEnd && !GameOptions.showWin, screen);
			assertEquals(2, game.hero.health, "a new rat after the " + screen + " screen");
		}
	}
}
