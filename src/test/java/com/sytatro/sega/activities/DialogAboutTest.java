package com.sytatro.sega.activities;

import android.widget.TextView;

import com.sytatro.heistmutantninja.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class DialogAboutTest {
    @Test
    public void showsTitleNameAndVersionAndExitCloses() {
        DialogAbout about = Robolectric.setupActivity(DialogAbout.class);
        TextView text = about.findViewById(R.id.TextViewAbout);
        // "\u0646\u0633\u062e\u0647" is the Persian "version"
        assertEquals("About\nHeist Mutant Ninja \u0646\u0633\u062e\u0647 1.0", text.getText().toString());
        // finish makes isFinishing true at once, without running the rest of the lifecycle, so no
        // further controller step is needed.
        about.findViewById(R.id.exit0).performClick();
        assertTrue(about.isFinishing());
    }
}
