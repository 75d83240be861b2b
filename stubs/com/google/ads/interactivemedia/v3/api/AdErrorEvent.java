/* A plain stand-in for the IMA SDK, which no registry here serves. */
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {
    private final AdError error;

    AdErrorEvent(AdError error) {
        this.error = error;
    }

    public AdError getError() {
        return error;
    }

    public interface AdErrorListener {
        void onAdError(AdErrorEvent adErrorEvent);
    }
}
