/*
 * Plays IMA SDK ads inside a fragment and drives a countdown label that gates skipping.
 * onCreateView runs before onActivityCreated, so the ad container view exists when the display
 * container and loader are built. After that, showAds requests an ad tag, the loaded AdsManager is
 * initialised, and onAdEvent starts it, notifies the host through ControlAds and starts the
 * countdown. The timer decrements timeCanSkip and onClick checks it; the lifecycle methods pause,
 * resume and destroy the shared AdsManager.
 */
package com.zentalix.imaloader.playerIma;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.ads.interactivemedia.v3.api.AdDisplayContainer;
import com.google.ads.interactivemedia.v3.api.AdErrorEvent;
import com.google.ads.interactivemedia.v3.api.AdEvent;
import com.google.ads.interactivemedia.v3.api.AdsLoader;
import com.google.ads.interactivemedia.v3.api.AdsManager;
import com.google.ads.interactivemedia.v3.api.AdsManagerLoadedEvent;
import com.google.ads.interactivemedia.v3.api.AdsRequest;
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory;
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings;
import com.zentalix.imaloader.R;

import java.util.Objects;

public class VideoFragment extends Fragment implements View.OnClickListener, AdErrorEvent.AdErrorListener, AdEvent.AdEventListener, ControlShowAds {
    private final static String TAG = VideoFragment.class.getName();
    private static String LOGTAG = "ImaExample";
    private TextView textSkipAd;
    private AdsLoader mAdsLoader;
    private AdsManager mAdsManager;
    private AdEvent mAdEvent;
    private ImaSdkFactory mSdkFactory;
    /**
     * True from CONTENT_PAUSE_REQUESTED until CONTENT_RESUME_REQUESTED or a skip; setValueShowAd
     * can also overwrite it.
     */
    private boolean mIsAdDisplayed = false;
    private boolean isEnd;
    /**
     * Seconds left before skipping is allowed: set by showAds, decremented once per timer tick,
     * and forced to 0 when the timer finishes.
     */
    private int timeCanSkip;
    private ViewGroup mAdUiContainer;
    /**
     * Stays null when the host activity does not implement ControlAds.
     */
    private ControlAds callBackControlAds;
    private CountDownTimer skipTimer;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() instanceof ControlAds) {
            callBackControlAds = (ControlAds) getActivity();
        }
        mSdkFactory = ImaSdkFactory.getInstance();
        AdDisplayContainer mAdDisplayContainer = mSdkFactory.createAdDisplayContainer();
        // Ads render inside the view found in onCreateView, which the lifecycle has already run.
        mAdDisplayContainer.setAdContainer(mAdUiContainer);
        ImaSdkSettings mImaSdkSettings = mSdkFactory.createImaSdkSettings();
        mAdsLoader = mSdkFactory.createAdsLoader(getContext(), mImaSdkSettings, mAdDisplayContainer);
        mAdsLoader.addAdErrorListener(this);
        // On a successful request the manager is stored, gets both listeners and is initialised;
        // the LOADED event that follows reaches onAdEvent, which starts playback.
        mAdsLoader.addAdsLoadedListener(new AdsLoader.AdsLoadedListener() {
            public void onAdsManagerLoaded(AdsManagerLoadedEvent adsManagerLoadedEvent) {
                mAdsManager = adsManagerLoadedEvent.getAdsManager();
                mAdsManager.addAdErrorListener(VideoFragment.this);
                mAdsManager.addAdEventListener(VideoFragment.this);
                mAdsManager.init();
            }

        });

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video, container, false);
        textSkipAd = view.findViewById(R.id.text_skip_ad);
        mAdUiContainer = view.findViewById(R.id.videoPlayerWithAdPlayback);
        textSkipAd.setOnClickListener(this);
        return view;
    }


    /**
     * Uses mSdkFactory and mAdsLoader from onActivityCreated, so showAds must not be called before
     * that.
     */
    private void requestAds(String adTagUrl) {
        AdsRequest request = mSdkFactory.createAdsRequest();
        request.setAdTagUrl(adTagUrl);
        mAdsLoader.requestAds(request);
    }

    @Override
    public void onAdEvent(AdEvent adEvent) {
        switch (adEvent.getType()) {
            case LOADED:
                if (mAdsManager != null)
                    mAdsManager.start();
                break;
            // The SDK asks content to pause as an ad begins, so the host is told to play ads and
            // the skip countdown starts from timeCanSkip.
            case CONTENT_PAUSE_REQUESTED:
                mIsAdDisplayed = true;
                callBackControlAds.playAds();
                showTextSkipAd(timeCanSkip);
                Log.i(TAG, "process: play AD: " + mIsAdDisplayed);
                break;
            case CONTENT_RESUME_REQUESTED:
                callBackControlAds.stopAds();
                mIsAdDisplayed = false;
                Log.i(TAG, "process: stop AD: " + mIsAdDisplayed);
                break;
            // Releasing the manager and emptying the container leaves mAdsManager null, so later
            // pause, resume and destroy calls skip it.
            case ALL_ADS_COMPLETED:
                if (mAdsManager != null) {
                    mAdsManager.destroy();
                    mAdsManager = null;
                }
                mAdUiContainer.removeAllViews();
                break;
            default:
                break;
        }
    }

    @Override
    public void onAdError(AdErrorEvent adErrorEvent) {
        Log.e(LOGTAG, "Ad Error: " + adErrorEvent.getError().getMessage());
    }


    @Override
    public void onResume() {
        ((AppCompatActivity) Objects.requireNonNull(getActivity())).getSupportActionBar().hide();
        if (mAdsManager != null) {
            mAdsManager.resume();
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        if (mAdsManager != null) {
            mAdsManager.pause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Cancelling stops a running countdown from ticking into a destroyed fragment.
        if (skipTimer != null)
            skipTimer.cancel();
        if (mAdsManager != null) {
            mAdsManager.destroy();
            mAdsManager = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Skipping is only allowed once the countdown has reached zero
        if (v.getId() == R.id.text_skip_ad && timeCanSkip == 0) {
            skipAdWithTime();
        }
    }

    /**
     * Ends the ad early the same way a content resume does: the host is notified, the manager is
     * destroyed and the ad views are removed. Without a manager it does nothing.
     */
    private void skipAdWithTime() {
        if (mAdsManager != null) {
            callBackControlAds.stopAds();
            mIsAdDisplayed = false;
            mAdsManager.destroy();
            mAdsManager = null;
            mAdUiContainer.removeAllViews();
            Log.i(TAG, "process: stop AD: " + mIsAdDisplayed);
        }
    }

    @Override
    public void showAds(String link, String id, int timeSkip) {
        requestAds(link);
        // Stored for later: showTextSkipAd reads it only when CONTENT_PAUSE_REQUESTED arrives.
        timeCanSkip = timeSkip;
    }

    private void showTextSkipAd(int timeSkip) {
        // A positive delay shows the label and counts down, zero hides it, and a negative value
        // changes nothing and starts no timer.
        if (timeSkip > 0) {
            textSkipAd.setVisibility(View.VISIBLE);
            // For example, a delay of 5 gives a 5000 ms timer ticking every 1000 ms, and each tick
            // lowers timeCanSkip by one.
            skipTimer = new CountDownTimer(this.timeCanSkip * 1000, 1000) {

                @Override
                public void onTick(long millisUntilFinished) {
                    // The guard keeps the counter from going below zero.
                    if (VideoFragment.this.timeCanSkip > 0) {
                        // Integer division rounds down, e.g. 3999 ms shows 3.
                        setTextViewAd((int) millisUntilFinished / 1000);
                        VideoFragment.this.timeCanSkip--;
                    }
                }

                @Override
                public void onFinish() {
                    // Set to 0 here even if fewer ticks fired, so onClick is sure to allow the
                    // skip once the countdown ends.
                    VideoFragment.this.timeCanSkip = 0;
                    if (textSkipAd != null)
                        textSkipAd.setText(getContext().getString(R.string.string_skip_ad));
                }
            }.start();
        } else if (timeSkip == 0) {
            textSkipAd.setVisibility(View.GONE);
        }
    }

    private void setTextViewAd(int time) {
        // The label shows the "can skip" string followed by the remaining seconds.
        if (textSkipAd != null)
            textSkipAd.setText(getString(R.string.string_can_skip) + " " + time);
    }

    @Override
    public boolean isShowAd() {
        return mIsAdDisplayed;
    }

    @Override
    public void setValueShowAd(boolean isShowAd) {
        // Only the flag changes; neither the manager nor the host is touched.
        mIsAdDisplayed = isShowAd;
    }
}
