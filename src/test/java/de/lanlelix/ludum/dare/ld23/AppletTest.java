/*
 * Hosts GameApplet in a visible frame and runs it through init, start, stop and start again. It
 * checks that ticks pause while the applet is stopped, and that ticking (the static
 * GameComponent.tickCount) and rendering (the instance's frameCounter) both resume after the
 * second start.
 */
package de.lanlelix.ludum.dare.ld23;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Frame;

import org.junit.jupiter.api.Test;

/**
 * Hosts GameApplet in a frame, as an applet viewer does.
 */
class AppletTest {

	@Test
	void stoppedAppletNeitherTicksNorRendersUntilStartedAgain() throws Exception {
		GameApplet applet = new GameApplet();
		Frame frame = new Frame();
		frame.add(applet);
		applet.init();
		frame.pack();
		frame.setVisible(true);
		applet.start();
		Thread.sleep(300);
		applet.stop();
		// This pause lets a tick already under way finish, so the count read next is the one that
		// must stay unchanged.
		Thread.sleep(100);
		long ticks = GameComponent.tickCount;
		Thread.sleep(300);
		assertEquals(ticks, GameComponent.tickCount, "no ticks while stopped");

		GameComponent game = GameComponent.getInstance();
		long frames = game.frameCounter;
		applet.start();
		Thread.sleep(500);
		assertTrue(GameComponent.tickCount > ticks, "ticks again");
		assertTrue(game.frameCounter > frames, "renders again");
		frame.dispose();
	}
}
