/*
 * A stationary enemy that shoots aimed bullets while the hero is within 480 units. It fires from
 * two points of its body on two staggered timers. Its tick never moves it. It only builds bullets
 * and adds them to level.newEnemies.
 */
package de.lanlelix.ludum.dare.ld23.graphic.objects.enemies;

import de.lanlelix.ludum.dare.ld23.GameComponent;
import de.lanlelix.ludum.dare.ld23.GameScreen;
import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;
import de.lanlelix.ludum.dare.ld23.graphic.ImageLoader;
import de.lanlelix.ludum.dare.ld23.graphic.Sprite;
import de.lanlelix.ludum.dare.ld23.graphic.objects.Hero;
import de.lanlelix.ludum.dare.ld23.level.Level;
import de.lanlelix.ludum.dare.ld23.util.GlobalRandom;
import de.lanlelix.ludum.dare.ld23.util.Vector2D;

import java.awt.Rectangle;

public class City extends Enemy {
	
	private static final int FIRE_SPEED_IN_TICKS = 120;
	private static final float BULLET_SPEED = 2.2f;
	/**
	 * Kept squared so it can be compared with getSquareDistanceToHero without a square root; 480
	 * squared is 230400.
	 */
	private static final int VISION_RANGE = (int) Math.pow(480, 2);

	public static final int WIDTH = 48;
	public static final int HEIGHT = 48;
	
	private final Sprite sprite = ImageLoader.loadScaledSprite(
			"/enemies/city.png", 22, 22, GameComponent.SCALE);

	/**
	 * Shifts both firing periods for each city so that several cities do not fire on the same
	 * ticks; a draw of 7 gives periods of 127 and 137.
	 */
	private final int randomEntityInt = GlobalRandom.nextInt(31);

	/**
	 * Collision and boundary box, 132 by 132 from the top-left corner.
	 */
	protected final Rectangle rectangle = new Rectangle(0, 0, 132, 132);

	public City(int positionX, int positionY) {
		super(positionX, positionY, Hero.HeroTier.SMALL_RAT);
	}

	@Override
	public void renderMe(GameScreen screen, Level level, Hero hero) {
		int currentPositionX = getPositionX();
		int currentPositionY = getPositionY();
		int blitToX = currentPositionX + level.viewX;
		int blitToY = currentPositionY + level.viewY;
		screen.blit(getCurrentBitmapFrame(), blitToX, blitToY);
		drawBoundaries(screen, blitToX, blitToY, this.rectangle);
	}
	
	private Bitmap getCurrentBitmapFrame() {
		return this.sprite.getBitmapDirect(0, 0);
	}

	@Override
	public void tick(Level level, Hero hero) {
		// Both timers are tested on every tick, so when tickCount is a multiple of both periods,
		// two bullets leave at once.
		if(getSquareDistanceToHero(hero) < VISION_RANGE) {
			if (GameComponent.tickCount
					% (FIRE_SPEED_IN_TICKS + this.randomEntityInt) == 0) {
				fireAtHero(level, hero, 36);
				
			}
			if (GameComponent.tickCount
					% (FIRE_SPEED_IN_TICKS + this.randomEntityInt + 10) == 0) {
				fireAtHero(level, hero, 72);
			}
		}
	}
	
	/**
	 * Aims from the corner plus offSet on both axes, normalizes the direction and scales it by
	 * BULLET_SPEED, so bullets keep one speed whatever the distance. Example: from (136,136) to a
	 * hero at (436,536) the direction (300,400) becomes (0.6,0.8), giving a velocity of
	 * (1.32,1.76).
	 */
	private void fireAtHero(Level level, Hero hero, int offSet) {
		float posX = this.positionX + offSet;
		float posY = this.positionY + offSet;
		float directionX = hero.positionX - posX;
		float directionY = hero.positionY - posY;
		Vector2D vector = new Vector2D(directionX, directionY);
		vector.normalize();
		// The start point is truncated to int, and a null eatableBy makes the bullet worth 1
		// hunger.
		Bullet1 bullet = new Bullet1((int)posX, (int)posY, BULLET_SPEED * vector.x, BULLET_SPEED * vector.y, null);
		level.newEnemies.add(bullet);
	}

	@Override
	public Rectangle getRectangle() {
		return this.rectangle;
	}

}
