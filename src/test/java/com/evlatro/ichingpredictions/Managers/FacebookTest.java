/*
 * Opens hexagram 11 by lookup, then taps the HUD's share button and then its invite button,
 * reading the message of the latest AlertDialog each time. Back on the main menu, the invite
 * button, tapped there as a scene entity, must show the same invitation.
 */
package com.evlatro.ichingpredictions.Managers;

import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.evlatro.ichingpredictions.GameTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class FacebookTest extends GameTestBase {

    @Test
    public void shareShowsTheReadingAndInviteTheInvitation() {
        tapFind();
        enterInField("11");
        tap(sprite(ResourceManager.getCamera().getHUD(), ResourceManager.facebookLoginAndShareTTR), true);
        String shared = message();
        // The shared text must hold the number, name, meaning and web address from DataManager;
        // the whole text is the failure message.
        for (String field : new String[] { "11", DataManager.nombreHexa, DataManager.significadoHexa, DataManager.urlWeb }) {
            assertTrue(shared, shared.contains(field));
        }
        tap(sprite(ResourceManager.getCamera().getHUD(), ResourceManager.facebookLoginAndInviteTTR), true);
        assertTrue(message().contains("read your hexagram"));

        pressBack();
        tap(sprite(scene(), ResourceManager.facebookLoginAndInviteTTR), false);
        assertTrue(message().contains("read your hexagram"));
    }

    private static String message() {
        idle(0.5);
        // Half a second lets the dialog appear; android.R.id.message is the standard AlertDialog
        // message view.
        return ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
