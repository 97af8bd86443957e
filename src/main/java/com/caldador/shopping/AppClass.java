package com.caldador.shopping;

import android.app.Application;

/**
 * The application: sets up the app-open ad and loads the first interstitial.
 */
public class AppClass extends Application {

    private AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
        InterstitialAdUtil.getInterstitial().init(this);
    }
}
