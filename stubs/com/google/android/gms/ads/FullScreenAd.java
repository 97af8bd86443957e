// Stand-in for the Google Mobile Ads SDK: what its full-screen ads share here. show reports the
// ad shown on the activity and then closed, as if the person closed it at once.
package com.google.android.gms.ads;

import android.app.Activity;
import android.util.Log;

public abstract class FullScreenAd {

    private FullScreenContentCallback callback;

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        Log.d(getClass().getSimpleName(), "shown on " + activity);
        callback.onAdShowedFullScreenContent();
        callback.onAdDismissedFullScreenContent();
    }
}
