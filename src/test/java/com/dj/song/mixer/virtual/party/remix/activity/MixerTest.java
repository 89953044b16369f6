/*
 * Drives MainActivity, a two-deck mixer, under Robolectric. Each test starts a fresh screen with
 * Host.startMixer, presses buttons with Host.click, drags bars with Host.userMoves and runs
 * pending work with Host.idle. It then reads the decks' MediaPlayer shadows for source, volume,
 * position and state. Deck 1 lives in mediaPlayer and deck 2 in mediaPlayer_2, and neither exists
 * until its play button is pressed. The crossfader seekBar_sync scales the volume set by seekBar_1
 * or seekBar_2. Some tests also read what the screen leaves in Share statics and in the
 * application's InterstitialAd.
 */
package com.dj.song.mixer.virtual.party.remix.activity;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static com.dj.song.mixer.virtual.party.remix.Host.DURATION;
import static com.dj.song.mixer.virtual.party.remix.Host.click;
import static com.dj.song.mixer.virtual.party.remix.Host.idle;
import static com.dj.song.mixer.virtual.party.remix.Host.userMoves;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.dj.song.mixer.virtual.party.remix.ApplicationClass;
import com.dj.song.mixer.virtual.party.remix.Host;
import com.dj.song.mixer.virtual.party.remix.R;
import com.dj.song.mixer.virtual.party.remix.common.Share;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MixerTest {

    /**
     * Reads only the left channel, and every volume assertion below takes it as the deck's whole
     * volume.
     */
    private static float volume(MediaPlayer player) {
        return shadowOf(player).getLeftVolume();
    }

    /** The mixer with both decks playing their default songs. */
    private static MainActivity bothDecksPlaying(ActivityController<MainActivity> mixer) {
        MainActivity main = mixer.get();
        click(main, R.id.iv_play1);
        click(main, R.id.iv_play2);
        return main;
    }

    @Test
    public void deck1PlaysTheFirstSongStopsResumesAndCompletes() throws InterruptedException {
        MainActivity main = Host.startMixer().get();
        click(main, R.id.iv_play1);
        MediaPlayer player = main.mediaPlayer;
        // Deck 1's default source is the raw resource song1, and it plays at full volume 1.0
        // before any bar is moved.
        assertEquals(R.raw.song1, shadowOf(player).getSourceResId());
        assertTrue(player.isPlaying());
        assertEquals(1f, volume(player), 0);
        assertEquals(GONE, main.iv_play1.getVisibility());
        assertEquals(VISIBLE, main.iv_stop1.getVisibility());
        assertNotNull(main.rv_soundDisk1.getAnimation());
        assertNotNull(main.iv_handle1.getAnimation());
        // The bar's range is the track's length, so its progress is in the same milliseconds as
        // getCurrentPosition.
        assertEquals(DURATION, main.seek_sound1.getMax());
        idle(1000);
        int position = player.getCurrentPosition();
        // The wait is bounded at 30 tries of 100 ms, so a timer that never updates the bar fails
        // the assertion below after about three seconds instead of hanging.
        for (int i = 0; i < 30 && main.seek_sound1.getProgress() != position; i++) {
            Thread.sleep(100);  // the position timer ticks once a second on its own thread
        }
        assertTrue(position > 0);
        assertEquals(position, main.seek_sound1.getProgress());

        click(main, R.id.iv_stop1);
        assertFalse(player.isPlaying());
        assertEquals(VISIBLE, main.iv_play1.getVisibility());
        assertNull(main.rv_soundDisk1.getAnimation());
        assertNull(main.iv_handle1.getAnimation());

        click(main, R.id.iv_play1);
        // Play reuses the same player and resumes at or after the stopped position, so stop acts
        // as a pause, not a reset.
        assertSame(player, main.mediaPlayer);
        assertTrue(player.isPlaying());
        assertTrue(player.getCurrentPosition() >= position);

        // Running a full track length plays past the end, and the deck returns to its idle look
        // with play shown, stop hidden and the animation cleared.
        idle(DURATION);
        assertEquals(VISIBLE, main.iv_play1.getVisibility());
        assertEquals(GONE, main.iv_stop1.getVisibility());
        assertNull(main.rv_soundDisk1.getAnimation());
    }

    @Test
    public void deck2PlaysTheSecondSong() {
        MainActivity main = Host.startMixer().get();
        click(main, R.id.iv_play2);
        assertEquals(R.raw.song2, shadowOf(main.mediaPlayer_2).getSourceResId());
        assertTrue(main.mediaPlayer_2.isPlaying());
        // Starting deck 2 leaves deck 1 without a player, because each deck creates its player
        // only on its first play.
        assertNull(main.mediaPlayer);
        assertEquals(VISIBLE, main.iv_stop2.getVisibility());
        assertNotNull(main.rv_soundDisk2.getAnimation());
        click(main, R.id.iv_stop2);
        assertFalse(main.mediaPlayer_2.isPlaying());
        assertEquals(VISIBLE, main.iv_play2.getVisibility());
    }

    @Test
    public void volumeBarsSetTheirDeckScaledByTheCrossfader() {
        MainActivity main = bothDecksPlaying(Host.startMixer());
        // Bar progress 10 gives 0.6 and progress 5 gives 0.3 below, which both fit 0.06 per step.
        userMoves(main.seekBar_1, 10);
        assertEquals(0.6f, volume(main.mediaPlayer), 1e-6);
        // The crossfader reacts to setProgress from code, not only to drags. Position 6 halves
        // deck 1, so 0.6 becomes 0.3.
        main.seekBar_sync.setProgress(6);
        assertEquals(0.5f * 0.6f, volume(main.mediaPlayer), 1e-6);
        // Moving the volume bar again keeps the current fader factor instead of restoring the raw
        // 0.6.
        userMoves(main.seekBar_1, 10);
        assertEquals(0.5f * 0.6f, volume(main.mediaPlayer), 1e-6);
        // At position 1, deck 2 takes factor 0.25 and deck 1 is unscaled. So bar 5 gives 0.25 ×
        // 0.3 = 0.075 on deck 2 and a plain 0.3 on deck 1.
        main.seekBar_sync.setProgress(1);
        userMoves(main.seekBar_2, 5);
        assertEquals(0.25f * 0.3f, volume(main.mediaPlayer_2), 1e-6);
        userMoves(main.seekBar_1, 5);
        assertEquals(0.3f, volume(main.mediaPlayer), 1e-6);
    }

    @Test
    public void crossfaderScalesOneSideAndCentreRestoresBoth() {
        MainActivity main = bothDecksPlaying(Host.startMixer());
        // The factor is 1 − |position − 4| / 4 on the deck opposite the fader: 1 gives deck 2
        // 0.25, 7 gives deck 1 0.25, and 8 silences deck 1.
        main.seekBar_sync.setProgress(1);
        assertEquals(0.25f, volume(main.mediaPlayer_2), 1e-6);
        assertEquals(1f, volume(main.mediaPlayer), 1e-6);
        main.seekBar_sync.setProgress(7);
        assertEquals(0.25f, volume(main.mediaPlayer), 1e-6);
        // Swinging from 1 to 7 does not restore deck 2, which keeps 0.25 until the fader is back
        // at the centre, 4.
        assertEquals(0.25f, volume(main.mediaPlayer_2), 1e-6);
        main.seekBar_sync.setProgress(8);
        assertEquals(0f, volume(main.mediaPlayer), 1e-6);
        main.seekBar_sync.setProgress(4);
        assertEquals(1f, volume(main.mediaPlayer), 1e-6);
        assertEquals(1f, volume(main.mediaPlayer_2), 1e-6);

        // The bar runs from the centre (400 of 800 px) a width/8 step per position to the thumb.
        final List<String> drawn = new ArrayList<>();
        // Each drawRect call is recorded as "left-right colour" instead of drawn, so the filled
        // span and its colour are checked without reading pixels.
        Canvas canvas = new Canvas(Bitmap.createBitmap(800, 40, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawRect(Rect r, Paint paint) {
                drawn.add(r.left + "-" + r.right + " " + Integer.toHexString(paint.getColor()));
            }
        };
        SeekBar fader = main.seekBar_sync;
        int offset = fader.getThumbOffset();
        // An 800 px width makes one step 100 px. At 6 the fill runs in white from 400 to 600, less
        // the thumb offset. At 1 it runs from 100 plus the offset to 400, in the other colour.
        fader.layout(0, 0, 800, 40);
        fader.setProgress(6);
        fader.draw(canvas);
        assertTrue(drawn.toString(), drawn.contains("400-" + (600 - offset) + " ffffffff"));
        drawn.clear();
        fader.setProgress(1);
        fader.draw(canvas);
        assertTrue(drawn.toString(), drawn.contains((100 + offset) + "-400 fffc9534"));
    }

    /**
     * Counts live threads named "Timer-…", the default name java.util.Timer gives its thread.
     * Other timers in the JVM count too, so callers compare against a baseline.
     */
    private static int timerThreads() {
        int count = 0;
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            count += thread.getName().startsWith("Timer-") ? 1 : 0;
        }
        return count;
    }

    /** Waits up to three seconds for cancelled timers' threads to end. */
    private static int timerThreadsSettled(int expected) throws InterruptedException {
        for (int i = 0; i < 30 && timerThreads() != expected; i++) {
            Thread.sleep(100);
        }
        return timerThreads();
    }

    @Test
    public void positionTimersDoNotPileUpAndEndWithTheScreen() throws InterruptedException {
        // The baseline is taken before the screen starts, so timers from elsewhere cancel out.
        int before = timerThreads();
        ActivityController<MainActivity> mixer = Host.startMixer();
        MainActivity main = mixer.get();
        // These presses may leave at most one timer per deck. A stopped deck's timer may already
        // be gone, hence "at most" rather than "exactly".
        for (int press = 0; press < 3; press++) {
            click(main, R.id.iv_play1);
            click(main, R.id.iv_stop1);
        }
        click(main, R.id.iv_play2);
        assertTrue(timerThreadsSettled(before + 2) <= before + 2);
        // Destroying the screen must end every timer it started.
        mixer.pause().stop().destroy();
        assertEquals(before, timerThreadsSettled(before));
    }

    @Test
    public void positionBarsSeekOnlyOnUserDrags() {
        MainActivity main = bothDecksPlaying(Host.startMixer());
        // A user drag seeks the deck's player to the bar's value in milliseconds.
        userMoves(main.seek_sound1, 4000);
        userMoves(main.seek_sound2, 2500);
        assertEquals(4000, main.mediaPlayer.getCurrentPosition());
        assertEquals(2500, main.mediaPlayer_2.getCurrentPosition());
        // A change from code, like the position timer's, must not seek, so deck 1 stays at 4000.
        main.seek_sound1.setProgress(100);
        idle(0);
        assertEquals(4000, main.mediaPlayer.getCurrentPosition());
    }

    @Test
    public void soundPadPlaysEachEffectAndCloses() {
        MainActivity main = Host.startMixer().get();
        final List<MediaPlayer> created = new ArrayList<>();
        // Collects every player created from here on, so created.get(0) belongs to the first pad
        // tapped.
        org.robolectric.shadows.ShadowMediaPlayer.setCreateListener((player, shadow) -> created.add(player));
        click(main, R.id.iv_sound);
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView grid = dialog.findViewById(R.id.recycler_sounds);
        // 42 pads in 6 columns make 7 rows. Child 2 is the third pad of row one and child 8 the
        // third pad of row two.
        assertEquals(42, grid.getAdapter().getItemCount());
        assertEquals(6, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        TextView third = (TextView) grid.getChildAt(2);
        assertEquals("Go Go", third.getText().toString());
        assertEquals("Your DJ", ((TextView) grid.getChildAt(8)).getText().toString());

        third.performClick();
        // A playing pad turns this colour until its effect ends. It then goes back to white, and
        // its released player shows END.
        assertEquals(0xff06fa00, third.getCurrentTextColor());
        idle(DURATION);
        assertEquals(0xffffffff, third.getCurrentTextColor());
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.END, shadowOf(created.get(0)).getState());

        dialog.findViewById(R.id.iv_closeDialog).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void addTrackOpensTheChooserAfterAnyLoadedAd() {
        MainActivity main = Host.startMixer().get();
        ShadowActivity shadow = shadowOf(main);
        // No ad is loaded, as InterstitialAd's loadAd always reports a failure, so the chooser
        // opens at once. Share.add_mp3 holds 1 for deck 2 and 0 for deck 1.
        click(main, R.id.iv_addsong2);
        assertEquals(1, Share.add_mp3);
        Intent chooser = shadow.getNextStartedActivity();
        assertEquals(SongChooserActivity.class.getName(), chooser.getComponent().getClassName());
        assertEquals(R.anim.right_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.left_out, shadow.getPendingTransitionExitAnimationResourceId());

        InterstitialAd ad = ApplicationClass.getInstance().mInterstitialAd;
        // With an ad loaded, an add press shows the ad and holds the chooser back until the ad's
        // close.
        ad.markLoaded();
        click(main, R.id.iv_addSong1);
        assertEquals(0, Share.add_mp3);
        assertNull(shadow.getNextStartedActivity());
        ad.close();
        assertEquals(SongChooserActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        // After the close, the application holds a new InterstitialAd instead of the shown one.
        assertNotNull(ApplicationClass.getInstance().mInterstitialAd);
        assertTrue(ad != ApplicationClass.getInstance().mInterstitialAd);
    }

    @Test
    public void backAsksAndYesStopsTheLoadedDecks() {
        MainActivity main = Host.startMixer().get();
        click(main, R.id.iv_play1);
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Are you sure you want to leave this page ? ",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button only dismisses the dialog: the screen stays and deck 1 keeps
        // playing.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertFalse(main.isFinishing());
        assertTrue(main.mediaPlayer.isPlaying());

        // The negative button leaves: deck 1's player ends STOPPED and the screen finishes. Deck 2
        // never played and is not checked.
        main.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle(0);
        assertEquals(org.robolectric.shadows.ShadowMediaPlayer.State.STOPPED, shadowOf(main.mediaPlayer).getState());
        assertTrue(main.isFinishing());
    }

    @Test
    public void withoutStoragePlayAndAddAskForItAndStartNothing() {
        MainActivity main = Host.startMixer().get();
        // Storage is revoked after launch, so the permission check happens on each press.
        Host.revokeStorage();
        click(main, R.id.iv_play1);
        assertNull(main.mediaPlayer);
        assertEquals(VISIBLE, main.iv_play1.getVisibility());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // Write is requested before read, and the list comparison is order-sensitive.
        assertEquals(Arrays.asList(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                Arrays.asList(request.requestedPermissions));
        click(main, R.id.iv_addsong2);
        // The add press makes its own new request instead of opening the chooser.
        assertNotSame(request, shadowOf(main).getLastRequestedPermission());
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent());  // only the system's permission prompts, no chooser
        }

        Host.grantStorage();
        // Answering granted with the request's own code shows the toast.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leavingAndComingBackKeepsVolumesAndAPausedDeckPaused() {
        ActivityController<MainActivity> controller = Host.startMixer();
        MainActivity main = bothDecksPlaying(controller);
        idle(1000);
        userMoves(main.seekBar_1, 10);
        userMoves(main.seekBar_2, 5);
        click(main, R.id.iv_stop1);

        // Pause and resume leave deck 1 stopped and deck 2 playing, and the volumes 0.6 and 0.3
        // stay in Share.
        controller.pause().resume();
        assertEquals(0.6f, Share.volume1, 1e-6);
        assertEquals(0.3f, Share.volume2, 1e-6);
        assertFalse(main.mediaPlayer.isPlaying());
        assertTrue(main.mediaPlayer_2.isPlaying());
        // The fader still scales the kept volumes: 5 gives deck 1 0.75 × 0.6 = 0.45, and 3 gives
        // deck 2 0.75 × 0.3 = 0.225.
        main.seekBar_sync.setProgress(5);
        assertEquals(0.75f * 0.6f, volume(main.mediaPlayer), 1e-6);
        main.seekBar_sync.setProgress(3);
        assertEquals(0.75f * 0.3f, volume(main.mediaPlayer_2), 1e-6);
    }
}
