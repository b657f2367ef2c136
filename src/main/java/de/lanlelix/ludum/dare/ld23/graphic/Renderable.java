/*
 * Base class for objects that draw themselves onto the GameScreen, given the current level and
 * hero. drawBoundaries is an empty hook here that draws nothing.
 */
package de.lanlelix.ludum.dare.ld23.graphic;

import de.lanlelix.ludum.dare.ld23.GameScreen;
import de.lanlelix.ludum.dare.ld23.graphic.objects.Hero;
import de.lanlelix.ludum.dare.ld23.level.Level;

import java.awt.Rectangle;

public abstract class Renderable {
	public abstract void renderMe(GameScreen screen, final Level level, final Hero hero);
	
	protected void drawBoundaries(final GameScreen screen,final int blitToX,final int blitToY, final Rectangle rectangle) {
	}

}
