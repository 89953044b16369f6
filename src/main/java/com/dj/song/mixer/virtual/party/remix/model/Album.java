/*
 * Holds one album's id, title, artist, art Uri, song count and song list in package-visible
 * mutable fields, with a getter and setter for each. Unlike Artist and SongOfArtist, it does not
 * implement Serializable.
 */
package com.dj.song.mixer.virtual.party.remix.model;

import android.net.Uri;

import java.util.ArrayList;

public class Album {

    long id;
    String title;
    String artist;
    Uri albumArtColumn;
    /**
     * The caller sets this count, and nothing checks it against the size of albumSongsLists, so
     * the two can differ.
     */
    int numOfSongsColumn;
    ArrayList<AlbumSongsList> albumSongsLists;

    /**
     * Stores the list reference as passed, so any later change the caller makes to that list shows
     * up in this album.
     */
    public Album(long id, String title, String artist, Uri albumArtColumn, int numOfSongsColumn, ArrayList<AlbumSongsList> albumSongsLists) {
        this.id = id;
        this.title = title;
        this.artist = artist;
        this.albumArtColumn = albumArtColumn;
        this.numOfSongsColumn = numOfSongsColumn;
        this.albumSongsLists = albumSongsLists;
    }

    public ArrayList<AlbumSongsList> getAlbumSongsLists() {
        return albumSongsLists;
    }

    public void setAlbumSongsLists(ArrayList<AlbumSongsList> albumSongsLists) {
        this.albumSongsLists = albumSongsLists;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public int getNumOfSongsColumn() {
        return numOfSongsColumn;
    }

    public void setNumOfSongsColumn(int numOfSongsColumn) {
        this.numOfSongsColumn = numOfSongsColumn;
    }

    public Uri getAlbumArtColumn() {
        return albumArtColumn;
    }

    public void setAlbumArtColumn(Uri albumArtColumn) {
        this.albumArtColumn = albumArtColumn;
    }
}
