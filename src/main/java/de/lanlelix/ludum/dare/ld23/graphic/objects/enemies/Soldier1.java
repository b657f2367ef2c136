/*
 * An enemy that the MEDIUM_RAT tier may eat, worth 5 hunger. While the hero is within 330 units it
 * stands still and fires aimed bullets at 1.1 units per tick. Out of that range it wanders with a
 * range of 100. Firing does not change velocity, so in range the walk frame follows the velocity
 * left over from wandering.
 */
package de.lanlelix.ludum.dare.ld23.graphic.objects.enemies;

import de.lanlelix.ludum.dare.ld23.GameComponent;
import de.lanlelix.ludum.dare.ld23.GameScreen;
import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;
import de.lanlelix.ludum.dare.ld23.graphic.ImageLoader;
import de.lanlelix.ludum.dare.ld23.graphic.Sprite;
import de.lanlelix.ludum.dare.ld23.graphic.objects.Hero;
import de.lanlelix.ludum.dare.ld23.level.Level;
import de.lanlelix.ludum.dare.ld23.util.Vector2D;

import java.awt.Rectangle;

public class Soldier1 extends Enemy {

	private static final int FIRE_SPEED_IN_TICKS = 200;
	private static final float BULLET_SPEED = 1.1f;
	/**
	 * 330 squared, 108900, compared against the squared distance to the hero.
	 */
	private static final int VISION_RANGE = (int) Math.pow(330, 2);

	public static final int WIDTH = 48;
	public static final int HEIGHT = 48;
	
	private final Sprite sprite = ImageLoader.loadScaledSprite(
			"/enemies/soldier_1.png", 8, 8, GameComponent.SCALE, 5);

	/**
	 * Collision box equal to WIDTH and HEIGHT, 48 by 48.
	 */
	private Rectangle rectangle = new Rectangle(0, 0, WIDTH, HEIGHT);

	public Soldier1(int positionX, int positionY) {
		super(positionX, positionY, Hero.HeroTier.MEDIUM_RAT);
	}

	@Override
	public void renderMe(GameScreen screen, Level level, Hero hero) {
		int blitToX = getPositionX() + level.viewX;
		int blitToY = getPositionY() + level.viewY;
		screen.blit(getCurrentBitmapFrame(), blitToX, blitToY);
		drawBoundaries(screen, blitToX, blitToY, this.rectangle);
	}
	
	private Bitmap getCurrentBitmapFrame() {
		if (this.velocityX < 0) {
			this.sprite.moveLeft();
		} else if (this.velocityX > 0) {
			this.sprite.moveRight();
		} else if (this.velocityY != 0) {
			this.sprite.spriteCount++;
		}
		this.sprite.checkSpriteCount();
		return this.sprite.currentMovingSprite();
	}

	@Override
	public void tick(Level level, Hero hero) {
		if (getSquareDistanceToHero(hero) < VISION_RANGE) {
			// The randomEntityInt inherited from Enemy staggers soldiers; with a draw of 12, a
			// bullet leaves on every tick that is a multiple of 212.
			if (GameComponent.tickCount
					% (FIRE_SPEED_IN_TICKS + this.randomEntityInt) == 0) {
				fireAtHero(level, hero);
			}
		} else {
			// Wandering happens only out of range; in range no move is attempted.
			doRandomMovement(level, 100);
		}
	}
	
	/**
	 * Fires from 4 units inside the top-left corner toward the hero, with the direction scaled to
	 * 1.1 units per tick; a hero straight to the right gives a velocity of (1.1, 0).
	 */
	private void fireAtHero(Level level, Hero hero) {
		float posX = this.positionX + 4;
		float posY = this.positionY + 4;
		float directionX = hero.positionX - posX;
		float directionY = hero.positionY - posY;
		Vector2D vector = new Vector2D(directionX, directionY);
		vector.normalize();
		Bullet1 bullet = new Bullet1((int)posX, (int)posY, BULLET_SPEED * vector.x, BULLET_SPEED * vector.y, null);
		level.newEnemies.add(bullet);
	}

	@Override
	public Rectangle getRectangle() {
		return this.rectangle;
	}

}
