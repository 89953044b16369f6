/*
 * Holds an artist's id, name, album and track counts, art Uri and song list, and can be written
 * with Java serialization. The default mechanism handles the plain fields and the SongOfArtist
 * list. The custom writeObject and readObject carry the Uri across as text.
 */
package com.dj.song.mixer.virtual.party.remix.model;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

public class Artist implements Serializable {

    long id;
    String title;
    /**
     * Counts are stored as given, and nothing ties tracks_no to the size of songOfArtists.
     */
    int album_no, tracks_no;
    ArrayList<SongOfArtist> songOfArtists;
    /**
     * Uri is not Serializable, so writeObject stores it as its text and readObject parses it back.
     */
    transient Uri artistArt;

    public Artist(long id, String title, int album_no, int tracks_no, Uri artistArt, ArrayList<SongOfArtist> songOfArtists) {
        this.id = id;
        this.title = title;
        this.album_no = album_no;
        this.tracks_no = tracks_no;
        this.songOfArtists = songOfArtists;
        this.artistArt = artistArt;
    }

    /**
     * Writes the non-transient fields first, then the Uri's text or null; readObject must read
     * them back in this same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(artistArt == null ? null : artistArt.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // A null written for a missing Uri stays null here rather than being passed to Uri.parse,
        // so an artist saved without art is restored without art.
        String art = (String) in.readObject();
        artistArt = art == null ? null : Uri.parse(art);
    }

    public Uri getArtistArt() {
        return artistArt;
    }

    public void setArtistArt(Uri artistArt) {
        this.artistArt = artistArt;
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

    public int getAlbum_no() {
        return album_no;
    }

    public void setAlbum_no(int album_no) {
        this.album_no = album_no;
    }

    public int getTracks_no() {
        return tracks_no;
    }

    public ArrayList<SongOfArtist> getSongOfArtists() {
        return songOfArtists;
    }

    public void setSongOfArtists(ArrayList<SongOfArtist> songOfArtists) {
        this.songOfArtists = songOfArtists;
    }

    public void setTracks_no(int tracks_no) {
        this.tracks_no = tracks_no;
    }
}
