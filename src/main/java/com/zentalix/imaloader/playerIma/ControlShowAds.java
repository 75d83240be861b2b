/*
 * Operations VideoFragment exposes so a caller can request an ad with a skip delay and read or set
 * its display flag.
 */
package com.zentalix.imaloader.playerIma;

public interface ControlShowAds {
    void showAds(String link, String id, int timeSkip);

    boolean isShowAd();

    void setValueShowAd(boolean isShowAd);
}
