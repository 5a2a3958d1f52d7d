/*
 * Checks that SoundPlayer finds a card's WAV by card number and notifies its observers when
 * playSound runs, whether or not that WAV exists.
 */
package ixteVel.Application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.Observable;
import java.util.Observer;

import ixteVel.TestRunTime;
import ixteVel.Service.AppSettings;

import org.junit.Test;

/** J17: the card's WAV comes out of Resources/sound.jar and is played (to ALSA's null device here). */
public class SoundPlayerTest {

    /**
     * JUnit builds a fresh test instance per method, so this count restarts at zero.
     */
    private int played;

    private SoundPlayer player() throws Exception {
        TestRunTime.root();
        SoundPlayer player = new SoundPlayer("Linux");
        player.addObserver(new Observer() {
            public void update(Observable o, Object arg) {
                played++;
            }
        });
        return player;
    }

    @Test
    public void theCardsWavIsFoundAndPlayed() throws Exception {
        SoundPlayer player = player();
        player.selectSound("4");
        // Card "4" maps to the name s4.wav.
        assertEquals("s4.wav", player.getFileName());
        assertTrue(player.exists());
        player.playSound();
        assertEquals(1, played);
        // Playing must not leave an extracted sound.wav in the resources folder.
        assertFalse(new File(AppSettings.resourcesPath + "sound.wav").exists());
    }

    @Test
    public void aCardWithoutWavPlaysNothing() throws Exception {
        SoundPlayer player = player();
        player.selectSound("999");
        assertFalse(player.exists());
        player.playSound();
        // Even without a WAV, observers are notified exactly once.
        assertEquals(1, played);
    }
}
