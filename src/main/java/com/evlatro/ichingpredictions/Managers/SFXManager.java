package com.evlatro.ichingpredictions.Managers;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;

/**
 * Background music and sound effects. Everything loads the first time the class is used, so
 * ResourceManager.setup must have run before that.
 */
public class SFXManager {
	//----------------------------------------------------------
	//INSTANCIA
	//----------------------------------------------------------
	private static final SFXManager INSTANCE = new SFXManager();

	//----------------------------------------------------------
	//VARIABLES
	//----------------------------------------------------------
	private Music mMusic;
	private Sound mTicSound;
	private boolean mMusicMuted = false;
	private boolean mSoundMuted = false;

	//----------------------------------------------------------
	//CONSTRUCTOR
	//----------------------------------------------------------
	private SFXManager() {
		// Todos los sonidos estan en assets/sfx/
		MusicFactory.setAssetBasePath("sfx/");
		SoundFactory.setAssetBasePath("sfx/");
		try {
			mMusic = MusicFactory.createMusicFromAsset(ResourceManager.getEngine().getMusicManager(), ResourceManager.getActivity(), "music.wav");
			ResourceManager.clickSound = SoundFactory.createSoundFromAsset(ResourceManager.getEngine().getSoundManager(), ResourceManager.getActivity(), "click.wav");
			mTicSound = SoundFactory.createSoundFromAsset(ResourceManager.getEngine().getSoundManager(), ResourceManager.getActivity(), "tic.wav");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		// La musica suena en bucle desde el inicio
		mMusic.setLooping(true);
		mMusic.play();
	}

	//----------------------------------------------------------
	//MUSICA
	//----------------------------------------------------------
	public static boolean isMusicMuted() {
		return INSTANCE.mMusicMuted;
	}

	/**
	 * Muting pauses the music; unmuting resumes it where it stopped.
	 */
	public static void toggleMusicMuted() {
		INSTANCE.mMusicMuted = !INSTANCE.mMusicMuted;
		if (INSTANCE.mMusicMuted) {
			INSTANCE.mMusic.pause();
		} else {
			INSTANCE.mMusic.resume();
		}
	}

	//----------------------------------------------------------
	//SONIDOS
	//----------------------------------------------------------
	public static boolean isSoundMuted() {
		return INSTANCE.mSoundMuted;
	}

	/**
	 * While muted, playClick and playTic play nothing.
	 */
	public static void toggleSoundMuted() {
		INSTANCE.mSoundMuted = !INSTANCE.mSoundMuted;
		// El tic puede repetirse (loopCount), asi que se corta; el clic del propio boton se deja
		// terminar.
		if (INSTANCE.mSoundMuted) {
			INSTANCE.mTicSound.stop();
		}
	}

	public static void playClick(final float pRate, final float pVolume) {
		if (INSTANCE.mSoundMuted) {
			return;
		}
		ResourceManager.clickSound.setRate(pRate);
		ResourceManager.clickSound.setVolume(pVolume);
		ResourceManager.clickSound.play();
	}

	public static void playTic(final int pLoopCount, final float pRate, final float pVolume) {
		if (INSTANCE.mSoundMuted) {
			return;
		}
		INSTANCE.mTicSound.setLoopCount(pLoopCount);
		INSTANCE.mTicSound.setRate(pRate);
		INSTANCE.mTicSound.setVolume(pVolume);
		INSTANCE.mTicSound.play();
	}
}
