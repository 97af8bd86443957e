/*
 * Manages one interstitial ad through a lazily created single instance. init stores a context and
 * starts the first load. loadInterstitialAd keeps adLoad true while a request is in flight and
 * stores the loaded ad in a static field. showInterstitialAd either shows the loaded ad, after
 * attaching the full-screen callbacks, or calls the listener's onAdClosed right away. Either way
 * the caller's next step runs, whether or not an ad appears.
 */
package com.caldador.shopping;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialAdUtil {

    private static InterstitialAdUtil interstitialAdUtil;

    private Context mContext;

    private static InterstitialAd interstitialAd;
    private boolean adLoad = false;
    /**
     * Holds the caller's listener for the current show only. Each path that reports onAdClosed
     * clears it afterwards, so it is called once.
     */
    private adListener adListener;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static InterstitialAdUtil getInterstitial() {
        if (interstitialAdUtil == null) {
            interstitialAdUtil = new InterstitialAdUtil();
        }
        return interstitialAdUtil;
    }

    public void init(Context context) {
        this.mContext = context;
        // With a null context no load starts, and showInterstitialAd then reports closed at once.
        if (mContext != null) {
            loadInterstitialAd();
        }
    }

    private void fullscreenCb() {
        if (interstitialAd != null) {
            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    Log.d("TAG", "Ad Closed.");
                    // After dismissal the used ad is dropped and the listener is told before a new
                    // load starts.
                    interstitialAd = null;
                    if (adListener != null) {
                        adListener.onAdClosed();
                        adListener = null;
                        loadInterstitialAd();
                    }
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                    Log.d("TAG", "Ad failed to show.");
                    interstitialAd = null;
                    loadInterstitialAd();
                    if (adListener != null) {
                        adListener.onAdClosed();
                        adListener = null;
                    }
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    interstitialAd = null;
                }
            });
        }
    }

    private void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        // adLoad is set before the request is sent, and both load callbacks reset it. While it is
        // true, showInterstitialAd neither shows nor starts another load.
        adLoad = true;
        Log.i("TAG", "New Ad Requested");
        InterstitialAd.load(mContext, mContext.getResources().getString(R.string.interstital_ad_unit_id), adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                        adLoad = false;
                        Log.i("TAG", "Ad Loaded Successfully");
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        Log.i("TAG", "Ad was failed to load errorCode: " + loadAdError.getMessage());
                        interstitialAd = null;
                        adLoad = false;
                    }
                }
        );
    }

    public void showInterstitialAd(Activity activity, adListener adListener) {
        this.adListener = adListener;
        if (mContext != null) {
            // An ad is shown only when one is cached and no load is pending. fullscreenCb must run
            // before show so that the dismissal reaches the listener.
            if (interstitialAd != null && !adLoad) {
                fullscreenCb();
                interstitialAd.show(activity);
            } else {
                // When nothing is cached and no load is running, a load starts. The caller still
                // does not wait, because onAdClosed fires at once.
                if (!adLoad) {
                    loadInterstitialAd();
                    adListener.onAdClosed();
                    this.adListener = null;
                } else {
                    adListener.onAdClosed();
                    this.adListener = null;
                }
            }
        } else {
            adListener.onAdClosed();
            this.adListener = null;
        }
    }

}
