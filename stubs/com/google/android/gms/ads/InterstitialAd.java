package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for the ad service's full-screen ad (the ad service is not part of this build). A load
 * never brings an ad: it reports error 3 (no fill) to the listener. Only a test may mark an ad
 * loaded (markLoaded) and close a shown one (close), as the service and the user would.
 */
public class InterstitialAd {

    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /**
     * Fails at once, inside loadAd, whereas the library calls back asynchronously.
     */
    public void loadAd(AdRequest adRequest) {
        loaded = false;
        if (adListener != null) {
            adListener.onAdFailedToLoad(3);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Showing uses the ad up; nothing is drawn. */
    public void show() {
        loaded = false;
    }

    /** For tests: the service has delivered an ad. */
    public void markLoaded() {
        loaded = true;
        if (adListener != null) {
            adListener.onAdLoaded();
        }
    }

    /** For tests: the user closes the shown ad. */
    public void close() {
        if (adListener != null) {
            adListener.onAdClosed();
        }
    }
}
