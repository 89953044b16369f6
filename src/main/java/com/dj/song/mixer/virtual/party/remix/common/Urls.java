/*
 * Holds a fixed list of store links and a mutable field for the one in use.
 */
package com.dj.song.mixer.virtual.party.remix.common;

/**
 * Links opened by Share.callMoreApps, one per call, in this order.
 */
public class Urls {

    public static final String[] EXIT_URLs = {
            "market://details?id=com.dj.song.mixer.virtual.party.remix"
    };
    public static String EXIT_URL;
}
