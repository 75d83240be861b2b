/* A plain stand-in for the IMA SDK, which no registry here serves. */
package com.google.ads.interactivemedia.v3.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class AdsLoader {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AdErrorEvent.AdErrorListener> errorListeners = new ArrayList<>();
    private final List<AdsLoadedListener> loadedListeners = new ArrayList<>();
    private final AdDisplayContainer container;

    AdsLoader(AdDisplayContainer container) {
        this.container = container;
    }

    public void addAdErrorListener(AdErrorEvent.AdErrorListener listener) {
        errorListeners.add(listener);
    }

    public void addAdsLoadedListener(AdsLoadedListener listener) {
        loadedListeners.add(listener);
    }

    /** Answers later on the main looper: an error for an empty ad tag, else a new AdsManager. */
    public void requestAds(AdsRequest request) {
        String tag = request.adTagUrl;
        // Nothing is fetched here: any non-empty tag yields a new AdsManager, unlike the IMA SDK,
        // which loads the ad response from the tag URL.
        handler.post(() -> {
            if (tag == null || tag.isEmpty()) {
                AdErrorEvent event = new AdErrorEvent(new AdError("the ad tag is empty"));
                for (AdErrorEvent.AdErrorListener listener : errorListeners) listener.onAdError(event);
            } else {
                AdsManagerLoadedEvent event = new AdsManagerLoadedEvent(new AdsManager(container.adContainer));
                for (AdsLoadedListener listener : loadedListeners) listener.onAdsManagerLoaded(event);
            }
        });
    }

    public interface AdsLoadedListener {
        void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent);
    }
}
