/*
 * Minimal draw contract: implementers paint themselves onto the given GameScreen only.
 */
package de.lanlelix.ludum.dare.ld23.graphic.objects;

import de.lanlelix.ludum.dare.ld23.GameScreen;

public interface Renderable {
	void renderMe(GameScreen screen);
}
