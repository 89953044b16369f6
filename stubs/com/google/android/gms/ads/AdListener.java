package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's listener (the ad service is not part of this build): only the
 * callbacks the app overrides.
 */
public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
