/*
 * Keeps one interstitial for the whole app, reached through the static instance that onCreate
 * sets. One ad is requested at start. Showing it does not request another, so a second show needs
 * a new LoadAds call first.
 */
package com.dj.song.mixer.virtual.party.remix;

import android.app.Application;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Holds the one interstitial ad of the app. The first ad is requested when the app starts;
 * MainActivity shows a loaded one before it opens the song chooser.
 */
public class ApplicationClass extends Application {

    private static ApplicationClass instance;
    public InterstitialAd mInterstitialAd;
    public AdRequest ins_adRequest;

    /**
     * Null until the Application's onCreate has run.
     */
    public static ApplicationClass getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        LoadAds();
    }

    /**
     * Replaces both fields with new objects, so a reference to the old ad held elsewhere does not
     * see later loads.
     */
    public void LoadAds() {
        mInterstitialAd = new InterstitialAd(this);
        ins_adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(ins_adRequest);
    }

    public boolean isLoaded() {
        // Also false before LoadAds has ever run, while the field is still null.
        return mInterstitialAd != null && mInterstitialAd.isLoaded();
    }

    /**
     * Shows the interstitial when one is loaded and returns true; returns false when there is
     * nothing to show.
     */
    public boolean requestNewInterstitial() {
        if (isLoaded()) {
            mInterstitialAd.show();
            return true;
        }
        return false;
    }
}
