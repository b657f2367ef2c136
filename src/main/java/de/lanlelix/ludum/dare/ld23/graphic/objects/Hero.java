/*
 * Controls the player character: keyboard movement with acceleration and friction,
 * collision-checked position updates and a three-stage growth path. tick either runs the hit-blink
 * timer or reads keys, then moves only if the level allows the new position. renderMe converts map
 * position to screen position and draws a frame chosen from velocity. Eating adds hunger points
 * and heals; at the tier's threshold it swaps tier, collision rectangle and sprite together. A hit
 * costs health, starts the blink and knocks the hero away from the enemy.
 */
package de.lanlelix.ludum.dare.ld23.graphic.objects;

import de.lanlelix.ludum.dare.ld23.GameComponent;
import de.lanlelix.ludum.dare.ld23.GameOptions;
import de.lanlelix.ludum.dare.ld23.GameScreen;
import de.lanlelix.ludum.dare.ld23.control.InputKey;
import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;
import de.lanlelix.ludum.dare.ld23.graphic.ImageLoader;
import de.lanlelix.ludum.dare.ld23.graphic.Sprite;
import de.lanlelix.ludum.dare.ld23.graphic.objects.enemies.Enemy;
import de.lanlelix.ludum.dare.ld23.level.Level;
import de.lanlelix.ludum.dare.ld23.sound.SoundEngine;
import de.lanlelix.ludum.dare.ld23.util.Vector2D;

import java.awt.Rectangle;

public class Hero extends de.lanlelix.ludum.dare.ld23.graphic.Renderable {


	public static enum HeroTier {
		/**
		 * Arguments are maxHealth, maxVelocity and maxEatToGrow. minVelocity is the negated
		 * maximum, so SMALL_RAT moves at up to 0.6 units per tick either way.
		 */
		SMALL_RAT(2, 0.6f, 26), MEDIUM_RAT(6, 0.9f, 150), GIANT_RAT(12, 1.4f, 300);
		public final int maxHealth;
		public final int maxEatToGrow;
		public final float minVelocity;
		public final float maxVelocity;

		private HeroTier(final int maxHealth, final float maxVelocity, final int maxEatToGrow) {
			this.maxHealth = maxHealth;
			this.maxEatToGrow = maxEatToGrow;
			this.minVelocity = -1f * maxVelocity;
			this.maxVelocity = maxVelocity;
		}
	}

	/**
	 * Accumulates across tiers and is never reset on growth, so MEDIUM_RAT needs 150 points in
	 * total, not 150 more.
	 */
	public int enemiesByHungerEaten = 0;
	public Hero.HeroTier heroTier = HeroTier.SMALL_RAT;
	private static final float ACCELERATION_PER_TICK = 0.1f;

	public static final int WIDTH = 192;
	public static final int HEIGHT = 192;

	private Sprite sprite;

	private final Sprite spriteSmall;
	private final Sprite spriteMedium;
	private final Sprite spriteGiant;
	public float positionX = 750;
	public float positionY = 880;


	private float velocityX = 0;
	private float velocityY = 0;

	/**
	 * The active collision rectangle is one of the three tier rectangles, relative to the hero
	 * position; eat switches it together with the sprite.
	 */
	private Rectangle rectangle;
	private final Rectangle rectangleS;
	private final Rectangle rectangleM;
	private final Rectangle rectangleL;
	
	/**
	 * Screen coordinates of the last draw, which drawBoundaries also uses.
	 */
	public int blitToX = 0;
	public int blitToY = 0;

	public int health = HeroTier.SMALL_RAT.maxHealth;

	/**
	 * The hero stays pinned on screen at x 384, y 174 while the map scrolls. The right and bottom
	 * values set where that pinning ends near the far map edges.
	 */
	public static final int HERO_PIXEL_X_LEFT = 384;
	public static final int HERO_PIXEL_X_RIGHT = 576;
	public static final int HERO_PIXEL_Y_TOP = 174;
	public static final int HERO_PIXEL_Y_BOTTOM = 366;

	public Hero() {
		spriteSmall = ImageLoader.loadScaledSprite("/hero/heroS.png", 8, 5, GameComponent.SCALE);
		spriteMedium = ImageLoader.loadScaledSprite("/hero/heroM.png", 16, 8, GameComponent.SCALE);
		spriteGiant = ImageLoader.loadScaledSprite("/hero/heroL.png", 32, 12, GameComponent.SCALE);
		this.sprite = spriteSmall;
		this.rectangleS = new Rectangle(0, 0, 48, 30);
		this.rectangleM = new Rectangle(0, 0, 96, 48);
		this.rectangleL = new Rectangle(0, 6, 168, 66);
		this.rectangle = rectangleS;
	}

	@Override
	public void renderMe(GameScreen screen,final Level level,final Hero hero) {
		if (show) {
			blitToCurrentPosition(screen,level);
		}
		// Runs even while the hero is blinked out, using the last blit position.
		drawBoundaries(screen, blitToX, blitToY, rectangle);
	}

	private void blitToCurrentPosition(GameScreen screen, final Level level) {
		final int currentPositionX = getPositionX();
		final int currentPositionY = getPositionY();
		
		// The hero stays at a fixed screen column unless near the left or right map edge
		if (currentPositionX <= HERO_PIXEL_X_LEFT) {
			blitToX = currentPositionX;
		} else {
			// With totalWidthInPx 2000 the pinned zone ends at 1424, so a hero at 1500 is 76 past
			// it and is drawn at 384 + 76 = 460.
			if(currentPositionX >= level.totalWidthInPx - HERO_PIXEL_X_RIGHT){
				final int fromEndOfMap = currentPositionX - (level.totalWidthInPx - HERO_PIXEL_X_RIGHT);
				blitToX = HERO_PIXEL_X_LEFT + fromEndOfMap; 
			}else
			{
				blitToX = HERO_PIXEL_X_LEFT;
			}
		}
		
		// The hero stays at a fixed screen row unless near the top or bottom map edge
		if (currentPositionY <= HERO_PIXEL_Y_TOP) {
			blitToY = currentPositionY;
			
		} else {
			// Same rule vertically: with height 1200 the pinned zone ends at 834, so y 900 is
			// drawn at 174 + 66 = 240.
			if(currentPositionY >= level.totalHeightInPx - HERO_PIXEL_Y_BOTTOM){
				final int fromEndOfMap = currentPositionY - (level.totalHeightInPx - HERO_PIXEL_Y_BOTTOM);
				blitToY = HERO_PIXEL_Y_TOP + fromEndOfMap; 
			}else
			{
				blitToY = HERO_PIXEL_Y_TOP;
			}
		}
		screen.blit(getCurrentBitmapFrame(), blitToX, blitToY);
	}

	int column = 0;
	int line = 0;
	int spriteCount = 1;

	/**
	 * Called on each draw, so it advances the animation as a side effect. Horizontal movement
	 * picks the facing column, purely vertical movement only advances the count, and standing
	 * still leaves the frame unchanged.
	 */
	private Bitmap getCurrentBitmapFrame() {
		if (velocityX < 0) {
			sprite.moveLeft();
		} else if (velocityX > 0) {
			sprite.moveRight();
		} else if (velocityY != 0) {
			sprite.spriteCount++;
		}
		sprite.checkSpriteCount();
		return sprite.currentMovingSprite();
	}

	private int tickCountNoShown = 0;
	private boolean showHit = false;
	private boolean show = true;

	public void tick(final Level level) {

		// During the blink, keys are ignored and visibility alternates every 12 ticks: shown from
		// tick 12, hidden from tick 24, shown from 36. At tick 109 the blink ends with the hero
		// shown.
		if (showHit) {
			tickCountNoShown++;
			if (tickCountNoShown % 12 == 0) {
				show = true;
			}
			if (tickCountNoShown % 24 == 0) {
				show = false;
			}
			if (tickCountNoShown % 109 == 0) {
				showHit = false;
				show = true;
				tickCountNoShown = 0;
			}
		} else { // No Key Activity if showHit is active
			processKeys();
		}
		// Velocity is still applied during the blink, and no friction runs then, so the knockback
		// from hitBy carries on at a constant speed.
		final float nx = positionX + velocityX;
		final float ny = positionY + velocityY;
		// The move is all-or-nothing: if the target is blocked, neither coordinate changes and the
		// velocity is kept.
		if (level.isEntityMovableTo(nx, ny, rectangle)) {
			positionX += velocityX;
			positionY += velocityY;
		}
	}

	
	
	/**
	 * Each axis gains 0.1 per tick toward the held direction, clamped to the tier's limits; right
	 * beats left and down beats up. With no key held, speeds above 0.4 lose 0.2 per tick and lower
	 * speeds are zeroed: 0.9 goes to about 0.7, 0.5, 0.3, then 0.
	 */
	private void processKeys() {
		if (InputKey.RIGHT.isDown) {
			velocityX += ACCELERATION_PER_TICK;
			if (velocityX >= heroTier.maxVelocity) {
				velocityX = heroTier.maxVelocity;
			}
		} else if (InputKey.LEFT.isDown) {
			velocityX -= ACCELERATION_PER_TICK;
			if (velocityX <= heroTier.minVelocity) {
				velocityX = heroTier.minVelocity;
			}
		} else {
			if (velocityX > 0.4) {
				velocityX -= 0.2f;
			} else if (velocityX < -0.4f) {
				velocityX += 0.2f;
			} else {
				velocityX = 0;
			}
		}

		if (InputKey.DOWN.isDown) {
			velocityY += ACCELERATION_PER_TICK;
			if (velocityY >= heroTier.maxVelocity) {
				velocityY = heroTier.maxVelocity;
			}
		} else if (InputKey.UP.isDown) {
			velocityY -= ACCELERATION_PER_TICK;
			if (velocityY <= heroTier.minVelocity) {
				velocityY = heroTier.minVelocity;
			}
		} else {
			if (velocityY > 0.4) {
				velocityY -= 0.2f;
			} else if (velocityY < -0.4f) {
				velocityY += 0.2f;
			} else {
				velocityY = 0;
			}
		}
	}

	public int getPositionX() {
		return (int) positionX;
	}

	public int getPositionY() {
		return (int) positionY;
	}

	public int getWidth() {
		return WIDTH;
	}

	public int getHeight() {
		return HEIGHT;
	}

	public boolean intersectsWithEnemy(final Enemy enemy) {
		
		// Places the tier rectangle at the current map position, shifted by its own x and y,
		// before testing against the enemy.
		final Rectangle positionRectangle = new Rectangle(this.getPositionX() + rectangle.x, this.getPositionY()+rectangle.y, rectangle.width, rectangle.height);
		return positionRectangle.intersects(enemy.getPositionRectangle());
	}

	public boolean canEat(final Enemy enemy) {
		// A null eatableBy means never edible. Otherwise giant rats eat anything, SMALL_RAT
		// enemies are edible by every tier, and MEDIUM_RAT enemies only by a medium hero.
		if (enemy.eatableBy == null) {
			return false;
		}
		if (HeroTier.GIANT_RAT.equals(heroTier)) {
			return true;
			
		} else if (HeroTier.SMALL_RAT.equals(enemy.eatableBy)) {
			return true;
			
		} else if (HeroTier.MEDIUM_RAT.equals(heroTier) && HeroTier.MEDIUM_RAT.equals(enemy.eatableBy)) {
			return true;
			
		}
		return false;
	}
	
	public void eat(final Enemy enemy) {
		// The toRemove guard counts hunger and plays the sound once per enemy; healing and the
		// growth check still run on every call.
		if(!enemy.toRemove){
			enemy.toRemove = true;
			this.enemiesByHungerEaten += enemy.worthHunger;
			SoundEngine.getInstance().nomSound.play();
		}
		if(health < heroTier.maxHealth){
			health++;
		}

		// Growth stops the hero and swaps tier, rectangle and sprite, but does not raise health to
		// the new maximum. At GIANT_RAT it sets the win flag instead, on every later eat.
		if(enemiesByHungerEaten >= heroTier.maxEatToGrow){
			this.velocityX = 0;
			this.velocityY = 0;
			SoundEngine.getInstance().upSound.play();
			if(HeroTier.SMALL_RAT.equals(heroTier)){
				heroTier = HeroTier.MEDIUM_RAT;
				rectangle = rectangleM;
				sprite = spriteMedium;
			}else if(HeroTier.MEDIUM_RAT.equals(heroTier)){
				heroTier = HeroTier.GIANT_RAT;
				rectangle = rectangleL;
				sprite = spriteGiant;
			}else{
				//WON
				GameOptions.showWin = true;
			}
		}
		
	}

	public void hitBy(final Enemy enemy) {
		// Health and the hit sound are lost once per blink, but the knockback below applies on
		// every call.
		if(!this.showHit) {
			health--;
			SoundEngine.getInstance().hitSound.play();
			this.showHit = true;
			this.tickCountNoShown = 0;
		}
		
		float directionX = positionX - enemy.positionX;
		float directionY = positionY - enemy.positionY;
		
		// Only one axis is zeroed, X first, so the push runs straight along the other axis:
		// offsets (5, 30) become (0, 30), a push along positive y.
		if(Math.abs(directionX) < 10){
			directionX = 0;
		}else if(Math.abs(directionY) < 10){
			directionY = 0;
		}
		
		final Vector2D vector = new Vector2D(directionX, directionY);
		vector.normalize();
		velocityX = 0.4f * vector.x;
		velocityY = 0.4f * vector.y;
	}

}
