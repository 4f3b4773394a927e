package com.sytatro.sega.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmuActivityTest {
    private static void press(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void withoutStorageTheErrorDialogRetriesTheSetupOrExits() {
        EmuActivity activity = Robolectric.setupActivity(EmuActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Heist Mutant Ninja Error", shadowOf(dialog).getTitle().toString());
        File states = new File(Environment.getExternalStorageDirectory(), "Genesis/states");
        assertFalse(states.exists());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        press(DialogInterface.BUTTON_POSITIVE);
        assertTrue(states.isDirectory());
        assertFalse(activity.isFinishing());

        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        EmuActivity other = Robolectric.setupActivity(EmuActivity.class);
        press(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(other.isFinishing());
    }
}
