package de.lanlelix.ludum.dare.ld23.control;

/**
 * The game's keys; a key's new state, set by InputHandler, is taken over at the next tick.
 */
public enum InputKey {
	UP, DOWN, LEFT, RIGHT, ENTER, SOUND;

	public boolean isDown;
	public boolean nextState;

	/**
	 * isDown changes only here, so within one tick every check of a key agrees.
	 */
	public void tick() {
		this.isDown = this.nextState;
	}

	public static void tickAllKeys() {
		for (InputKey key : values()) {
			key.tick();
		}
	}
}
