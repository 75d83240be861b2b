/*
 * Hosts VideoFragment in the activity's content view and counts the ControlAds play and stop
 * callbacks, so tests can check how often an ad began and ended.
 */
package com.zentalix.imaloader.example;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zentalix.imaloader.R;
import com.zentalix.imaloader.playerIma.ControlAds;
import com.zentalix.imaloader.playerIma.VideoFragment;

/**
 * The example host app: an activity with an action bar that plays ads through VideoFragment.
 */
public class HostActivity extends AppCompatActivity implements ControlAds {
    public final VideoFragment videoFragment = new VideoFragment();
    public int adsPlayed;
    public int adsStopped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the AppCompat action-bar theme is in place when the window
        // is built.
        setTheme(R.style.Theme_AppCompat_Light_DarkActionBar);
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, videoFragment).commitNow();
    }

    @Override
    public void playAds() {
        adsPlayed++;
    }

    @Override
    public void stopAds() {
        adsStopped++;
    }

    @Override
    public void onCallBack() {
    }
}
