/*
 * Plain holder filled once through its constructor; no method here changes a field. Only title,
 * artist, path and duration have getters, so id, albumId and albumName can be read only from
 * within this package.
 */
package com.dj.song.mixer.virtual.party.remix.model;

/**
 * One song of an album, as albumFragment reads it from MediaStore. The duration is already
 * formatted as m:ss.
 */
public class AlbumSongsList {

    long id;
    String tital;
    String artist;
    String path;
    long albumId;
    String albumName;
    /**
     * Display text, such as 2:05 for 125000 ms.
     */
    String song_duretion;

    public AlbumSongsList(long id, String tital, String artist, String path, long albumId, String albumName, String song_duretion) {
        this.id = id;
        this.tital = tital;
        this.artist = artist;
        this.path = path;
        this.albumId = albumId;
        this.albumName = albumName;
        this.song_duretion = song_duretion;
    }

    public String getTital() {
        return tital;
    }

    public String getArtist() {
        return artist;
    }

    public String getPath() {
        return path;
    }

    public String getSong_duretion() {
        return song_duretion;
    }
}
