/*
 * Plays a looping animation for a decoration at a fixed position. Scaled frames are read from
 * column 0 down the lines. tick advances currentFrame every ticksPerAnimation game ticks, and
 * renderMe draws the current frame shifted by the level's view offset.
 */
package de.lanlelix.ludum.dare.ld23.graphic.objects;

import de.lanlelix.ludum.dare.ld23.GameComponent;
import de.lanlelix.ludum.dare.ld23.GameScreen;
import de.lanlelix.ludum.dare.ld23.graphic.Bitmap;
import de.lanlelix.ludum.dare.ld23.graphic.ImageLoader;
import de.lanlelix.ludum.dare.ld23.graphic.Sprite;
import de.lanlelix.ludum.dare.ld23.level.Level;

public class DecoRenderable extends de.lanlelix.ludum.dare.ld23.graphic.Renderable {
	private final Sprite sprite;
	private final int positionX;
	private final int positionY;
	private int ticksPerAnimation = 10;
	private int currentFrame = 0;

	/**
	 * Frames are scaled by the game's SCALE. Frames are taken from column 0, stacked as lines.
	 */
	public DecoRenderable(final int posX, final int posY, final String filePath, final int width, final int height, final int ticksPerAnimation) {
		sprite = ImageLoader.loadScaledSprite(filePath, width, height, GameComponent.SCALE);
		this.positionX = posX;
		this.positionY = posY;
		this.ticksPerAnimation = ticksPerAnimation;
	}

	@Override
	public void renderMe(GameScreen screen, final Level level, final Hero hero) {
		// Adds the level's viewX and viewY to the stored position to get the screen position to
		// blit to.
		final int blitToX = positionX + level.viewX;
		final int blitToY = positionY + level.viewY;
		screen.blit(getCurrentBitmapFrame(), blitToX, blitToY);
	}

	private Bitmap getCurrentBitmapFrame() {
		return sprite.getBitmapDirect(0,currentFrame);
	}

	public void tick() {
		// Driven by the global tickCount, so with 18 each frame lasts 18 ticks; a value of zero
		// would throw ArithmeticException.
		if(GameComponent.tickCount % ticksPerAnimation == 0){
			increaseFrame();
		}
	}

	private void increaseFrame() {
		currentFrame++;
		// Wraps after the last line: with 3 lines the frames go 0, 1, 2, 0.
		if(currentFrame >= sprite.lines){
			currentFrame = 0;
		}
	}

}
