/*
 * Checks the music and sound toggles on the main menu and the coin scene. SFXManager's private
 * singleton fields are read by reflection to see the music state and the tic sound's play count.
 * Tile indexes record each toggle's state. Play counts show which taps and coin contacts made
 * noise while sound was muted.
 */
package com.evlatro.ichingpredictions.Managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.evlatro.ichingpredictions.GameTestBase;
import com.evlatro.ichingpredictions.Input.GrowToggleButton;

import java.lang.reflect.Field;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundTest extends GameTestBase {

    @Test
    public void musicAndSoundTogglesOnEveryScreen() throws Exception {
        Music music = (Music) sfx("mMusic");
        Sound tic = (Sound) sfx("mTicSound");
        // Music is already playing on the menu.
        assertTrue(music.isPlaying());

        GrowToggleButton musicToggle = (GrowToggleButton) sprite(scene(), ResourceManager.MusicToggleTTR);
        tap(musicToggle, false);
        assertFalse(music.isPlaying());
        // The music toggle shows tile 1 when off and 0 when on; the sound toggle is the reverse,
        // showing 0 when muted.
        assertEquals(1, musicToggle.getCurrentTileIndex());
        GrowToggleButton soundToggle = (GrowToggleButton) sprite(scene(), ResourceManager.SoundToggleTTR);
        tap(soundToggle, false);
        assertTrue(SFXManager.isSoundMuted());
        assertEquals(0, soundToggle.getCurrentTileIndex());
        tap(soundToggle, false);
        assertFalse(SFXManager.isSoundMuted());
        assertEquals(1, soundToggle.getCurrentTileIndex());

        tapPlay();
        // The coin scene has its own toggle sprite, yet it starts on tile 1, so the menu's
        // music-off state carries over.
        musicToggle = (GrowToggleButton) sprite(scene(), ResourceManager.MusicToggleTTR);
        assertEquals(1, musicToggle.getCurrentTileIndex());
        tap(musicToggle, false);
        assertTrue(music.isPlaying());
        assertEquals(0, musicToggle.getCurrentTileIndex());

        // A throw with sound on: the coins' contacts tic
        int tics = tic.getPlayCount();
        drag(mWidth * 0.5f, mHeight * 0.7f, mWidth * 0.3f, mHeight * 0.4f);
        idle(9.5);
        assertTrue(tic.getPlayCount() > tics);

        soundToggle = (GrowToggleButton) sprite(scene(), ResourceManager.SoundToggleTTR);
        tap(soundToggle, false);
        assertTrue(SFXManager.isSoundMuted());
        assertEquals(0, soundToggle.getCurrentTileIndex());
        int clicks = ResourceManager.clickSound.getPlayCount();
        tics = tic.getPlayCount();
        // Two music taps leave the music as it was. With sound muted, neither these taps nor the
        // coins' contacts may add a click or a tic.
        tap(musicToggle, false);
        tap(musicToggle, false);
        drag(mWidth * 0.5f, mHeight * 0.7f, mWidth * 0.3f, mHeight * 0.4f);
        idle(9.5);
        assertEquals(clicks, ResourceManager.clickSound.getPlayCount());
        assertEquals(tics, tic.getPlayCount());

        tap(soundToggle, false);
        assertFalse(SFXManager.isSoundMuted());
        tap(musicToggle, false);
        tap(musicToggle, false);
        // The unmuting tap clicks while still muted: two clicks
        assertEquals(clicks + 2, ResourceManager.clickSound.getPlayCount());
    }

    /**
     * Reads a private field of the SFXManager singleton: first the static INSTANCE, then the named
     * field on it. A wrong name fails the test with NoSuchFieldException.
     */
    private static Object sfx(String pName) throws Exception {
        Field instance = SFXManager.class.getDeclaredField("INSTANCE");
        instance.setAccessible(true);
        Field field = SFXManager.class.getDeclaredField(pName);
        field.setAccessible(true);
        return field.get(instance.get(null));
    }
}
