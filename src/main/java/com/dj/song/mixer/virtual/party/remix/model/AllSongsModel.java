/*
 * Plain holder set once by its constructor. It has getters only for title, artist, duration, path
 * and art; album, albumId and composer are stored but have no getter.
 */
package com.dj.song.mixer.virtual.party.remix.model;

import android.net.Uri;

/**
 * One music file of the device, as trackFragment reads it from MediaStore. The duration is
 * already formatted as m:ss.
 */
public class AllSongsModel {

    String title;
    String artist;
    String album;
    String duration;
    /**
     * In the tests this is a file path parsed as a Uri with no scheme.
     */
    Uri path;
    long albumId;
    String composer;
    /**
     * In the tests this is the album-art Uri that ends in the album id, such as 8 for album 8.
     */
    Uri trackArt;

    public AllSongsModel(String title, String artist, String album, String duration, Uri path, long albumId, String composer, Uri trackArt) {
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.duration = duration;
        this.path = path;
        this.albumId = albumId;
        this.composer = composer;
        this.trackArt = trackArt;
    }

    public String getTitle() {
        return title;
    }

    public String getArtist() {
        return artist;
    }

    public String getDuration() {
        return duration;
    }

    public Uri getPath() {
        return path;
    }

    public Uri getTrackArt() {
        return trackArt;
    }
}
