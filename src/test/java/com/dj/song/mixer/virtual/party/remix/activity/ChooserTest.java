/*
 * Drives the picking screens end to end. The mixer's add controls open the bundled chooser, which
 * can hand off to the three-tab device-music screen and from there to the artist and album song
 * lists. Every step finishes the screen it leaves. A pick reaches a deck only after the mixer is
 * paused and resumed, which runs its onResume. Device music comes from Host's media store, which
 * each test fills before opening the screens.
 */
package com.dj.song.mixer.virtual.party.remix.activity;

import static android.view.View.VISIBLE;
import static com.dj.song.mixer.virtual.party.remix.Host.click;
import static com.dj.song.mixer.virtual.party.remix.Host.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dj.song.mixer.virtual.party.remix.Host;
import com.dj.song.mixer.virtual.party.remix.R;
import com.dj.song.mixer.virtual.party.remix.common.Share;
import com.dj.song.mixer.virtual.party.remix.model.Artist;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ChooserTest {

    /** Starts the screen that activity opened last, as the system would. */
    private static <T extends Activity> T next(Activity activity, Class<T> screen) {
        // Takes the intent off the started-activity queue, so two calls read two different starts.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // Building from the intent that was actually started passes on any extras the screen sent.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(Activity activity, int list, int position) {
        // Runs pending layout first, because findViewByPosition gives null for a row that has not
        // been laid out.
        idle(0);
        return ((RecyclerView) activity.findViewById(list)).getLayoutManager().findViewByPosition(position);
    }

    /** From the mixer's add control for that deck to the device's music screen. */
    private static CustomSongsActivity deviceMusic(MainActivity main, int addControl) {
        click(main, addControl);
        SongChooserActivity chooser = next(main, SongChooserActivity.class);
        click(chooser, R.id.tv_customSongs);
        // Checks that the chooser has closed, so the device screen returns straight to the mixer.
        assertTrue(chooser.isFinishing());
        return next(chooser, CustomSongsActivity.class);
    }

    /** From the mixer's add control for that deck, through the bundled list, back to the mixer. */
    private static void pickBundled(ActivityController<MainActivity> mixer, int addControl, int song) {
        click(mixer.get(), addControl);
        // The mixer is paused while the chooser is on top, so the resume below runs its onResume
        // as a real return would.
        mixer.pause();
        ListView songs = next(mixer.get(), SongChooserActivity.class).findViewById(R.id.lv_songs);
        // The row view, position and id passed are all the song index.
        songs.performItemClick(songs.getChildAt(song), song, song);
        mixer.resume();
    }

    /**
     * Selecting a tab moves the pager through the listener the screen wired; the idle lets the new
     * page lay out.
     */
    private static void selectTab(CustomSongsActivity songs, int tab) {
        ((TabLayout) songs.findViewById(R.id.tab_layout)).getTabAt(tab).select();
        idle(0);
    }

    @Test
    public void bundledSongGoesToTheDeckThatAskedAndPlays() {
        ActivityController<MainActivity> mixer = Host.startMixer();
        MainActivity main = mixer.get();
        for (int deck = 0; deck < 2; deck++) {
            // Deck 0 uses the first add control and deck 1 the second.
            click(main, deck == 0 ? R.id.iv_addSong1 : R.id.iv_addsong2);
            mixer.pause();
            SongChooserActivity chooser = next(main, SongChooserActivity.class);
            ListView songs = chooser.findViewById(R.id.lv_songs);
            assertEquals("song1", text(songs.getChildAt(0), R.id.tv_songName));
            // Each deck picks the other index: deck 0 takes 1 (song2) and deck 1 takes 0 (song1),
            // so a mix-up between decks would show.
            songs.performItemClick(songs.getChildAt(1 - deck), 1 - deck, 1 - deck);
            assertTrue(chooser.isFinishing());
            mixer.resume();
        }
        assertEquals("song2", main.tv_song1.getText().toString());
        assertEquals("song1", main.tv_song2.getText().toString());
        // Each player holds the raw resource of the song its own deck was given.
        assertEquals(R.raw.song2, shadowOf(main.mediaPlayer).getSourceResId());
        assertEquals(R.raw.song1, shadowOf(main.mediaPlayer_2).getSourceResId());
        // A pick loads the deck but does not start it; the play control is shown instead.
        assertFalse(main.mediaPlayer.isPlaying());
        assertEquals(VISIBLE, main.iv_play1.getVisibility());

        click(main, R.id.iv_play1);
        assertTrue(main.mediaPlayer.isPlaying());
        // Play on deck 1 leaves deck 2 silent.
        assertFalse(main.mediaPlayer_2.isPlaying());
    }

    @Test
    public void choosingTwiceBeforePlayingPlaysOnlyTheLastChoice() {
        final List<MediaPlayer> created = new ArrayList<>();
        ActivityController<MainActivity> mixer = Host.startMixer();
        // The listener is registered after startMixer, so only players made by the two picks and
        // later are counted.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        pickBundled(mixer, R.id.iv_addSong1, 1);
        // The second pick on the same deck replaces song2 with song1 before anything plays.
        pickBundled(mixer, R.id.iv_addSong1, 0);
        click(mixer.get(), R.id.iv_play1);
        int sounding = 0;
        for (MediaPlayer player : created) {
            sounding += player.isPlaying() ? 1 : 0;
        }
        // After play exactly one player sounds, and it is the one holding the last choice.
        assertEquals(1, sounding);
        assertEquals(R.raw.song1, shadowOf(mixer.get().mediaPlayer).getSourceResId());
        assertTrue(mixer.get().mediaPlayer.isPlaying());
    }

    @Test
    public void deviceTrackGoesToTheDeckThatAsked() {
        // Two device tracks: 125000 ms shows as 2:05 and 61000 ms as 1:01.
        Host.mediaStore().song("Intro", "Ann", "First", 7, 125000).song("Outro", "Bob", "Second", 8, 61000);
        ActivityController<MainActivity> mixer = Host.startMixer();
        MainActivity main = mixer.get();
        // The second deck's add control is used, so the pick must land in Share's deck-2 fields.
        CustomSongsActivity songs = deviceMusic(main, R.id.iv_addsong2);
        TabLayout tabs = songs.findViewById(R.id.tab_layout);
        // The tab texts in order, joined with spaces.
        assertEquals("Tracks Artists Albums", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        View first = row(songs, R.id.track_recycle, 0);
        assertEquals("Intro Ann 2:05", text(first, R.id.tv_songName) + " " + text(first, R.id.tv_artistName) + " " + text(first, R.id.tv_duretion));
        assertEquals("1:01", text(row(songs, R.id.track_recycle, 1), R.id.tv_duretion));

        // Picks the second row, Outro on album 8.
        row(songs, R.id.track_recycle, 1).performClick();
        assertTrue(songs.isFinishing());
        // The track's file path and the album-art Uri for album id 8 are left in Share before the
        // mixer comes back.
        assertEquals(Uri.parse("/sdcard/Music/Outro.mp3"), Share.track2);
        assertEquals(Uri.parse("content://media/external/audio/albumart/8"), Share.artist_image2);
        // The pause and resume play the return to the mixer.
        mixer.pause().resume();
        assertEquals("Outro", main.tv_song2.getText().toString());
        // The track is loaded but not started.
        assertFalse(main.mediaPlayer_2.isPlaying());
        assertEquals(VISIBLE, main.iv_play2.getVisibility());

        // Deck 1 from the bundled songs; after leaving, each deck rebuilds from its own source.
        Share.track1 = null;
        // Deck 1 then takes song2 from the bundled list.
        pickBundled(mixer, R.id.iv_addSong1, 1);
        // A second round trip, so each deck must rebuild from its own stored source rather than
        // from the last pick.
        mixer.pause().resume();
        click(main, R.id.iv_play1);
        // Deck 1 plays the bundled raw resource and deck 2 the device file.
        assertEquals(R.raw.song2, shadowOf(main.mediaPlayer).getSourceResId());
        assertTrue(main.mediaPlayer.isPlaying());
        click(main, R.id.iv_play2);
        assertEquals(Uri.parse("/sdcard/Music/Outro.mp3"), shadowOf(main.mediaPlayer_2).getSourceUri());
        assertTrue(main.mediaPlayer_2.isPlaying());
    }

    @Test
    public void deviceTrackTheDecoderCannotReadLeavesTheDeckEmpty() {
        // A single device track whose file the test media player will reject.
        Host.mediaStore().song("Broken", "Ann", "First", 7, 125000);
        ActivityController<MainActivity> mixer = Host.startMixer();
        MainActivity main = mixer.get();
        // Registering the exception makes setting this file as a data source throw an IOException.
        ShadowMediaPlayer.addException(DataSource.toDataSource(main, Uri.parse("/sdcard/Music/Broken.mp3")), new IOException("unreadable"));
        // Deck 1 is already playing its starting song before the failed pick.
        click(main, R.id.iv_play1);
        CustomSongsActivity songs = deviceMusic(main, R.id.iv_addSong1);
        row(songs, R.id.track_recycle, 0).performClick();
        // After the rejected pick the deck shows play, and pressing it plays song1 from the raw
        // resources.
        mixer.pause().resume();
        assertEquals(VISIBLE, main.iv_play1.getVisibility());
        click(main, R.id.iv_play1);
        assertEquals(R.raw.song1, shadowOf(main.mediaPlayer).getSourceResId());
        assertTrue(main.mediaPlayer.isPlaying());
    }

    @Test
    public void artistSongsEvenWithAQuoteInTheName() throws Exception {
        // Two songs by an artist whose name contains quote marks, plus one by another artist, so
        // the query for that artist's songs must cope with the quote.
        Host.MediaStoreStandIn store = Host.mediaStore().song("Jive", "Rock 'n' Roll", "Hits", 3, 90000).song("Swing", "Rock 'n' Roll", "Hits", 3, 90000)
                .song("Blue", "Zed", "Z", 4, 90000);
        ActivityController<MainActivity> mixer = Host.startMixer();
        MainActivity main = mixer.get();
        CustomSongsActivity songs = deviceMusic(main, R.id.iv_addSong1);
        selectTab(songs, 1);
        // The quoted name is in row 0 and Zed in row 1.
        assertEquals("Zed", text(row(songs, R.id.recycle_artist, 1), R.id.tv_artistName));
        // Loading the tab must have closed every cursor the store handed out.
        for (Cursor cursor : store.cursors) {
            assertTrue(cursor.isClosed());
        }
        row(songs, R.id.recycle_artist, 0).performClick();
        // Tapping an artist closes the device-music screen as it opens that artist's list.
        assertTrue(songs.isFinishing());

        ArtistSongsActivity artist = next(songs, ArtistSongsActivity.class);
        assertEquals("Rock 'n' Roll", artist.tv_artistName.getText().toString());
        // Only that artist's two songs are listed, not the third.
        assertEquals(2, artist.recyclerView.getAdapter().getItemCount());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The artist is written and read back through Java serialization, and its art Uri for
        // album 3 and its songs' paths must survive the round trip.
        new ObjectOutputStream(bytes).writeObject(Share.artists.get(0));
        Artist copy = (Artist) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals(Uri.parse("content://media/external/audio/albumart/3"), copy.getArtistArt());
        assertEquals(Uri.parse("/sdcard/Music/Swing.mp3"), copy.getSongOfArtists().get(1).getPath());
        assertEquals("Swing", text(row(artist, R.id.artist_songs_recyclerview, 1), R.id.tv_songName));
        row(artist, R.id.artist_songs_recyclerview, 1).performClick();
        assertTrue(artist.isFinishing());
        mixer.pause().resume();
        // The picked song reaches deck 1.
        assertEquals("Swing", main.tv_song1.getText().toString());

        // Built with no intent; back must finish it and reopen the device-music screen.
        ArtistSongsActivity again = Robolectric.buildActivity(ArtistSongsActivity.class).setup().get();
        again.onBackPressed();
        assertTrue(again.isFinishing());
        next(again, CustomSongsActivity.class);
    }

    @Test
    public void albumSongsNumberedFromOne() {
        // Album 7 has two tracks and album 8 has one.
        Host.mediaStore().song("Alpha", "Ann", "First", 7, 125000).song("Beta", "Ann", "First", 7, 61000)
                .song("Gamma", "Bob", "Second", 8, 90000);
        ActivityController<MainActivity> mixer = Host.startMixer();
        MainActivity main = mixer.get();
        CustomSongsActivity songs = deviceMusic(main, R.id.iv_addSong1);
        selectTab(songs, 2);
        View first = row(songs, R.id.recycler_album, 0);
        // The album row shows name, artist and count, which is 2 Tracks for album 7.
        assertEquals("First Ann 2 Tracks", text(first, R.id.tv_albumName) + " " + text(first, R.id.tv_artistName) + " " + text(first, R.id.tv_numOfTracks));
        first.performClick();
        assertTrue(songs.isFinishing());

        AlbumSongsActivity album = next(songs, AlbumSongsActivity.class);
        assertEquals("First", album.albumName.getText().toString());
        View second = row(album, R.id.album_songs_recyclerview, 1);
        // Rows are numbered from 1, so the second row shows 2, and Beta's 61000 ms shows as 1:01.
        assertEquals("2 Beta 1:01", text(second, R.id.tv_songNumber) + " " + text(second, R.id.tv_songName) + " " + text(second, R.id.tv_duretion));
        second.performClick();
        assertTrue(album.isFinishing());
        mixer.pause().resume();
        assertEquals("Beta", main.tv_song1.getText().toString());
        // The chosen file path is left in Share.track1 for deck 1.
        assertEquals(Uri.parse("/sdcard/Music/Beta.mp3"), Share.track1);

        // The same back-navigation rule as the artist list.
        AlbumSongsActivity again = Robolectric.buildActivity(AlbumSongsActivity.class).setup().get();
        again.onBackPressed();
        next(again, CustomSongsActivity.class);
    }

    @Test
    public void emptyLibraryLeavesEachTabNotAvailable() {
        // The store is registered but holds no rows.
        Host.mediaStore();
        CustomSongsActivity songs = deviceMusic(Host.startMixer().get(), R.id.iv_addSong1);
        Set<Class<?>> pages = new HashSet<>();
        for (int tab = 0; tab < 3; tab++) {
            selectTab(songs, tab);
            // Every fragment the manager holds after each selection must show its tv_notavaiable
            // view.
            for (Fragment page : songs.getSupportFragmentManager().getFragments()) {
                assertEquals(VISIBLE, page.getView().findViewById(R.id.tv_notavaiable).getVisibility());
                pages.add(page.getClass());
            }
        }
        // Three different page classes were seen, one per tab.
        assertEquals(3, pages.size());
    }

    @Test
    public void withoutStorageEveryPickingScreenSendsBackToTheLauncher() {
        // The store is registered, so a query would find an empty table rather than no provider;
        // the missing permission is what these screens must react to.
        Host.mediaStore();
        Host.revokeStorage();
        Class<?>[] screens = {SongChooserActivity.class, CustomSongsActivity.class, ArtistSongsActivity.class, AlbumSongsActivity.class};
        for (Class<?> screen : screens) {
            // A screen finished in onCreate is never started or shown.
            Activity activity = Robolectric.buildActivity(screen.asSubclass(Activity.class)).create().get();
            // Each screen starts the launcher and finishes itself.
            assertEquals(StartActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
        }
    }
}
