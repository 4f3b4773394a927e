package com.sytatro.sega.gl;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.Window;
import android.view.ViewGroup;

import com.sytatro.heistmutantninja.R;
import com.sytatro.sega.activities.EmuActivity;
import com.sytatro.sega.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmulatorViewTest {
    // One frame of silent 16-bit stereo audio from the core, in bytes
    static final int FRAME_BYTES = 1470 * 2;
    /**
     * Sums the bytes every AudioTrack write passes to the listener that start adds.
     */
    final AtomicInteger audioBytes = new AtomicInteger();

    private ActivityController<EmuActivity> start(Intent intent) {
        // Storage must be mounted before setup, otherwise EmuActivity shows its error dialog
        // instead of the game.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> audioBytes.addAndGet(data.length));
        return Robolectric.buildActivity(EmuActivity.class, intent).setup();
    }

    private static EmulatorRenderer surface(EmuActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The test drives its own renderer over the view's first child, so frames step only when
        // draw is called.
        EmulatorRenderer renderer = new EmulatorRenderer((EmulatorView) content.getChildAt(0));
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 320, 224);
        return renderer;
    }

    private static void draw(EmulatorRenderer renderer, int frames) {
        for (int i = 0; i < frames; i++) renderer.onDrawFrame(null);
    }

    // Frame count the core saves in the given slot
    private static String state(int slot) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Genesis/states/game.bin.gs" + slot);
        // null when the slot was never saved; the core writes the frame count as text.
        return file.exists() ? new String(Files.readAllBytes(file.toPath())) : null;
    }

    @Test
    public void playStartsTheGameWhoseFramesStepAndMixAudio() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        main.findViewById(R.id.play).performClick();
        ActivityController<EmuActivity> game = start(shadowOf(main).getNextStartedActivity());
        EmuActivity activity = game.get();
        for (String dir : new String[] {"roms", "states", "sram", "temp"}) {
            assertTrue(dir, new File(Environment.getExternalStorageDirectory(), "Genesis/" + dir).isDirectory());
        }
        // The game file must be copied into the app's files folder before the view is built, at
        // 512 bytes.
        assertEquals(512, new File(activity.getExternalFilesDir(null), "game.bin").length());
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof EmulatorView);
        // The second child is the overlay whose first child opens the options panel, as the menu
        // test clicks it.
        assertEquals(2, content.getChildCount());

        draw(surface(activity), 3);
        assertTrue(EmulatorView.running);
        // Three frames of 1470 * 2 bytes each, 8820 bytes in all.
        assertEquals(3 * FRAME_BYTES, audioBytes.get());
        shadowOf(activity).clickMenuItem(R.id.menuSaveState);
        // Slot 0 is used when no slot has been picked; it holds the three drawn frames.
        assertEquals("3", state(0));
        game.pause().stop().destroy();
    }

    // Chooses an item of the options menu the window holds (built by EmuActivity.onCreateOptionsMenu)
    private static void choose(EmuActivity activity, int id) {
        // performPanelIdentifierAction returns false when the id is not in the panel's menu, so a
        // missing item fails here.
        assertTrue(activity.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, id, 0));
    }

    @Test
    public void gameMenuPicksSlotsSavesLoadsResetsAndLeaves() throws Exception {
        ActivityController<EmuActivity> game = start(null);
        EmuActivity activity = game.get();
        EmulatorRenderer renderer = surface(activity);
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getWindowManager());
        int shown = windows.getViews().size();
        ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(shown + 1, windows.getViews().size()); // the options panel

        draw(renderer, 2);
        choose(activity, R.id.menuState3);
        choose(activity, R.id.menuSaveState);
        // Two frames drawn, saved into slot 3.
        assertEquals("2", state(3));
        draw(renderer, 3);
        // Loading slot 3 rewinds the count from 5 to 2, so slot 4 also saves "2".
        choose(activity, R.id.menuLoadState);
        choose(activity, R.id.menuState4);
        choose(activity, R.id.menuSaveState);
        assertEquals("2", state(4));
        choose(activity, R.id.menuResetGame);
        // Reset puts the frame count back to 0.
        choose(activity, R.id.menuSaveState);
        assertEquals("0", state(4));
        // Slot 0 was never chosen here, so it has no file.
        assertNull(state(0));

        choose(activity, R.id.menuSettings);
        // The settings screen is started for a result with request code 2.
        assertEquals(2, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertFalse(activity.isFinishing());
        choose(activity, R.id.menuMenu);
        assertTrue(activity.isFinishing());
        game.pause().stop().destroy();
    }

    @Test
    public void pausedGameStandsStillAndAudioFollowsTheSetting() throws Exception {
        ActivityController<EmuActivity> game = start(null);
        EmuActivity activity = game.get();
        EmulatorRenderer renderer = surface(activity);
        draw(renderer, 1);
        game.pause();
        // Frames drawn while paused do not step the core: the count stays 1 and only one frame of
        // audio is written.
        draw(renderer, 2);
        shadowOf(activity).clickMenuItem(R.id.menuSaveState);
        assertEquals("1", state(0));
        assertEquals(FRAME_BYTES, audioBytes.get());

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("audio", false).commit();
        game.resume();
        // A new surface after resume makes the renderer read the audio setting again; with audio
        // off the frame steps but adds no bytes.
        renderer.onSurfaceCreated(null, null);
        draw(renderer, 1);
        shadowOf(activity).clickMenuItem(R.id.menuSaveState);
        assertEquals("2", state(0));
        assertEquals(FRAME_BYTES, audioBytes.get());

        game.pause();
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("audio", true).commit();
        game.resume();
        renderer.onSurfaceCreated(null, null);
        draw(renderer, 1);
        // Audio back on: one more frame adds exactly FRAME_BYTES.
        assertEquals(2 * FRAME_BYTES, audioBytes.get());
        game.pause().stop().destroy();
    }
}
