/* A plain stand-in for the IMA SDK, which no registry here serves. */
package com.google.ads.interactivemedia.v3.api;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Plays one ad of AD_LENGTH_MS: a grey placeholder view in the ad container. */
public class AdsManager {
    public static final long AD_LENGTH_MS = 15000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AdEvent.AdEventListener> eventListeners = new ArrayList<>();
    private final ViewGroup container;
    private final Runnable end = () -> {
        fire(AdEvent.AdEventType.CONTENT_RESUME_REQUESTED);
        fire(AdEvent.AdEventType.ALL_ADS_COMPLETED);
    };
    private View placeholder;
    private long left = AD_LENGTH_MS;
    private long endsAt;
    private boolean running;

    AdsManager(ViewGroup container) {
        this.container = container;
    }

    /**
     * Drops the listener, so this stub never reports playback errors, unlike the IMA SDK, which
     * calls registered error listeners.
     */
    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
    }

    public void addAdEventListener(AdEvent.AdEventListener listener) {
        eventListeners.add(listener);
    }

    public void init() {
        handler.post(() -> fire(AdEvent.AdEventType.LOADED));
    }

    /**
     * Shows a grey view and runs a timer in place of the ad media that the IMA SDK would play.
     */
    public void start() {
        placeholder = new View(container.getContext());
        placeholder.setBackgroundColor(Color.DKGRAY);
        container.addView(placeholder, new ViewGroup.LayoutParams(-1, -1));
        handler.post(() -> fire(AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED));
        resume();
    }

    public void pause() {
        if (running) {
            handler.removeCallbacks(end);
            left = endsAt - SystemClock.uptimeMillis();
            running = false;
        }
    }

    public void resume() {
        if (placeholder != null && !running) {
            endsAt = SystemClock.uptimeMillis() + left;
            handler.postDelayed(end, left);
            running = true;
        }
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        container.removeView(placeholder);
        placeholder = null;
        running = false;
    }

    private void fire(AdEvent.AdEventType type) {
        AdEvent event = new AdEvent(type);
        for (AdEvent.AdEventListener listener : eventListeners) listener.onAdEvent(event);
    }
}
