package de.lanlelix.ludum.dare.ld23.level;

import de.lanlelix.ludum.dare.ld23.GameComponent;
import de.lanlelix.ludum.dare.ld23.GameScreen;
import de.lanlelix.ludum.dare.ld23.graphic.ImageLoader;
import de.lanlelix.ludum.dare.ld23.graphic.Sprite;
import de.lanlelix.ludum.dare.ld23.graphic.Tile;
import de.lanlelix.ludum.dare.ld23.graphic.objects.Hero;
import de.lanlelix.ludum.dare.ld23.graphic.objects.enemies.City;
import de.lanlelix.ludum.dare.ld23.graphic.objects.enemies.Enemy;
import de.lanlelix.ludum.dare.ld23.graphic.objects.enemies.House;
import de.lanlelix.ludum.dare.ld23.graphic.objects.enemies.Human;
import de.lanlelix.ludum.dare.ld23.graphic.objects.enemies.Kitten;
import de.lanlelix.ludum.dare.ld23.graphic.objects.enemies.Soldier1;
import de.lanlelix.ludum.dare.ld23.graphic.objects.enemies.Tank1;

import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The planet: its map, read from /level/map.txt with one character a cell, the tiles, the enemies
 * and the view that follows the hero. Cells without a tile are space, which nothing may enter.
 */
public class Level {

	/**
	 * One map character covers an 8 pixel tile scaled by SCALE; the tests take a cell as 48
	 * pixels.
	 */
	private static final int CELL_SIZE = 8 * GameComponent.SCALE;

	/**
	 * Tile kinds in the order of their cells in /level/tiles.png; only ground is walkable.
	 */
	private static final String TILE_CHARS = ".#~";

	/**
	 * Human, kitten, city, house, soldier and tank, each standing on ground.
	 */
	private static final String ENEMY_CHARS = "hkcost";

	public int totalWidthInPx;
	public int totalHeightInPx;

	public int viewX = 0;
	public int viewY = 0;

	/**
	 * Copied by the render thread while the tick thread changes it.
	 */
	public List<Enemy> enemies = new CopyOnWriteArrayList<Enemy>();
	public List<Enemy> newEnemies = new ArrayList<Enemy>();

	private final Tile[][] tiles;

	public Level() {
		final List<String> lines = readMap("/level/map.txt");
		final Sprite sheet = ImageLoader.loadSprite("/level/tiles.png", 8, 8);
		int columns = 0;
		for (String line : lines) {
			columns = Math.max(columns, line.length());
		}
		// Indexed [x][y]. Every line gets as many columns as the longest, so cells past a short
		// line's end stay null, which is space.
		this.tiles = new Tile[columns][lines.size()];
		this.totalWidthInPx = columns * CELL_SIZE;
		this.totalHeightInPx = lines.size() * CELL_SIZE;

		for (int y = 0; y < lines.size(); y++) {
			final String line = lines.get(y);
			for (int x = 0; x < line.length(); x++) {
				final char c = line.charAt(x);
				// Any character outside TILE_CHARS and ENEMY_CHARS yields -1 and leaves the cell
				// null, as space.
				int kind = TILE_CHARS.indexOf(c);
				if (ENEMY_CHARS.indexOf(c) >= 0) {
					// An enemy's cell gets ground under it, so the enemy's own cell is walkable.
					kind = 0;
					// The enemy starts at the top left corner of its cell.
					this.enemies.add(createEnemy(c, x * CELL_SIZE, y * CELL_SIZE));
				}
				if (kind >= 0) {
					final Rectangle rectangle = new Rectangle(x * CELL_SIZE, y * CELL_SIZE, CELL_SIZE, CELL_SIZE);
					// kind is also the tile's column in the sheet; only ground, kind 0, is
					// walkable.
					this.tiles[x][y] = new Tile(sheet.getBitmapDirect(kind, 0), kind == 0, c, rectangle, GameComponent.SCALE);
				}
			}
		}
	}

	private static List<String> readMap(String path) {
		final List<String> lines = new ArrayList<String>();
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(Level.class.getResourceAsStream(path), StandardCharsets.UTF_8))) {
			for (String line = reader.readLine(); line != null; line = reader.readLine()) {
				lines.add(line);
			}
		} catch (IOException e) {
			// A failed read stops construction, so a Level never exists with a partial map.
			throw new RuntimeException("Couldn't load map! [path=" + path + "]", e);
		}
		return lines;
	}

	private static Enemy createEnemy(char c, int x, int y) {
		switch (c) {
		case 'h':
			return new Human(x, y);
		case 'k':
			return new Kitten(x, y);
		case 'c':
			return new City(x, y);
		case 'o':
			return new House(x, y);
		case 's':
			return new Soldier1(x, y);
		// Only reached for 't', because createEnemy is called only for characters in ENEMY_CHARS.
		default:
			return new Tank1(x, y);
		}
	}

	/**
	 * Keeps the hero where Hero draws him, until the view meets the map's edges.
	 */
	public void tick(Hero hero) {
		// Clamped between the right edge and 0; e.g. a 960 wide view on a 4800 wide map keeps
		// viewX within -3840..0.
		this.viewX = Math.min(0, Math.max(GameComponent.GAME_SCALED_WIDTH - this.totalWidthInPx, Hero.HERO_PIXEL_X_LEFT - hero.getPositionX()));
		this.viewY = Math.min(0, Math.max(GameComponent.GAME_SCALED_HEIGHT - this.totalHeightInPx, Hero.HERO_PIXEL_Y_TOP - hero.getPositionY()));
	}

	public void renderMe(GameScreen screen, Hero hero) {
		final int offsetX = this.viewX;
		final int offsetY = this.viewY;
		// viewX and viewY are never positive, so the first cell index is never negative. E.g.
		// offsetX -100 with 48 pixel cells draws columns 2 through 22 on a 960 wide screen.
		final int lastX = Math.min(this.tiles.length - 1, (screen.width - offsetX) / CELL_SIZE);
		final int lastY = Math.min(this.tiles[0].length - 1, (screen.height - offsetY) / CELL_SIZE);
		for (int x = -offsetX / CELL_SIZE; x <= lastX; x++) {
			for (int y = -offsetY / CELL_SIZE; y <= lastY; y++) {
				final Tile tile = this.tiles[x][y];
				if (tile != null) {
					screen.blit(tile.bitmap, tile.rectangle.x + offsetX, tile.rectangle.y + offsetY);
				}
			}
		}
	}

	/**
	 * True when the box, moved by x and y, lies inside the map and touches only walkable tiles.
	 */
	public boolean isEntityMovableTo(float x, float y, Rectangle box) {
		final Rectangle moved = new Rectangle((int) x + box.x, (int) y + box.y, box.width, box.height);
		// The bounds check must come first, since the cell loops below index tiles without checks.
		if (moved.x < 0 || moved.y < 0 || moved.x + moved.width > this.totalWidthInPx || moved.y + moved.height > this.totalHeightInPx) {
			return false;
		}
		// The -1 makes the right edge exclusive; e.g. x 40 and width 48 cover pixels 40..87, so
		// cells 0 and 1.
		for (int cellX = moved.x / CELL_SIZE; cellX <= (moved.x + moved.width - 1) / CELL_SIZE; cellX++) {
			for (int cellY = moved.y / CELL_SIZE; cellY <= (moved.y + moved.height - 1) / CELL_SIZE; cellY++) {
				final Tile tile = this.tiles[cellX][cellY];
				// && binds before ||: space blocks whether or not it is touched, and rock blocks
				// only where it intersects the box.
				if (tile == null || !tile.isWalkable() && tile.isIntersecting(moved)) {
					return false;
				}
			}
		}
		return true;
	}
}
