/*
 * Hosts the shared game canvas in an applet, centred in a border layout, and passes the applet's
 * start and stop calls on to it, resetting sound before stopping.
 */
package de.lanlelix.ludum.dare.ld23;

import de.lanlelix.ludum.dare.ld23.sound.SoundEngine;

import java.applet.Applet;
import java.awt.BorderLayout;

public class GameApplet extends Applet {

    private static final long serialVersionUID = 1L;

    private GameComponent game = GameComponent.getInstance(); 

    public void init() {
        setLayout(new BorderLayout());
        add(game, BorderLayout.CENTER);
    }

    public void start() {
        game.start();
    }

    public void stop() {
        SoundEngine.getInstance().init();
        game.stop();
    }
}
