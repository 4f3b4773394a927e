package com.dordetro.sdk;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sytatro.heistmutantninja.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MagnetNativeContentAdTest {
    private final List<String> calls = new ArrayList<String>();
    private Activity activity;
    private FrameLayout container;
    private MagnetNativeContentAd ad;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(Activity.class);
        container = new FrameLayout(activity);
        activity.setContentView(container);
        ad = MagnetNativeContentAd.create(activity);
        ad.setLoadListener(new MagnetNativeContentAdLoadListener() {
            public void onReceive() { calls.add("receive"); }
            public void onFail(int code, String message) { calls.add("fail " + code); }
        });
    }

    private void build() {
        ViewGroup layout = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.native_ad, null);
        ad.buildNativeAdView(layout, new MagnetNativeViewBinder(R.id.nativeTitle, R.id.nativeDescription,
                R.id.nativeCallToAction, R.id.nativeImage, R.id.nativeIcon));
    }

    @Test
    public void loadFillsTheBoundViewsThenAnEmptyUnitFails() {
        build();
        ad.load("unit-7", container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[receive]", calls.toString());
        assertEquals("Ad for unit-7", ((TextView) container.findViewById(R.id.nativeTitle)).getText().toString());
        assertEquals("Open", ((TextView) container.findViewById(R.id.nativeCallToAction)).getText().toString());

        ad.load("", container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[receive, fail 400]", calls.toString());
    }

    @Test
    public void loadBeforeBuildSendsNothing() {
        ad.load("unit-1", container);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, calls.size());
        assertEquals(0, container.getChildCount());
    }
}
