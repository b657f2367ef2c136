/*
 * Full-size bitmap whose pixel array is the int buffer of an ARGB BufferedImage, so pixel writes
 * from the renderables change the image that drawScreen puts on the canvas.
 */
package de.lanlelix.ludum.dare.ld23;

import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;
import de.lanlelix.ludum.dare.ld23.util.BitmapFill;
import de.lanlelix.ludum.dare.ld23.util.CheapColor;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;

public class GameScreen extends Bitmap {

	public BufferedImage bufferedImage;

	public GameScreen() {
		super(GameComponent.GAME_SCALED_WIDTH, GameComponent.GAME_SCALED_HEIGHT);
		bufferedImage = new BufferedImage(GameComponent.GAME_SCALED_WIDTH, GameComponent.GAME_SCALED_HEIGHT, BufferedImage.TYPE_INT_ARGB);
		// pixels shares the raster's backing array; replacing either breaks the link between
		// drawing and display.
		pixels = ((DataBufferInt) bufferedImage.getRaster().getDataBuffer()).getData();
	}

	public void clear() {
		BitmapFill.fillRectangle(this, 0, 0, width, height, CheapColor.BLACK);
	}

	public void drawScreen(Canvas canvas, Graphics g) {
		g.setColor(Color.BLACK);
		g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
		// Centres the image: on a 1000x600 canvas it shifts by (20, 30), and the margins stay
		// black from the fill.
		g.translate((canvas.getWidth() - GameComponent.GAME_SCALED_WIDTH) / 2, (canvas.getHeight() - GameComponent.GAME_SCALED_HEIGHT) / 2);
		g.clipRect(0, 0, GameComponent.GAME_SCALED_WIDTH, GameComponent.GAME_SCALED_HEIGHT);
		g.drawImage(bufferedImage, 0, 0, GameComponent.GAME_SCALED_WIDTH, GameComponent.GAME_SCALED_HEIGHT, null);
	}
}
