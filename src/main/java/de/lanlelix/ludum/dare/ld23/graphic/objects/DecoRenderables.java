/*
 * Holds one DecoRenderable, placed at (750, 750) with 14-by-20 frames that advance every 18 ticks,
 * and passes renderMe and tick straight through to it.
 */
package de.lanlelix.ludum.dare.ld23.graphic.objects;

import de.lanlelix.ludum.dare.ld23.GameScreen;
import de.lanlelix.ludum.dare.ld23.level.Level;

/**
 * Decorative props without direct interaction, such as the crash site
 */
public class DecoRenderables extends de.lanlelix.ludum.dare.ld23.graphic.Renderable {

	private final DecoRenderable crashSite = new DecoRenderable(750, 750, "/deco/crash.png", 14, 20, 18);

	public DecoRenderables() {

	}

	@Override
	public void renderMe(GameScreen screen, Level level, Hero hero) {
		crashSite.renderMe(screen,level,hero);
	}

	public void tick() {
		crashSite.tick();
	}

}
