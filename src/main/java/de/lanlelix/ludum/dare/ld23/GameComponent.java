/*
 * Runs the game as one lazily built canvas. getInstance creates it and calls init, which builds
 * the hero, level, backgrounds, overlays and screen bitmap and starts music. start makes the
 * buffer strategy and a render thread; run schedules tick on a Timer every 10 ms and loops
 * rendering at about 20 ms per frame. The GameOptions flags choose splash, win, end or play for
 * both tick and render. tick runs on the timer thread and render on the render thread, and both
 * touch level.enemies. restart stops both, then runs init again on the same instance.
 */
package de.lanlelix.ludum.dare.ld23;

import de.lanlelix.ludum.dare.ld23.control.InputHandler;
import de.lanlelix.ludum.dare.ld23.control.InputKey;
import de.lanlelix.ludum.dare.ld23.graphic.objects.BackGroundA;
import de.lanlelix.ludum.dare.ld23.graphic.objects.BackGroundB;
import de.lanlelix.ludum.dare.ld23.graphic.objects.DecoRenderables;
import de.lanlelix.ludum.dare.ld23.graphic.objects.Hero;
import de.lanlelix.ludum.dare.ld23.graphic.objects.enemies.Enemy;
import de.lanlelix.ludum.dare.ld23.graphic.ui.End;
import de.lanlelix.ludum.dare.ld23.graphic.ui.HealthBar;
import de.lanlelix.ludum.dare.ld23.graphic.ui.HungerBar;
import de.lanlelix.ludum.dare.ld23.graphic.ui.Splash;
import de.lanlelix.ludum.dare.ld23.graphic.ui.Win;
import de.lanlelix.ludum.dare.ld23.level.Level;
import de.lanlelix.ludum.dare.ld23.sound.SoundEngine;
import de.lanlelix.ludum.dare.ld23.util.BitmapFill;
import de.lanlelix.ludum.dare.ld23.util.CheapColor;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferStrategy;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.JFrame;

public class GameComponent extends Canvas implements Runnable {

	private static final long serialVersionUID = 1L;

	/**
	 * Base 160x90 size; times SCALE 6 it gives the 960x540 used for the canvas and for the screen
	 * bitmap.
	 */
	public static final int GAME_SMALL_WIDTH = 160;
	public static final int GAME_SMALL_HEIGHT = 90;

	public static final int SCALE = 6;
	public static final int GAME_SCALED_WIDTH = GAME_SMALL_WIDTH * SCALE;
	public static final int GAME_SCALED_HEIGHT = GAME_SMALL_HEIGHT * SCALE;

	private static final long TICKS_PER_SECOND = 100;
	/**
	 * 1000 / 100 = 10 ms, the timer period between ticks.
	 */
	private static final long TIME_PER_TICK = 1000 / TICKS_PER_SECOND;

	SoundEngine soundEngine;

	private Thread renderThread;
	/**
	 * Volatile because start, stop and restart write it from other threads while the render loop
	 * reads it.
	 */
	private volatile boolean running = true;

	private GameScreen screen;

	private Timer timer;

	private static GameComponent gameComponent;

	public static long tickCount = 0;
	long lastTickTime = System.currentTimeMillis();

	/**
	 * Used by countFrames to measure fps over each block of 100 frames.
	 */
	long lastRenderTime;
	long frameCounter;
	long fps;

	Hero hero;
	BackGroundA backGroundA;
	BackGroundB backGroundB;
	Level level;
	HealthBar healthBar;
	Splash splash;
	HungerBar hungerBar;
	DecoRenderables decoRenderables;
	End end;
	Win win;

	/**
	 * Not synchronized, so the first call must finish before other threads use the instance; init
	 * runs only here and in restart.
	 */
	public static GameComponent getInstance() {
		if (gameComponent == null) {
			gameComponent = new GameComponent();
			gameComponent.init();
		}
		return gameComponent;
	}

	/**
	 * The frame must be visible before start, because createBufferStrategy needs a displayable
	 * canvas; pack then sizes the frame to the canvas's 960x540 preferred size.
	 */
	public static void main(String[] args) {
		JFrame frame = new JFrame("LudumDareGame");

		GameComponent gameComponent = GameComponent.getInstance();

		frame.setLocation(3, 3);
		frame.setIgnoreRepaint(true);
		frame.setLayout(new BorderLayout());
		frame.add(gameComponent, BorderLayout.CENTER);
		frame.setResizable(false);
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		frame.setVisible(true);
		frame.setSize(GAME_SCALED_WIDTH, GAME_SCALED_HEIGHT);
		frame.pack();

		gameComponent.start();
	}

	/**
	 * Replaces every game object with a new one and resets GameOptions to the splash, so calling
	 * it again discards all previous game state.
	 */
	public void init() {
		lastRenderTime = System.currentTimeMillis();
		frameCounter = 0;
		fps = 0;

		hero = new Hero();
		backGroundA = new BackGroundA();
		backGroundB = new BackGroundB();
		level = new Level();

		healthBar = new HealthBar();
		end = new End();
		splash = new Splash();
		decoRenderables = new DecoRenderables();
		hungerBar = new HungerBar();

		GameOptions.init();
		screen = new GameScreen();

		win = new Win();

		running = true;

		SoundEngine.getInstance().init();
		SoundEngine.getInstance().song1.play();
	}

	/**
	 * The buffer strategy must exist before the thread starts, because run uses getBufferStrategy
	 * without a null check.
	 */
	public void start() {
		System.out.println("START");
		running = true;
		checkAndForceBufferStrategy();
		requestFocus();
		createThread();
	}

	public void stop() {
		running = false;
		timer.cancel();
	}

	public boolean isRunning() {
		return running;
	}

	private void createThread() {
		renderThread = new Thread(this);
		renderThread.setPriority(Thread.MAX_PRIORITY);
		renderThread.start();

	}

	/**
	 * Three buffers, created only once, so later start calls reuse the existing strategy.
	 */
	private void checkAndForceBufferStrategy() {
		BufferStrategy bs = this.getBufferStrategy();
		if (bs == null) {
			this.createBufferStrategy(3);
		}
	}

	/**
	 * Fixes the canvas at the scaled size; key events go to an InputHandler that updates the
	 * shared InputKey states.
	 */
	public GameComponent() {

		setPreferredSize(new Dimension(GAME_SCALED_WIDTH, GAME_SCALED_HEIGHT));
		setMinimumSize(new Dimension(GAME_SCALED_WIDTH, GAME_SCALED_HEIGHT));
		setMaximumSize(new Dimension(GAME_SCALED_WIDTH, GAME_SCALED_HEIGHT));

		addKeyListener(new InputHandler());

	}

	@Override
	public void run() {
		// Each run creates its own Timer, since a cancelled Timer cannot take new tasks; an
		// exception rethrown here ends the timer thread and all further ticks.
		timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					tick();
				} catch (Exception e) {
					e.printStackTrace();
					throw new RuntimeException("Error in GameLoop!", e);
				}
			}
		}, 0, TIME_PER_TICK);

		// This local shadows the field of the same name; the field is the one countFrames uses.
		long lastRenderTime = System.currentTimeMillis();

		while (isRunning()) {
			BufferStrategy bs = this.getBufferStrategy();

			Graphics g = bs.getDrawGraphics();

			render(g);

			try {
				long t = System.currentTimeMillis();
				// Target frame time is 1000 / (100 / 2) = 20 ms; if rendering took 5 ms the loop
				// sleeps 15 ms, giving about 50 frames per second.
				long sleepTimeInMs = (1000 / (TICKS_PER_SECOND / 2)) - (t - lastRenderTime);
				if (sleepTimeInMs > 0) {
					Thread.sleep(sleepTimeInMs);
				}
				lastRenderTime = System.currentTimeMillis();
			} catch (InterruptedException e) {
				e.printStackTrace();
			}

			// When the buffer contents were lost, the frame is neither shown nor counted.
			if (!bs.contentsLost()) {

				g.dispose();

				bs.show();

				countFrames();
			}
		}
	}

	/**
	 * State priority is splash, then win, then end, then play; in play everything is drawn back to
	 * front so the hero and bars end up on top.
	 */
	private void render(Graphics g) {

		if (GameOptions.showSplash) {
			backGroundA.renderMe(screen);
			splash.renderMe(screen);
			screen.drawScreen(this, g);
		} else if (GameOptions.showWin) {
			win.renderMe(screen);
			screen.drawScreen(this, g);
		} else if (GameOptions.showEnd) {
			end.renderMe(screen);
			screen.drawScreen(this, g);
		} else {

			BitmapFill.fillRectangle(screen, 0, 0, screen.width, screen.height, CheapColor.BLACK);

			backGroundA.renderMe(screen);
			backGroundB.renderMe(screen);
			level.renderMe(screen, hero);

			// Iterates over a copy because the timer thread adds and removes enemies in tick while
			// this runs.
			List<Enemy> toRender = new ArrayList<Enemy>(level.enemies);

			for (Enemy enemy : toRender) {
				enemy.renderMe(screen, level, hero);
			}
			decoRenderables.renderMe(screen, level, hero);

			hero.renderMe(screen, level, hero);
			healthBar.renderMe(screen, level, hero);
			hungerBar.renderMe(screen, level, hero);

			screen.drawScreen(this, g);
		}
	}

	/**
	 * Every 100 frames fps = 100 * 1000 / elapsed ms; 100 frames in 2000 ms gives 50.
	 */
	private void countFrames() {
		frameCounter++;
		if (frameCounter % TICKS_PER_SECOND == 0) {
			fps = (TICKS_PER_SECOND * 1000) / (System.currentTimeMillis() - lastRenderTime);
			lastRenderTime = System.currentTimeMillis();
		}
	}

	void tick() {
		tickCount++;
		lastTickTime = System.currentTimeMillis();

		InputKey.tickAllKeys();

		// The 250 ms sleep blocks the timer thread, so a held F11 toggles about every 260 ms
		// rather than every tick.
		if (InputKey.SOUND.isDown) {
			SoundEngine.muteOrUnmute();
			try {
				Thread.sleep(250);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// Splash, win and end each return early, so the hero, level and enemies stay frozen while
		// an overlay is shown.
		if (GameOptions.showSplash) {
			splash.tick();
			backGroundA.offsetX -= .2;
			return;
		}

		if (GameOptions.showWin) {
			win.tick();
			return;
		}

		if (GameOptions.showEnd) {
			end.tick();
			return;
		}

		// Parallax: B moves 0.1 per tick (10 per second), A 0.02 (2 per second).
		backGroundB.offsetX -= .1; 
		backGroundA.offsetX -= .02;
		hero.tick(level); 

		level.tick(hero);

		decoRenderables.tick();

		// Removals are collected and applied after the loop, because removing from level.enemies
		// while the for-each runs over it would break the iteration.
		List<Enemy> enemiesToRemove = new ArrayList<Enemy>();
		for (Enemy enemy : level.enemies) {

			enemy.tick(level, hero);

			// On contact an edible enemy is eaten and removed; otherwise the hero takes damage, an
			// uneatable enemy is also removed, and health is checked.
			if (hero.intersectsWithEnemy(enemy)) {
				if (hero.canEat(enemy)) {
					hero.eat(enemy);
					enemiesToRemove.add(enemy);
				} else {
					hero.hitBy(enemy);
					if (enemy.eatableBy == null) {
						enemiesToRemove.add(enemy);
					}
					checkHeroHealth(hero);
				}
			}

			if (enemy.eatableBy == null) {
				// Uneatable enemies expire 10 seconds after they were created.
				if (lastTickTime - enemy.createAt > 10000) {
					enemiesToRemove.add(enemy);
				} else if (enemy.toRemove) {
					enemiesToRemove.add(enemy);
				}
			}
		}

		for (Enemy enemy : enemiesToRemove) {
			level.enemies.remove(enemy);
		}

		// Enemies spawned during this tick join after the removals, so their first tick comes on
		// the next call.
		for (Enemy enemy : level.newEnemies) {
			level.enemies.add(enemy);
		}

		level.newEnemies.clear();
	}

	/**
	 * Only a health of exactly 0 ends the game, and only when CAN_DIE; it is checked only right
	 * after a hit.
	 */
	private void checkHeroHealth(Hero hero) {

		if (hero.health == 0) {
			if (GameOptions.CAN_DIE) {
				GameOptions.showEnd = true;
			}
		}
	}

	/**
	 * Stops ticking and rendering, waits for the old render loop to end, then resets all state and
	 * starts a new render thread.
	 */
	public static void restart() {
		GameComponent.getInstance().timer.cancel();
		GameComponent.getInstance().running = false;
		try {
			GameComponent.getInstance().renderThread.join();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// init resets GameOptions to the splash; createThread is used instead of start, so the
		// existing buffer strategy is kept.
		GameComponent.getInstance().init();
		GameComponent.getInstance().createThread();
	}

}
