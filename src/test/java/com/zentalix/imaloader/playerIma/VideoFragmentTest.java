/*
 * Drives VideoFragment inside HostActivity under Robolectric, with the stub IMA SDK, and advances
 * the main looper by hand so that ad start, end, countdown and skip happen at chosen moments. Each
 * test calls showAds with a tag and a skip delay in seconds as its third argument, then checks the
 * host's counters, isShowAd, the ad container's children and the skip label.
 */
package com.zentalix.imaloader.playerIma;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.zentalix.imaloader.R;
import com.zentalix.imaloader.example.HostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoFragmentTest {
    private static final String AD_TAG = "https://ads.example/vast";
    private ActivityController<HostActivity> controller;
    private HostActivity host;
    private VideoFragment fragment;
    private ViewGroup adContainer;
    private TextView label;

    @Before
    public void startHost() {
        controller = Robolectric.buildActivity(HostActivity.class).setup();
        // Runs the work posted during setup, because the looper runs no tasks until it is idled.
        shadowOf(getMainLooper()).idle();
        host = controller.get();
        fragment = host.videoFragment;
        adContainer = host.findViewById(R.id.videoPlayerWithAdPlayback);
        label = host.findViewById(R.id.text_skip_ad);
    }

    private void idleFor(long millis) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void playsAnAdToItsEndAndAgain() {
        fragment.showAds(AD_TAG, "1", 10);
        // Runs the tasks already due, such as the stub loader's posted answer, without moving the
        // clock.
        idleFor(0);
        assertEquals(1, host.adsPlayed);
        assertTrue(fragment.isShowAd());
        assertEquals(1, adContainer.getChildCount());

        // Moving the clock one full ad length fires the stub's end runnable, which sends
        // CONTENT_RESUME_REQUESTED and then ALL_ADS_COMPLETED.
        idleFor(AdsManager.AD_LENGTH_MS);
        assertEquals(1, host.adsStopped);
        assertFalse(fragment.isShowAd());
        assertEquals(0, adContainer.getChildCount());

        fragment.showAds(AD_TAG, "1", 10);
        idleFor(0);
        assertEquals(2, host.adsPlayed);
        assertTrue(fragment.isShowAd());

        idleFor(AdsManager.AD_LENGTH_MS);
        // With an empty tag the stub loader reports an error instead, so the play count stays at 2
        // and the first ImaExample log is that error.
        fragment.showAds("", "1", 10);
        idleFor(0);
        assertTrue(ShadowLog.getLogsForTag("ImaExample").get(0).msg.startsWith("Ad Error: "));
        assertEquals(2, host.adsPlayed);
    }

    @Test
    public void countsDownThenSkips() {
        fragment.showAds(AD_TAG, "1", 3);
        idleFor(0);
        assertEquals(View.VISIBLE, label.getVisibility());
        String canSkip = fragment.getString(R.string.string_can_skip);
        assertEquals(canSkip + " 3", label.getText().toString());
        // A click during the countdown must not stop the ad.
        label.performClick();
        assertEquals(0, host.adsStopped);
        idleFor(1000);
        assertEquals(canSkip + " 2", label.getText().toString());
        idleFor(1000);
        assertEquals(canSkip + " 1", label.getText().toString());
        idleFor(1000);
        // After three one-second ticks (3, then 2, then 1) the label switches to the skip text.
        assertEquals(fragment.getString(R.string.string_skip_ad), label.getText().toString());

        label.performClick();
        assertEquals(1, host.adsStopped);
        assertFalse(fragment.isShowAd());
        assertEquals(0, adContainer.getChildCount());

        // A delay of 0 keeps the label hidden.
        fragment.showAds(AD_TAG, "1", 0);
        idleFor(0);
        assertEquals(View.GONE, label.getVisibility());
    }

    @Test
    public void skipsWhenTheLastTickIsLateAndStopsCountingOnceGone() {
        fragment.showAds(AD_TAG, "1", 3);
        idleFor(1000);
        // Jumps the clock from 1 s to 3.5 s without running any task, so the overdue tick runs
        // late in one idle, and the click must still stop the ad.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2500));
        idleFor(0);
        label.performClick();
        assertEquals(1, host.adsStopped);

        fragment.showAds(AD_TAG, "1", 3);
        idleFor(0);
        // Tears down while an ad and its countdown are live; idling past the ad length then passes
        // only if no leftover tick or ad end throws.
        controller.pause().stop().destroy();
        idleFor(AdsManager.AD_LENGTH_MS);
    }

    @Test
    public void pausedAdHoldsUntilResumed() {
        // After setup the action bar is hidden, although the theme provides one.
        assertFalse(host.getSupportActionBar().isShowing());
        fragment.showAds(AD_TAG, "1", 0);
        idleFor(0);
        // Pausing must hold the ad: two full ad lengths pass without a stop, and after resume the
        // remaining 15000 ms runs out.
        controller.pause();
        idleFor(AdsManager.AD_LENGTH_MS * 2);
        assertEquals(0, host.adsStopped);
        assertTrue(fragment.isShowAd());

        controller.resume();
        idleFor(AdsManager.AD_LENGTH_MS);
        assertEquals(1, host.adsStopped);
    }
}
