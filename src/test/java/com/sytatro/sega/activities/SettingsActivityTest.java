package com.sytatro.sega.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Environment;
import android.os.Looper;
import android.preference.CheckBoxPreference;

import com.droidhits.genesisdroid.Emulator;
import com.sytatro.heistmutantninja.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void backConfirmsWithOkAndTheGameReappliesTheAudioSetting() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<EmuActivity> game = Robolectric.buildActivity(EmuActivity.class).setup();
        EmuActivity emu = game.get();
        shadowOf(emu).clickMenuItem(R.id.menuSettings);
        ShadowActivity.IntentForResult started = shadowOf(emu).getNextStartedActivityForResult();
        // The game stays paused while the settings screen is open and resumes only after its
        // result arrives, as when one screen covers the other.
        game.pause();

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, started.intent).setup().get();
        CheckBoxPreference audio = (CheckBoxPreference) settings.findPreference("audio");
        assertTrue(audio.isChecked());
        audio.setChecked(false);
        settings.onBackPressed();
        // Back only raises a confirmation; the positive button is what sets RESULT_OK and
        // finishes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(settings.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());

        short[] buffer = new short[2048];
        // Mixing still yields samples before the result is delivered, so the later zero comes from
        // the changed setting.
        assertTrue(Emulator.mixAudioBuffer(buffer) > 0);
        shadowOf(emu).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(settings).getResultIntent());
        game.resume();
        // SettingsReloadRunnable runs on the GL thread: the core stops mixing audio
        for (int i = 0; i < 100 && Emulator.mixAudioBuffer(buffer) > 0; i++) Thread.sleep(100);
        assertEquals(0, Emulator.mixAudioBuffer(buffer));
        // Ends the game's lifecycle so it does not outlive the test.
        game.pause().stop().destroy();
    }
}
