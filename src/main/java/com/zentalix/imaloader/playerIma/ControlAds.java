/*
 * Callbacks a host activity implements so VideoFragment can report ad playback starting and
 * stopping.
 */
package com.zentalix.imaloader.playerIma;

public interface ControlAds {
    void playAds();
    void stopAds();
    void onCallBack();
}
