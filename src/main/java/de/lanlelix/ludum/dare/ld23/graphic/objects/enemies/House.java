/*
 * A static enemy that the MEDIUM_RAT tier may eat, worth 5 hunger. It draws one fixed frame with
 * its boundary and does nothing on tick, so it never moves or attacks.
 */
package de.lanlelix.ludum.dare.ld23.graphic.objects.enemies;

import de.lanlelix.ludum.dare.ld23.GameComponent;
import de.lanlelix.ludum.dare.ld23.GameScreen;
import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;
import de.lanlelix.ludum.dare.ld23.graphic.ImageLoader;
import de.lanlelix.ludum.dare.ld23.graphic.Sprite;
import de.lanlelix.ludum.dare.ld23.graphic.objects.Hero;
import de.lanlelix.ludum.dare.ld23.level.Level;

import java.awt.Rectangle;

public class House extends Enemy {
	
	public static final int WIDTH = 48;
	public static final int HEIGHT = 48;
	
	private final Sprite sprite = ImageLoader.loadScaledSprite(
			"/enemies/house.png", 12, 13, GameComponent.SCALE);

	/**
	 * Collision and boundary box, 72 by 78 from the top-left corner.
	 */
	protected final Rectangle rectangle = new Rectangle(0, 0, 72, 78);

	public House(int positionX, int positionY) {
		super(positionX, positionY, Hero.HeroTier.MEDIUM_RAT);
	}

	@Override
	public void renderMe(GameScreen screen, Level level, Hero hero) {
		int currentPositionX = getPositionX();
		int currentPositionY = getPositionY();
		// Adding the level's view offsets turns the world position into a screen position.
		int blitToX = currentPositionX + level.viewX;
		int blitToY = currentPositionY + level.viewY;
		screen.blit(getCurrentBitmapFrame(), blitToX, blitToY);
		drawBoundaries(screen, blitToX, blitToY, this.rectangle);
	}
	
	private Bitmap getCurrentBitmapFrame() {
		return this.sprite.getBitmapDirect(0, 0);
	}

	/**
	 * Empty, so a house stays at its constructor position for its whole life.
	 */
	@Override
	public void tick(Level level, Hero hero) {
	}
	
	@Override
	public Rectangle getRectangle() {
		return this.rectangle;
	}

}
