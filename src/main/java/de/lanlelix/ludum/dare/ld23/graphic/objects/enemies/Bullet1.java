/*
 * A projectile that the shooting enemies fire: it flies in a straight line at the velocity given
 * when it is made, plays a shot sound on creation and a hit sound when it stops. Each tick moves
 * it one velocity step. The first step the level refuses flags it for removal. Every render
 * advances its animation frame.
 */
package de.lanlelix.ludum.dare.ld23.graphic.objects.enemies;

import de.lanlelix.ludum.dare.ld23.GameComponent;
import de.lanlelix.ludum.dare.ld23.GameScreen;
import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;
import de.lanlelix.ludum.dare.ld23.graphic.ImageLoader;
import de.lanlelix.ludum.dare.ld23.graphic.Sprite;
import de.lanlelix.ludum.dare.ld23.graphic.objects.Hero;
import de.lanlelix.ludum.dare.ld23.level.Level;
import de.lanlelix.ludum.dare.ld23.sound.SoundEngine;

import java.awt.Rectangle;

public class Bullet1 extends Enemy {
	/**
	 * Loaded once and shared by all bullets; each instance takes its own Sprite from it in the
	 * constructor.
	 */
	private static final Sprite staticSprite = ImageLoader.loadScaledSprite(
			"/enemies/bullet_1.png", 3, 3, GameComponent.SCALE, 15);

	private final Sprite sprite;
	
	/**
	 * Box passed to the level's movement check, 18 by 18 from the bullet's top-left corner.
	 */
	private final Rectangle rectangle = new Rectangle(0, 0, 18, 18);

	public Bullet1(int positionX, int positionY, float velocityX,
			float velocityY, Hero.HeroTier eatableBy) {
		// Chains to the private constructor first, then replaces Enemy's default velocities of
		// 0.5.
		this(positionX, positionY, eatableBy);
		this.velocityX = velocityX;
		this.velocityY = velocityY;
		SoundEngine.getInstance().bulletSound.play();
	}

	private Bullet1(int positionX, int positionY, Hero.HeroTier eatableBy) {
		// Enemy always gets null as eatableBy here, so every bullet's worthHunger falls to 1.
		super(positionX, positionY, null);
		this.sprite = Sprite.copyOf(staticSprite);
	}

	@Override
	public void renderMe(GameScreen screen, Level level, Hero hero) {
		int currentPositionX = getPositionX();
		int currentPositionY = getPositionY();
		int blitToX = currentPositionX + level.viewX;
		int blitToY = currentPositionY + level.viewY;
		screen.blit(getCurrentBitmapFrame(), blitToX, blitToY);
	}

	/**
	 * The counter rises on every call, so the animation runs at the render rate rather than the
	 * tick rate.
	 */
	private Bitmap getCurrentBitmapFrame() {
		this.sprite.spriteCount++;
		this.sprite.checkSpriteCount();
		return this.sprite.currentMovingSprite();
	}

	@Override
	public void tick(Level level, Hero hero) {
		// A blocked step leaves the bullet where it is and returns false, and only then is it
		// flagged for removal.
		boolean hasMoved = moveEnemyTo(level);
		if(!hasMoved) {
			this.toRemove = true;
			SoundEngine.getInstance().hitSound.play();
		}
	}

	@Override
	public Rectangle getRectangle() {
		return this.rectangle;
	}

}
