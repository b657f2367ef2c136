/*
 * An enemy that the GIANT_RAT tier may eat, worth 20 hunger, with a 120-unit square box. While the
 * hero is within 400 units it fires aimed bullets on two staggered timers. Otherwise it wanders in
 * a short range of 30. Firing and wandering exclude each other, so in range it does not move.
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

public class Tank1 extends Enemy {
	private static final int FIRE_SPEED_IN_TICKS = 250;
	private static final float BULLET_SPEED = 1.6f;
	/**
	 * 400 squared, 160000, in the same squared units as the distance check.
	 */
	private static final int VISION_RANGE = (int) Math.pow(400, 2);

	public static final int WIDTH = 120;
	public static final int HEIGHT = 120;
	
	private final Sprite sprite = ImageLoader.loadScaledSprite(
			"/enemies/tank_1.png", 20, 20, GameComponent.SCALE);

	private Rectangle rectangle = new Rectangle(0, 0, WIDTH, HEIGHT);

	public Tank1(int positionX, int positionY) {
		super(positionX, positionY, Hero.HeroTier.GIANT_RAT);
	}

	@Override
	public void renderMe(GameScreen screen, Level level, Hero hero) {
		int blitToX = getPositionX() + level.viewX;
		int blitToY = getPositionY() + level.viewY;
		screen.blit(getCurrentBitmapFrame(), blitToX, blitToY);
		drawBoundaries(screen, blitToX, blitToY, this.rectangle);
	}

	private Bitmap getCurrentBitmapFrame() {
		return this.sprite.getBitmapDirect(0, 0);
	}

	@Override
	public void tick(Level level, Hero hero) {
		if (getSquareDistanceToHero(hero) < VISION_RANGE) {
			// The periods are 250+r and 290+r ticks, both firing from offset 4. With r at 10 they
			// are 260 and 300, so the two shots fall on the same tick every 3900 ticks.
			if (GameComponent.tickCount
					% (FIRE_SPEED_IN_TICKS + this.randomEntityInt) == 0) {
				fireAtHero(level, hero, 4);
				
			}
			if (GameComponent.tickCount
					% (FIRE_SPEED_IN_TICKS + this.randomEntityInt + 40) == 0) {
				fireAtHero(level, hero, 4);
			}
		} else {
			// Range 30 subtracts only 15, so the wander counters stay small and each wander is
			// short.
			doRandomMovement(level, 30);
		}
	}
	
	/**
	 * Aims the same way as the other shooters, at 1.6 units per tick; both calls pass 4 as offSet.
	 */
	private void fireAtHero(Level level, Hero hero, int offSet) {
		float posX = this.positionX + offSet;
		float posY = this.positionY + offSet;
		float directionX = hero.positionX - posX;
		float directionY = hero.positionY - posY;
		Vector2D vector = new Vector2D(directionX, directionY);
		vector.normalize();
		// The start point is truncated and eatableBy is null, and the Bullet1 constructor plays
		// the shot sound.
		Bullet1 bullet = new Bullet1((int)posX, (int)posY, BULLET_SPEED * vector.x, BULLET_SPEED * vector.y, null);
		level.newEnemies.add(bullet);
	}

	@Override
	public Rectangle getRectangle() {
		return this.rectangle;
	}

}
