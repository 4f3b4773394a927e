package com.sytatro.sega.activities;

import android.widget.Button;

import com.sytatro.heistmutantninja.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void playAndAboutStartTheirScreens() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Button play = (Button) activity.findViewById(R.id.play);
        Button about = (Button) activity.findViewById(R.id.about);
        assertEquals("Play", play.getText().toString());
        assertEquals("About", about.getText().toString());

        play.performClick();
        // getNextStartedActivity removes the intent it returns, so the next check only sees the
        // intent from the about click.
        assertEquals(EmuActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        about.performClick();
        assertEquals(DialogAbout.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
