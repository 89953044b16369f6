/*
 * Test support shared by the test classes. startMixer resets state and walks from launcher to
 * mixer; click, userMoves and idle drive the UI and then drain the main looper. MediaStoreStandIn
 * answers the app's media queries from an in-memory SQLite database. A test that needs device
 * music fills it before opening the device-music screen.
 */
package com.dj.song.mixer.virtual.party.remix;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;

import com.dj.song.mixer.virtual.party.remix.activity.MainActivity;
import com.dj.song.mixer.virtual.party.remix.activity.StartActivity;
import com.dj.song.mixer.virtual.party.remix.common.Share;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's parts that tests stand in for (permission grants, the media decoder, the device's
 * media store) and the steps a user takes.
 */
public class Host {

    /** Every track the decoder stand-in is asked about lasts this long. */
    public static final int DURATION = 10000;

    /**
     * A fresh process (Share's deck state as it starts), storage granted, and the mixer opened
     * from the launcher as the app opens it.
     */
    public static ActivityController<MainActivity> startMixer() {
        // Share's fields are static and outlive any single activity, so they are reset here: both
        // volumes go to 1f and every pick flag is cleared.
        Share.volume1 = Share.volume2 = 1f;
        Share.isFromLocalActivity = Share.isSelectedFromLocal = false;
        Share.isFromCustomSongsActivity = Share.isSelectedFromCustom = false;
        // Storage is granted before the launcher runs, so the launcher opens the mixer instead of
        // asking.
        grantStorage();
        // Every data source gets a length of 10000 ms and no preparation delay, so players prepare
        // at once.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(DURATION, 0));
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        // The mixer is built from the exact intent the launcher started. setup() takes it through
        // create, start and resume.
        return Robolectric.buildActivity(MainActivity.class, shadowOf(start).getNextStartedActivity()).setup();
    }

    public static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void revokeStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs the tasks the click posted before the caller checks results.
        idle(0);
    }

    /** A user's drag of the bar to this progress. */
    public static void userMoves(SeekBar bar, int progress) {
        bar.setProgress(progress);
        // setProgress on its own reports the change as not made by the user, so the listener is
        // called again with fromUser set to true.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
        idle(0);
    }

    /** Lets this much device time pass on the main thread. */
    public static void idle(long millis) {
        // The main looper is paused in tests, so only tasks due within millis run; 0 runs the
        // tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** An empty media store on this device; add music with song(). */
    public static MediaStoreStandIn mediaStore() {
        return Robolectric.setupContentProvider(MediaStoreStandIn.class, "media");
    }

    /**
     * The device's media store: its audio table, with the artists and albums that MediaStore
     * derives from it. Queries run as SQL on the selection the app gives.
     */
    public static class MediaStoreStandIn extends ContentProvider {
        private SQLiteDatabase db;
        /** Every cursor the app was given, so a test can see that it closed them. */
        public final List<Cursor> cursors = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // A null path gives an in-memory database that lives as long as this provider.
            db = SQLiteDatabase.create(null);
            // is_music defaults to 1, so every row added by song() counts as music; composer and
            // date_added stay null.
            db.execSQL("CREATE TABLE media (_id INTEGER PRIMARY KEY, title TEXT, artist TEXT, album TEXT,"
                    + " album_id INTEGER, duration INTEGER, _data TEXT, is_music INTEGER DEFAULT 1,"
                    + " composer TEXT, date_added INTEGER)");
            // One row per artist name. For example, two songs by one artist on album 3 give
            // number_of_albums 1 and number_of_tracks 2, with the smaller song id as _id.
            db.execSQL("CREATE VIEW artists AS SELECT min(_id) AS _id, artist, count(DISTINCT album_id)"
                    + " AS number_of_albums, count(*) AS number_of_tracks FROM media GROUP BY artist");
            // One row per album id with its track count, for example 2 for two songs on album 7.
            // The artist comes from one row of the group, and no art is given.
            db.execSQL("CREATE VIEW albums AS SELECT album_id AS _id, album, artist, count(*) AS numsongs,"
                    + " NULL AS album_art FROM media GROUP BY album_id");
            return true;
        }

        public MediaStoreStandIn song(String title, String artist, String album, long albumId, long duration) {
            ContentValues row = new ContentValues();
            row.put("title", title);
            row.put("artist", artist);
            row.put("album", album);
            row.put("album_id", albumId);
            row.put("duration", duration);
            // The file path is built from the title, so Outro gives /sdcard/Music/Outro.mp3, which
            // the tests compare against.
            row.put("_data", "/sdcard/Music/" + title + ".mp3");
            db.insert("media", null, row);
            // Returns the store so that calls to song can be chained.
            return this;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The table is the URI's last segment, so audio/media reads media, audio/artists reads
            // artists and audio/albums reads albums. The app's selection, arguments and sort order
            // pass through unchanged.
            Cursor cursor = db.query(uri.getLastPathSegment(), projection, selection, selectionArgs, null, null, sortOrder);
            cursors.add(cursor);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Writes through the provider change nothing; rows come only through song().
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
