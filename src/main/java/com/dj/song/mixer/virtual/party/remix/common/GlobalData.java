package com.dj.song.mixer.virtual.party.remix.common;

/**
 * Process-wide values of the app center screens.
 */
public class GlobalData {

    /**
     * The position given to the HomeFragment created last.
     */
    public static int position;
}
