package com.dordetro.sdk;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sytatro.heistmutantninja.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Example, not a test (mvn -q test -Dtest=NativeAdExample): shows a native content ad as an app
 * would, then asks for one with an empty ad unit id.
 */
@RunWith(RobolectricTestRunner.class)
public class NativeAdExample {
    @Test
    public void run() {
        // setupActivity takes the activity through create, start and resume, so the container sits
        // in a resumed window before the ad is loaded into it.
        Activity activity = Robolectric.setupActivity(Activity.class);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        ViewGroup layout = (ViewGroup) activity.getLayoutInflater().inflate(R.layout.native_ad, null);

        MagnetNativeContentAd ad = MagnetNativeContentAd.create(activity);
        ad.setLoadListener(new PrintingListener());
        ad.buildNativeAdView(layout, new MagnetNativeViewBinder(R.id.nativeTitle, R.id.nativeDescription,
                R.id.nativeCallToAction, R.id.nativeImage, R.id.nativeIcon));
        ad.load("unit-1", container);
        // Idling the main looper runs the callbacks load posted, so the listener output and the
        // filled views exist before the texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.nativeTitle, R.id.nativeDescription, R.id.nativeCallToAction}) {
            // Both the cast and the lookup in container only work if load placed the bound layout
            // inside container; a missing view throws NullPointerException.
            System.out.println("view: " + ((TextView) container.findViewById(id)).getText());
        }

        ad.load("", container);
        // Whatever the second load reports is only seen through PrintingListener's output.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static class PrintingListener implements MagnetNativeContentAdLoadListener {
        @Override
        public void onReceive() {
            System.out.println("onReceive");
        }

        @Override
        public void onFail(int errorCode, String errorMessage) {
            System.out.println("onFail " + errorCode + ": " + errorMessage);
        }
    }
}
