/*
 * Engine whose effects and init do nothing.
 */
package de.lanlelix.ludum.dare.ld23.sound;

public class SoundEngineMock extends SoundEngine {

	/**
	 * The base constructor runs first and tries to load the real clips before these no-op effects
	 * overwrite the fields.
	 */
	public SoundEngineMock() {
		nomSound = new SoundEffectMock();
		bulletSound = new SoundEffectMock();
		enterSound = new SoundEffectMock();
		hitSound = new SoundEffectMock();
		upSound = new SoundEffectMock();
		song1 = new SoundEffectMock();
	}


	@Override
	public void init() {
		// nothing to do
	}

	public static class SoundEffectMock extends SoundEffect {

		@Override
		public void play() {
		}


		@Override
		public void stop() {
		}
	}
}
