/*
 * Tests the game's rules by calling tick() on the shared GameComponent instance directly. Keys are
 * set through InputKey.nextState, enemies are added to level.enemies, and hero fields are changed
 * by hand. Before each test, init() raises the splash again and every key is released. For tests
 * that need the game running with only their own enemies, play() also hides the splash and empties
 * the enemies placed from the map. The level tests read the same map resource as Level to find a
 * rock that has ground to its left.
 */
package de.lanlelix.ludum.dare.ld23;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.lanlelix.ludum.dare.ld23.control.InputHandler;
import de.lanlelix.ludum.dare.ld23.control.InputKey;
import de.lanlelix.ludum.dare.ld23.graphic.objects.Hero;
import de.lanlelix.ludum.dare.ld23.graphic.objects.Hero.HeroTier;
import de.lanlelix.ludum.dare.ld23.graphic.objects.enemies.Bullet1;
import de.lanlelix.ludum.dare.ld23.graphic.objects.enemies.City;
import de.lanlelix.ludum.dare.ld23.graphic.objects.enemies.Enemy;
import de.lanlelix.ludum.dare.ld23.graphic.objects.enemies.House;
import de.lanlelix.ludum.dare.ld23.graphic.objects.enemies.Human;
import de.lanlelix.ludum.dare.ld23.graphic.objects.enemies.Kitten;
import de.lanlelix.ludum.dare.ld23.graphic.objects.enemies.Soldier1;
import de.lanlelix.ludum.dare.ld23.graphic.objects.enemies.Tank1;
import de.lanlelix.ludum.dare.ld23.level.Level;
import de.lanlelix.ludum.dare.ld23.sound.SoundEngine;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * Drives the game's own tick, without its timer and window.
 */
class GameComponentTest {

	/**
	 * The screen is filled with this value before a background renders, so any pixel still holding
	 * it afterwards was not drawn.
	 */
	private static final int MARKER = 0xffff00ff;

	private GameComponent game;

	@BeforeEach
	void freshGame() {
		this.game = GameComponent.getInstance();
		this.game.init();
		// InputKey.tick copies nextState into isDown, so clearing nextState and then ticking all
		// keys also clears isDown. Otherwise a key held in an earlier test would still count as
		// down.
		for (InputKey key : InputKey.values()) {
			key.nextState = false;
		}
		InputKey.tickAllKeys();
	}

	private void play() {
		// Without this the splash stays up across ticks, as enterLeavesTheSplash shows. Clearing
		// the enemies removes those Level placed from the map.
		GameOptions.showSplash = false;
		this.game.level.enemies.clear();
	}

	@Test
	void initPutsTheSplashUp() {
		// These two flags are first set opposite to what init() leaves, so their assertions prove
		// that init() itself changed them.
		GameOptions.showSplash = false;
		GameOptions.showEnd = true;
		this.game.init();
		assertTrue(GameOptions.showSplash);
		assertFalse(GameOptions.showEnd);
		assertFalse(GameOptions.showWin);
	}

	@Test
	void keyPressReachesIsDownOnlyAtTheNextTick() {
		InputHandler handler = new InputHandler();
		// The handler only sets nextState, so a press or a release shows in isDown at the game's
		// next tick and not before.
		handler.keyPressed(new KeyEvent(this.game, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED));
		assertFalse(InputKey.LEFT.isDown);
		this.game.tick();
		assertTrue(InputKey.LEFT.isDown);
		handler.keyReleased(new KeyEvent(this.game, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED));
		assertTrue(InputKey.LEFT.isDown);
		this.game.tick();
		assertFalse(InputKey.LEFT.isDown);
	}

	@Test
	void enterLeavesTheSplash() {
		// A tick without ENTER keeps the splash up, so the change after the second tick comes from
		// the key.
		this.game.tick();
		assertTrue(GameOptions.showSplash);
		InputKey.ENTER.nextState = true;
		this.game.tick();
		assertFalse(GameOptions.showSplash);
	}

	@Test
	void f11MutesAndUnmutes() {
		// SOUND stays down through both ticks, and the mute state changes at each of them.
		InputKey.SOUND.nextState = true;
		this.game.tick();
		assertTrue(SoundEngine.getInstance().isMuted());
		this.game.tick();
		assertFalse(SoundEngine.getInstance().isMuted());
	}

	@Test
	void eatingGrowsTheRatThroughItsTiersToTheWin() {
		Hero hero = this.game.hero;
		// The thresholds 26, 150 and 300 for medium rat, giant rat and the win are the same food
		// totals that mapHoldsEveryEnemyAndFoodEnoughToWin requires the map to hold.
		for (int i = 0; i < 26; i++) {
			hero.eat(new Human(0, 0));
		}
		assertEquals(HeroTier.MEDIUM_RAT, hero.heroTier);
		while (hero.enemiesByHungerEaten < 150) {
			hero.eat(new House(0, 0));
		}
		assertEquals(HeroTier.GIANT_RAT, hero.heroTier);
		assertFalse(GameOptions.showWin);
		while (hero.enemiesByHungerEaten < 300) {
			hero.eat(new Tank1(0, 0));
		}
		assertTrue(GameOptions.showWin);
	}

	@Test
	void eatenEnemyCountsOnce() {
		Hero hero = this.game.hero;
		Human human = new Human(0, 0);
		// Eating the same object a second time does not add to the count.
		hero.eat(human);
		hero.eat(human);
		assertEquals(1, hero.enemiesByHungerEaten);
	}

	@Test
	void eachTierEatsOnlyWhatItMay() {
		Hero hero = this.game.hero;
		// The bullet is passed SMALL_RAT as its last argument, yet neither the small nor the giant
		// rat may eat it.
		Enemy bullet = new Bullet1(0, 0, 0, 0, HeroTier.SMALL_RAT);
		assertTrue(hero.canEat(new City(0, 0)));
		assertFalse(hero.canEat(new Soldier1(0, 0)));
		assertFalse(hero.canEat(bullet));
		hero.heroTier = HeroTier.MEDIUM_RAT;
		assertTrue(hero.canEat(new Kitten(0, 0)));
		assertTrue(hero.canEat(new House(0, 0)));
		assertFalse(hero.canEat(new Tank1(0, 0)));
		hero.heroTier = HeroTier.GIANT_RAT;
		assertTrue(hero.canEat(new Tank1(0, 0)));
		assertFalse(hero.canEat(bullet));
	}

	private void hit(Hero hero) {
		// The bullet starts 10 px right of and 5 px below the hero's position with no speed, so
		// the tick that follows is where the hit is checked.
		this.game.level.enemies.add(new Bullet1(hero.getPositionX() + 10, hero.getPositionY() + 5, 0, 0, null));
		this.game.tick();
	}

	@Test
	void bulletsHurtOncePerBlinkingDownToTheEndScreen() {
		play();
		Hero hero = this.game.hero;
		// One hit takes a single point of health and removes the bullet.
		hit(hero);
		assertEquals(1, hero.health);
		assertTrue(this.game.level.enemies.isEmpty(), "a bullet goes once it hits");

		hit(hero);
		assertEquals(1, hero.health, "no damage while blinking");
		// After 110 further ticks the rat can be hurt again. The next hit takes the last point and
		// brings up the end screen.
		for (int i = 0; i < 110; i++) {
			this.game.tick();
		}
		assertFalse(GameOptions.showEnd);
		hit(hero);
		assertEquals(0, hero.health);
		assertTrue(GameOptions.showEnd);
	}

	@Test
	void bulletOlderThanTenSecondsLeavesAtTheNextTick() throws Exception {
		play();
		// Both bullets share a place and have no speed. Only old has its createAt moved back 11
		// seconds, past the ten seconds named in the test, so age is the only difference between
		// them. lastTickTime is also set a minute back before the tick.
		Bullet1 old = new Bullet1(950, 880, 0, 0, null);
		Bullet1 young = new Bullet1(950, 880, 0, 0, null);
		Field createAt = Enemy.class.getField("createAt");
		createAt.setAccessible(true);
		createAt.setLong(old, System.currentTimeMillis() - 11000);
		this.game.lastTickTime = System.currentTimeMillis() - 60000;
		this.game.level.enemies.add(old);
		this.game.level.enemies.add(young);
		this.game.tick();
		assertEquals(List.of(young), this.game.level.enemies);
	}

	@Test
	void backgroundsStillCoverTheScreenAfterScrollingPastOneImageWidth() {
		GameScreen screen = new GameScreen();
		// The 16000 ticks carry the backgrounds past one image width. The call to play() at tick
		// 6000 lets the later ticks run with the splash gone. The backgrounds are rendered every
		// tenth tick.
		for (int i = 1; i <= 16000; i++) {
			if (i == 6000) {
				play();
			}
			this.game.tick();
			if (i % 10 == 0) {
				this.game.backGroundA.renderMe(screen);
				this.game.backGroundB.renderMe(screen);
			}
		}
		// Both offsets must be negative, so the gap checks below test a scrolled state.
		assertTrue(this.game.backGroundA.offsetX < 0 && this.game.backGroundB.offsetX < 0);
		Arrays.fill(screen.pixels, MARKER);
		this.game.backGroundA.renderMe(screen);
		assertFalse(Arrays.stream(screen.pixels).anyMatch(p -> p == MARKER), "background A leaves a gap");
		Arrays.fill(screen.pixels, MARKER);
		this.game.backGroundB.renderMe(screen);
		// Background A must cover every pixel, while B is checked along the top row only.
		for (int x = 0; x < screen.width; x++) {
			assertTrue(screen.pixels[x] != MARKER, "background B leaves a gap at " + x);
		}
	}

	// The level as GameComponent builds it

	private static final Rectangle SMALL_RAT_BOX = new Rectangle(0, 0, 48, 30);

	/**
	 * Map position of the first cell that stands right of two ground cells and holds c.
	 */
	private static Rectangle findCellAfterGround(char c) throws Exception {
		// The map is read one line per row. Searching for ".." followed by c finds a cell of c
		// that has two ground cells to its left. (x + 2) * 48 is the pixel x of that cell, with 48
		// as the cell size the tests assume. For example, "..#" found at index 5 of row 3 gives a
		// rock at 336, 144.
		List<String> lines = new BufferedReader(new InputStreamReader(Level.class.getResourceAsStream("/level/map.txt"))).lines().collect(Collectors.toList());
		for (int y = 0; y < lines.size(); y++) {
			int x = lines.get(y).indexOf(".." + c);
			if (x >= 0) {
				return new Rectangle((x + 2) * 48, y * 48, 48, 48);
			}
		}
		throw new AssertionError("no " + c + " after ground in the map");
	}

	@Test
	void ratWalksOnGroundAndStopsAtRock() throws Exception {
		play();
		Rectangle rock = findCellAfterGround('#');
		Hero hero = this.game.hero;
		// The rat starts 90 px left of the rock, just below its top edge, and holds RIGHT for 200
		// ticks. It must cover more than 30 px of ground, yet its 48 px wide box must end at or
		// before the rock's left edge.
		hero.positionX = rock.x - 90;
		hero.positionY = rock.y + 4;
		InputKey.RIGHT.nextState = true;
		for (int i = 0; i < 200; i++) {
			this.game.tick();
		}
		assertTrue(hero.positionX > rock.x - 60, "walked on ground");
		assertTrue(hero.getPositionX() + 48 <= rock.x, "entered the rock");
	}

	@Test
	void spaceAndTheMapsEdgesBlock() {
		Level level = this.game.level;
		// 750, 880 is open ground and 0, 0 is space. A box placed at -1 on either axis, or at
		// totalWidth - 47 or totalHeight - 29, ends one pixel outside the map and is refused.
		assertTrue(level.isEntityMovableTo(750, 880, SMALL_RAT_BOX));
		assertFalse(level.isEntityMovableTo(0, 0, SMALL_RAT_BOX), "space");
		assertFalse(level.isEntityMovableTo(-1, 880, SMALL_RAT_BOX));
		assertFalse(level.isEntityMovableTo(750, -1, SMALL_RAT_BOX));
		assertFalse(level.isEntityMovableTo(level.totalWidthInPx - 47, 880, SMALL_RAT_BOX));
		assertFalse(level.isEntityMovableTo(750, level.totalHeightInPx - 29, SMALL_RAT_BOX));
	}

	@Test
	void viewPutsTheWorldWhereHeroDrawsTheRat() {
		Level level = this.game.level;
		Hero hero = this.game.hero;
		GameScreen screen = new GameScreen();
		// Three positions are tried: mid-map, near the top-left corner, and the bottom-right
		// corner where the 48 by 30 box ends at the map's edges. At each, the rat must be drawn at
		// its map position plus the view offset. At the last, the view is clamped to the map size
		// minus the 960 by 540 screen.
		int[][] positions = { { 750, 880 }, { 100, 60 }, { level.totalWidthInPx - 48, level.totalHeightInPx - 30 } };
		for (int[] position : positions) {
			hero.positionX = position[0];
			hero.positionY = position[1];
			level.tick(hero);
			hero.renderMe(screen, level, hero);
			assertEquals(hero.blitToX, position[0] + level.viewX);
			assertEquals(hero.blitToY, position[1] + level.viewY);
		}
		assertEquals(-(level.totalWidthInPx - 960), level.viewX, "far corner");
		assertEquals(-(level.totalHeightInPx - 540), level.viewY, "far corner");
	}

	@Test
	void bulletStopsAtARock() throws Exception {
		play();
		Rectangle rock = findCellAfterGround('#');
		// The bullet starts 60 px left of the rock with an x speed of 2 and no y speed. After 40
		// ticks it must be gone, and its right side, 18 px past its x, must not reach into the
		// rock.
		Bullet1 bullet = new Bullet1(rock.x - 60, rock.y + 10, 2, 0, null);
		this.game.level.enemies.add(bullet);
		for (int i = 0; i < 40; i++) {
			this.game.tick();
		}
		assertTrue(this.game.level.enemies.isEmpty());
		assertTrue(bullet.getPositionX() + 18 <= rock.x);
	}

	@Test
	void mapHoldsEveryEnemyAndFoodEnoughToWin() {
		int small = 0;
		int medium = 0;
		int all = 0;
		Set<Class<?>> kinds = new HashSet<Class<?>>();
		for (Enemy enemy : this.game.level.enemies) {
			kinds.add(enemy.getClass());
			// The small rat's own food must reach 26, what the small and medium rats can eat
			// together 150, and all enemies 300, matching the thresholds in the eating test.
			small += HeroTier.SMALL_RAT.equals(enemy.eatableBy) ? enemy.worthHunger : 0;
			medium += HeroTier.MEDIUM_RAT.equals(enemy.eatableBy) ? enemy.worthHunger : 0;
			all += enemy.worthHunger;
		}
		assertEquals(Set.of(Human.class, Kitten.class, City.class, House.class, Soldier1.class, Tank1.class), kinds);
		assertTrue(small >= 26, "small rat's food " + small);
		assertTrue(small + medium >= 150, "medium rat's food " + (small + medium));
		assertTrue(all >= 300, "all food " + all);
	}
}
