/*
 * Shared state and movement for enemies: float position and velocity, a removal flag, and the hero
 * tier that may eat the enemy with the hunger it is worth. Subclasses supply tick and
 * getRectangle. tick steers by setting velocity and then calling moveEnemyTo, which asks the level
 * whether the collision box fits at the next point. doRandomMovement adds wandering on top: on
 * every 200th game tick an idle enemy draws per-axis counters and walks at 0.3 per tick until both
 * counters run out or it is blocked.
 */
package de.lanlelix.ludum.dare.ld23.graphic.objects.enemies;

import de.lanlelix.ludum.dare.ld23.GameComponent;
import de.lanlelix.ludum.dare.ld23.graphic.Renderable;
import de.lanlelix.ludum.dare.ld23.graphic.objects.Hero;
import de.lanlelix.ludum.dare.ld23.level.Level;
import de.lanlelix.ludum.dare.ld23.util.GlobalRandom;

import java.awt.Rectangle;

public abstract class Enemy extends Renderable {

	public float positionX;
	public float positionY;

	/**
	 * These count the wander ticks left on each axis; they are not coordinates. Both at zero means
	 * idle.
	 */
	public float destinationX = 0;
	public float destinationY = 0;

	public long tickCount = 0;

	public float velocityX = 0.5f;
	public float velocityY = 0.5f;

	/**
	 * Set when the enemy should leave the level, as Bullet1 does when its path is blocked.
	 */
	public boolean toRemove = false;

	public final int randomEntityInt = GlobalRandom.nextInt(31);
	public final Hero.HeroTier eatableBy;
	public final long createAt;
	public final int worthHunger;

	public abstract void tick(Level level, Hero hero);

	public abstract Rectangle getRectangle();

	/**
	 * Any tier other than MEDIUM_RAT or GIANT_RAT gives a worth of 1, SMALL_RAT and null included.
	 * equals is called on the constant, so a null tier does not throw.
	 */
	public Enemy(int positionX, int positionY, Hero.HeroTier eatableBy) {
		this.positionX = positionX;
		this.positionY = positionY;
		this.eatableBy = eatableBy;
		if(Hero.HeroTier.MEDIUM_RAT.equals(eatableBy)) {
			this.worthHunger = 5;
		} else if (Hero.HeroTier.GIANT_RAT.equals(eatableBy)) {
			this.worthHunger = 20;
		} else {
			this.worthHunger = 1;
		}
		this.createAt = System.currentTimeMillis();
	}

	protected void doRandomMovement(Level level, int randomRange) {
		/** ///////////// random movement **/
		// random destination
		if (this.destinationX == 0 && this.destinationY == 0
				&& GameComponent.tickCount % 200 == 0) {
			// Subtracting randomRange/2 puts targets on both sides of zero; with a range of 100
			// the subtraction is 50. The sign then picks the direction, and a draw of zero counts
			// as negative.
			this.destinationX = GlobalRandom.nextInt(randomRange + 1)
					- (randomRange / 2);
			this.destinationY = GlobalRandom.nextInt(randomRange + 1)
					- (randomRange / 2);
			if (this.destinationX > 0) {
				this.velocityX = 0.3f;
			} else {
				this.velocityX = -0.3f;
			}

			if (this.destinationY > 0) {
				this.velocityY = 0.3f;
			} else {
				this.velocityY = -0.3f;
			}
		} else if (this.destinationX == 0 && this.destinationY == 0) {
			this.velocityX = 0;
			this.velocityY = 0;
		}

		// move to destination
		if (this.destinationX != 0 || this.destinationY != 0) {
			moveToDestination(level);
		}
	}

	/**
	 * Each call moves both counters one step toward zero. An axis whose counter is already zero
	 * keeps its velocity, so the enemy moves on both axes until the larger counter runs out.
	 * Counters of 40 and 10 at 0.3 give 40 moving ticks, about 12 units on each axis.
	 */
	private void moveToDestination(Level level) {
		if (this.destinationX != 0) {
			if (this.destinationX > 0) {
				this.destinationX--;
			} else {
				this.destinationX++;
			}
		}

		if (this.destinationY != 0) {
			if (this.destinationY > 0) {
				this.destinationY--;
			} else {
				this.destinationY++;
			}
		}

		moveEnemyTo(level);
	}

	/**
	 * Moves one velocity step only if the level accepts the whole box at the new point. Otherwise
	 * the position stays, the wander counters are cleared so the enemy goes idle, and the method
	 * returns false.
	 */
	protected boolean moveEnemyTo(Level level) {
		float nx = this.velocityX + this.positionX;
		float ny = this.velocityY + this.positionY;
		if (level.isEntityMovableTo(nx, ny, getRectangle())) {
			this.positionX += this.velocityX;
			this.positionY += this.velocityY;
			return true;
		}
		this.destinationX = 0;
		this.destinationY = 0;
		return false;
	}

	/**
	 * The cast truncates toward zero, so -0.5 becomes 0.
	 */
	public int getPositionX() {
		return (int) this.positionX;
	}

	public int getPositionY() {
		return (int) this.positionY;
	}

	/**
	 * Squared to avoid a square root; callers compare it against squared ranges.
	 */
	public double getSquareDistanceToHero(Hero hero) {
		double distanceX = hero.positionX - this.positionX;
		double distanceY = hero.positionY - this.positionY;
		return distanceX * distanceX + distanceY * distanceY;
	}

	/**
	 * World-space box: the position plus the rectangle's own offset.
	 */
	public Rectangle getPositionRectangle() {
		Rectangle ownRect = getRectangle();
		return new Rectangle(getPositionX() + ownRect.x, getPositionY()
				+ ownRect.y, ownRect.width, ownRect.height);
	}

}
