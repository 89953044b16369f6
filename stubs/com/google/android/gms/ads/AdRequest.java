package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's request (the ad service is not part of this build). It carries
 * nothing.
 */
public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        /**
         * Has none of the library's setters.
         */
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
