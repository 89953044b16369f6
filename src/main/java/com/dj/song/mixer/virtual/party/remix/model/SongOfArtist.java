/*
 * Holds one song's title, id, artist, file path Uri, album id and name, added date, duration and
 * album art Uri, and supports Java serialization. The default mechanism writes the plain fields,
 * and the custom writeObject and readObject carry the two Uri fields as text. This lets an Artist
 * serialize its list of these songs.
 */
package com.dj.song.mixer.virtual.party.remix.model;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

public class SongOfArtist  implements Serializable

{

    private String title_name;
    private  long id_1;
    private   String artist_name;
    /**
     * Uri is not Serializable, so writeObject stores path and albumart as their text and
     * readObject parses them back.
     */
    private transient Uri path;
    private   long album_id;
    private   String albumName;
    private   long addedDateColumn;
    private   long duretion;
    transient Uri albumart;

    /**
     * The argument order differs from the field order: albumart comes before duretion, so a call
     * ending in (…, added, art, 240000) puts 240000 in duretion.
     */
    public SongOfArtist(String title_name, long id_1, String artist_name, Uri path, long album_id, String albumName, long addedDateColumn, Uri albumart, long duretion) {
        this.title_name = title_name;
        this.id_1 = id_1;
        this.artist_name = artist_name;
        this.path = path;
        this.album_id = album_id;
        this.albumName = albumName;
        this.addedDateColumn = addedDateColumn;
        this.duretion = duretion;
        this.albumart = albumart;
    }

    /**
     * Writes path's text before albumart's, and writes null for either one that is null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(path == null ? null : path.toString());
        out.writeObject(albumart == null ? null : albumart.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        // Reads the two strings back in the order they were written, path then albumart; swapping
        // these reads would swap the two Uris on the restored object.
        String text = (String) in.readObject();
        // A null string restores a null Uri instead of reaching Uri.parse.
        path = text == null ? null : Uri.parse(text);
        text = (String) in.readObject();
        albumart = text == null ? null : Uri.parse(text);
    }

    public Uri getAlbumart() {
        return albumart;
    }

    public void setAlbumart(Uri albumart) {
        this.albumart = albumart;
    }

    public String getTitle_name() {
        return title_name;
    }

    public void setTitle_name(String title_name) {
        this.title_name = title_name;
    }

    public long getId_1() {
        return id_1;
    }

    public void setId_1(long id_1) {
        this.id_1 = id_1;
    }

    public String getArtist_name() {
        return artist_name;
    }

    public void setArtist_name(String artist_name) {
        this.artist_name = artist_name;
    }

    public Uri getPath() {
        return path;
    }

    public void setPath(Uri path) {
        this.path = path;
    }

    public long getAlbum_id() {
        return album_id;
    }

    public void setAlbum_id(long album_id) {
        this.album_id = album_id;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public long getAddedDateColumn() {
        return addedDateColumn;
    }

    public void setAddedDateColumn(long addedDateColumn) {
        this.addedDateColumn = addedDateColumn;
    }

    public long getDuretion() {
        return duretion;
    }

    public void setDuretion(long duretion) {
        this.duretion = duretion;
    }

}
