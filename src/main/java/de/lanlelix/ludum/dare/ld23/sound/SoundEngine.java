/*
 * Lazily builds one shared engine that holds the game's preloaded sound effects and plays their
 * clips unless it is muted or music is turned off in GameOptions. When loading fails, getInstance
 * or init replace the shared instance with a SoundEngineMock whose effects do nothing.
 */
package de.lanlelix.ludum.dare.ld23.sound;

import de.lanlelix.ludum.dare.ld23.GameOptions;
import de.lanlelix.ludum.dare.ld23.util.DebugLogger;

import java.io.IOException;

import javax.sound.sampled.Clip;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

public class SoundEngine {

	private volatile static SoundEngine soundEngine;

	public static enum Volume {
		MUTE, LOW, MEDIUM, HIGH
	};

	/**
	 * Engine-wide setting that playSound checks, separate from the gain volume each effect is
	 * given.
	 */
	public Volume volume = Volume.LOW;

	public SoundEffect nomSound;

	public SoundEffect bulletSound;

	public SoundEffect enterSound;

	public SoundEffect hitSound;

	public SoundEffect upSound;

	public SoundEffect song1;


	public void init() {
		// Stop all
		try {
			nomSound.stop();
			bulletSound.stop();
			song1.stop();
			enterSound.stop();
			hitSound.stop();
			upSound.stop();
		} catch (Exception e) {
			// A failed constructor leaves the effect fields null, so a stop call throws here and
			// the mock replaces the shared instance.
			System.out.println("MOCKING SOUND ENGINE IN INIT!");
			soundEngine = new SoundEngineMock();
		}

		try {
			Thread.sleep(50);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}


	public static SoundEngine getInstance() {
		try {
			if (soundEngine == null) {
				DebugLogger.logInfoWithTimeAndThread("Creating SoundEngine...");
				soundEngine = new SoundEngine();
				DebugLogger.logInfoWithTimeAndThread("SoundEngine created.");
			}
		} catch (Throwable e) {
			e.printStackTrace();
			System.out.println("MOCKING SOUND ENGINE GET_INSTANCE!");
			soundEngine = new SoundEngineMock();
		}
		return soundEngine;
	}


	protected SoundEngine() {
		try {
			nomSound = new SoundEffect("/sound/nom.wav", Volume.LOW, false);
			bulletSound = new SoundEffect("/sound/bullet.wav", Volume.LOW, false);
			song1 = new SoundEffect("/sound/song.wav", Volume.LOW, true);
			enterSound = new SoundEffect("/sound/enter.wav", Volume.MEDIUM, false);
			hitSound = new SoundEffect("/sound/hit.wav", Volume.MEDIUM, false);
			upSound = new SoundEffect("/sound/up.wav", Volume.MEDIUM, false);

		} catch (LineUnavailableException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (UnsupportedAudioFileException | IllegalArgumentException e) {
			e.printStackTrace();
		}
	}


	public static void muteOrUnmute() {
		// Volume is set before play, because playSound ignores clips while muted.
		if (Volume.MUTE.equals(getInstance().volume)) {
			getInstance().volume = Volume.LOW;
			getInstance().song1.play();
		} else {
			getInstance().volume = Volume.MUTE;
			getInstance().song1.stop();
		}
	}


	public boolean isMuted() {
		return volume == Volume.MUTE;
	}


	/**
	 * Restarts the clip from its first frame, stopping it first if it is running, so repeated
	 * calls replay the sound rather than overlap.
	 */
	public void playSound(Clip clip) {
		if (!isMuted() && GameOptions.playMusic) {
			if (clip.isRunning()) {
				clip.stop();
			}
			clip.setFramePosition(0);
			clip.start();
		}
	}
}
