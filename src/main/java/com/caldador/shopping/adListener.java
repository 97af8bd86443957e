package com.caldador.shopping;

/**
 * Told when an interstitial is closed or skipped, so the caller can go on.
 */
public interface adListener {
    void onAdClosed();
}
