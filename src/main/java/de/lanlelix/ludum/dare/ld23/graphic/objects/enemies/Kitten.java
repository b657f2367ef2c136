/*
 * An enemy that the SMALL_RAT tier may eat, worth 1 hunger. It flees the hero within 150 units and
 * otherwise wanders with a range of 140. Each render picks its frame from the current velocity, so
 * the animation follows whichever branch of tick set it last.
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

public class Kitten extends Enemy {

	public static final int WIDTH = 48;
	public static final int HEIGHT = 48;
	
	private final Sprite sprite = ImageLoader.loadScaledSprite(
			"/enemies/kitten2.png", 5, 6, GameComponent.SCALE);

	protected final Rectangle rectangle = new Rectangle(0, 0, 30, 36);

	public Kitten(int positionX, int positionY) {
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
		// The sign of velocityX picks the facing. A purely vertical move only advances the
		// counter, and a kitten standing still leaves the counter alone, so its frame holds.
		// checkSpriteCount runs on every render.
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
		if (getSquareDistanceToHero(hero) < 150 * 150) {
			if (hero.positionX - this.positionX > 10) {
				this.velocityX = -0.3f;
			} else if (hero.positionX - this.positionX < -10) {
				this.velocityX = 0.3f;
			} else {
				this.velocityX = 0;
			}
			// Away from the hero with a 10-unit dead zone: with the hero at y 80 and the kitten at
			// y 100 the difference is -20, so velocityY is 0.3 and y grows.
			if (hero.positionY - this.positionY > 10) {
				this.velocityY = -0.3f;
			} else if (hero.positionY - this.positionY < -10) {
				this.velocityY = 0.3f;
			} else {
				this.velocityY = 0;
			}

			moveEnemyTo(level);
		} else {
			// Range 140 subtracts 70 from each draw, a wider wander than Human's range of 100.
			doRandomMovement(level, 140);
		}
	}
	
	@Override
	public Rectangle getRectangle() {
		return this.rectangle;
	}

}
