package de.lanlelix.ludum.dare.ld23.sound;

import de.lanlelix.ludum.dare.ld23.sound.SoundEngine.Volume;
import de.lanlelix.ludum.dare.ld23.util.DebugLogger;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.FloatControl;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineEvent.Type;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;

/**
 * Wraps one preloaded Clip with its gain setting and an optional loop that restarts it after each
 * stop.
 */
public class SoundEffect {

	private final Clip clip;

	private final String fullPath;

	private boolean loop;

	private volatile boolean playing = false;

	private Volume volume;


	/**
	 * Creates an effect without a clip, used by mock implementations.
	 */
	protected SoundEffect() {
		this.fullPath = null;
		this.clip = null;
	}


	/**
	 * Loads the whole resource into an open Clip up front so later play() calls only rewind and
	 * start.
	 */
	public SoundEffect(String fileFullPath, Volume volume, boolean toLoop) throws LineUnavailableException,
		IOException, UnsupportedAudioFileException {

		this.volume = volume;
		this.loop = toLoop;

		fullPath = fileFullPath;
		try (InputStream is = SoundEffect.class.getResourceAsStream(fileFullPath);
			AudioInputStream audioIn = AudioSystem.getAudioInputStream(new BufferedInputStream(is))) {
			clip = AudioSystem.getClip();
			clip.open(audioIn);
		}

		// Gain can only be set once the clip is open, so this must follow clip.open.
		adjustVolume();

		// Restarts looping clips once they stop while still playing
		clip.addLineListener(new LineListener() {

			@Override
			public void update(LineEvent event) {
				Type type = event.getType();
				DebugLogger.logInfo(fullPath + " changed to " + type);
				// A STOP event fires both when the clip runs out and on stop(); the playing flag
				// tells them apart, since stop() clears it.
				if (Type.STOP.equals(type)) {
					if (playing) {
						if (loop) {
							play();
						}
					}
				}
			}
		});

	}


	/**
	 * MEDIUM and MUTE leave the mixer gain untouched; only LOW and HIGH change it, by a fixed 8 dB
	 * each way.
	 */
	private void adjustVolume() {
		if (Volume.LOW.equals(volume)) {
			FloatControl gainControl = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
			gainControl.setValue(-8f); // Reduce volume by 8 decibels.
		}
		if (Volume.HIGH.equals(volume)) {
			FloatControl gainControl = (FloatControl) clip.getControl(FloatControl.Type.MASTER_GAIN);
			gainControl.setValue(8f); // Raise volume by 8 decibels.
		}
	}


	/**
	 * Marks the effect playing before starting so a looping clip keeps restarting from its STOP
	 * events.
	 */
	public void play() {
		playing = true;
		SoundEngine.getInstance().playSound(clip);
	}


	public void stop() {
		// Playing is cleared before the clip stops, so the listener sees the STOP as wanted and
		// does not restart a looping clip.
		playing = false;
		clip.stop();
	}
}
