/*
 * Maps the arrow keys, Enter and F11 to InputKey constants and stores each press or release in
 * that key's nextState. tick calls tick on every InputKey.
 */
package de.lanlelix.ludum.dare.ld23.control;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.HashMap;
import java.util.Map;

/**
 * Watch and queue key events and do other input stuff
 * 
 */
public class InputHandler implements KeyListener {

	/**
	 * Key codes without an entry are ignored by toggle.
	 */
	private Map<Integer, InputKey> mappings = new HashMap<Integer, InputKey>();

	public InputHandler() {
		mappings.put(KeyEvent.VK_UP, InputKey.UP);
		mappings.put(KeyEvent.VK_DOWN, InputKey.DOWN);
		mappings.put(KeyEvent.VK_LEFT, InputKey.LEFT);
		mappings.put(KeyEvent.VK_RIGHT, InputKey.RIGHT);

		mappings.put(KeyEvent.VK_ENTER, InputKey.ENTER);

		mappings.put(KeyEvent.VK_F11, InputKey.SOUND);
	}

	public void keyPressed(KeyEvent ke) {
		toggle(ke, true);

	}

	public void keyReleased(KeyEvent ke) {
		toggle(ke, false);

	}

	/**
	 * Typed-character events are not used; only press and release matter.
	 */
	public void keyTyped(KeyEvent ke) {
	}

	public void tick() {
		for (InputKey key : InputKey.values()) {
			key.tick();
		}
	}

	private void toggle(KeyEvent ke, boolean state) {
		InputKey key = mappings.get(ke.getKeyCode());
		if (key != null) {
			key.nextState = state;
		}
	}



}
