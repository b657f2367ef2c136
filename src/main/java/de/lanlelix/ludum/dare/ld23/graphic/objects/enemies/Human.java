/*
 * An enemy that the SMALL_RAT tier may eat, worth 1 hunger. It flees the hero within 150 units and
 * otherwise wanders with a range of 100. It draws one fixed frame whatever its direction.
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

public class Human extends Enemy {

	public static final int WIDTH = 48;
	public static final int HEIGHT = 48;
	
	private final Sprite sprite = ImageLoader.loadScaledSprite(
			"/enemies/human.png", 5, 5, GameComponent.SCALE);

	protected final Rectangle rectangle = new Rectangle(0, 0, 30, 30);

	public Human(int positionX, int positionY) {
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
		// 150 * 150 keeps the comparison in squared units, like getSquareDistanceToHero.
		if (getSquareDistanceToHero(hero) < 150 * 150) {
			// Sets velocity away from the hero on each axis, with a dead zone of 10 units. With
			// the hero at x 200 and the human at x 150 the difference is +50, so velocityX is -0.3
			// and the human moves left.
			if (hero.positionX - this.positionX > 10) {
				this.velocityX = -0.3f;
			} else if (hero.positionX - this.positionX < -10) {
				this.velocityX = 0.3f;
			} else {
				this.velocityX = 0;
			}
			if (hero.positionY - this.positionY > 10) {
				this.velocityY = -0.3f;
			} else if (hero.positionY - this.positionY < -10) {
				this.velocityY = 0.3f;
			} else {
				this.velocityY = 0;
			}

			// The result is ignored. A blocked step still clears any wander counters, so wandering
			// out of range starts again from idle.
			moveEnemyTo(level);
		} else {
			doRandomMovement(level, 100);
		}
	}
	
	@Override
	public Rectangle getRectangle() {
		return this.rectangle;
	}

}
