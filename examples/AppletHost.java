import de.lanlelix.ludum.dare.ld23.GameApplet;

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Does an applet host's part for GameApplet: a frame holding the applet, init(), show, start(),
 * and stop() when the window closes.
 */
public class AppletHost {

	/**
	 * Each applet lifecycle call is made in order: init() once the applet sits in the frame, then
	 * show, then start().
	 */
	public static void main(String[] args) {
		final GameApplet applet = new GameApplet();
		final Frame frame = new Frame("LudumDareGame applet");
		frame.add(applet);
		applet.init();
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// stop() comes before dispose() and exit, so the game halts while its window still
				// exists.
				applet.stop();
				frame.dispose();
				System.exit(0);
			}
		});
		frame.pack();
		frame.setVisible(true);
		applet.start();
	}
}
