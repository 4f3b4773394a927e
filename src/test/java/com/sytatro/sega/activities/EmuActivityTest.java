package com.sytatro.sega.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.sytatro.sega.gl.EmulatorView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmuActivityTest {
    private static void press(int button) {
        // The latest dialog is whichever one the previous step showed, so press must follow the
        // step that raised it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Runs the work the click posted before the caller checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View screen(EmuActivity activity) {
        // First child of the content frame; null when no content view has been set.
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void withoutStorageTheErrorDialogRetriesTheSetupOrExits() {
        // No external files folder while the state is unknown
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNKNOWN);
        // With storage unknown, setup ends at the error dialog instead of the game.
        ActivityController<EmuActivity> game = Robolectric.buildActivity(EmuActivity.class).setup();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Heist Mutant Ninja Error", shadowOf(dialog).getTitle().toString());
        File states = new File(Environment.getExternalStorageDirectory(), "Genesis/states");
        assertFalse(states.exists());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Retrying with storage mounted runs the setup again: the states folder is created and the
        // game view installed.
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(states.isDirectory());
        assertTrue(screen(game.get()) instanceof EmulatorView);

        // Before the setup has run, no ROM is loaded and no game view is built
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        EmuActivity other = Robolectric.setupActivity(EmuActivity.class);
        assertNull(screen(other));
        // The neutral button leaves the game instead of retrying.
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(other.isFinishing());
    }
}
