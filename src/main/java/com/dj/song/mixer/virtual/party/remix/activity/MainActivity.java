/*
 * Runs a two-deck music mixer screen. Each deck has its own MediaPlayer, a play/stop button pair,
 * a volume bar, a position bar fed by a once-a-second Timer, and spinning disc and arm animations,
 * while a shared crossfader scales the two gains. Tracks are picked in a separate chooser
 * activity: the deck to fill is written to Share before it opens, and onResume reads the chosen
 * bundled song or custom track back from Share and loads it unstarted. Per-deck flags carry
 * playback state between onClick, onPause and onResume, and the gains are kept in Share across
 * pauses. The screen also shows a grid of 42 effect sounds in a dialog, asks for storage
 * permissions and may show an interstitial ad before the chooser opens.
 */
package com.dj.song.mixer.virtual.party.remix.activity;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.dj.song.mixer.virtual.party.remix.ApplicationClass;
import com.dj.song.mixer.virtual.party.remix.R;
import com.dj.song.mixer.virtual.party.remix.adapter.SoundAdapter;
import com.dj.song.mixer.virtual.party.remix.common.Share;
import com.google.android.gms.ads.AdListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Implements the click, seek-bar and prepared listeners itself, so one instance handles every
 * button, all five seek bars and both players' readiness. Each callback tells its sources apart by
 * view id or by which SeekBar it receives.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, MediaPlayer.OnPreparedListener {
    ImageView iv_disk1, iv_disk2, iv_play1, iv_play2, iv_stop1, iv_stop2, iv_addtrack1, iv_addtrack2, iv_handle1, iv_handle2;
    CircleImageView iv_songImage,iv_songImage2;
    RelativeLayout rv_soundDisk1, rv_soundDisk2;
    ArrayList<SoundEffect> soundEffects;
    TextView tv_song1, tv_song2;
    MainActivity activity;
    static final int RQS_OPEN_track_1 = 1;
    MediaPlayer mediaPlayer_2;
    Typeface typeface;
    AudioManager audioManager;
    /**
     * seekBar_1 and seekBar_2 are the deck volumes and seekBar_sync is the crossfader. seek_sound1
     * and seek_sound2 show and set each deck's playback position in milliseconds.
     */
    SeekBar seekBar_1, seekBar_2, seekBar_sync, seek_sound1, seek_sound2;
    /**
     * Deck 1's player. It stays null until a play press or a chosen track creates one, and each
     * newly chosen track gets a new player.
     */
    MediaPlayer mediaPlayer;
    /**
     * True once deck 1 holds a loaded player, not only while it sounds. onResume sets it when a
     * track is chosen without starting it, and clears it only for a track the decoder can't read.
     * isLoaded_2 means the same for deck 2.
     */
    boolean isLoaded = false;
    boolean isLoaded_2 = false;
    /**
     * True while deck 1 is paused or has finished. onResume uses it to choose between pausing and
     * starting the player, and the next play press resumes the existing player when it is set.
     */
    private boolean isPause = false;
    private boolean isPause_2 = false;
    /**
     * Set in onPause when a deck's position is 0, and cleared when a track is chosen. The next
     * play press then builds a fresh player from the last selection instead of reusing the old one.
     */
    private boolean mediaOneIsNotStarted = false;
    private boolean mediaTwoIsNotStarted = false;
    /**
     * Deck gains, each 0.06 times the deck's volume bar progress; for example, progress 10 gives
     * 0.6. They are static, start at 0, are written to Share in onPause and are read back in
     * onResume.
     */
    private static float volume_1;
    private static float volume_2;
    /**
     * The crossfaded gains most recently worked out by the crossfader branch of onProgressChanged,
     * one per deck.
     */
    private static float faded_volume_2;
    private static float faded_volume_1;
    /**
     * Deck 1's; local_2 and custom_2 are deck 2's. They record whether the deck's last selection
     * came from the bundled list or from a custom track: a selection clears the other one, and the
     * deck's play press clears the one it uses.
     */
    private boolean local = false;
    private boolean custom = false;
    private boolean local_2 = false;
    private boolean custom_2 = false;
    private boolean running = true;
    /**
     * One flag for both decks. onPrepared sets it for whichever player reports ready, and nothing
     * in this class clears it, so once set it lets either deck's play press start its loaded
     * player.
     */
    private boolean isPrepared;
    /**
     * Each deck's position timer. A play press cancels the deck's timer before starting a new one,
     * a chosen track cancels it before the old player is released, and onDestroy cancels both.
     */
    private Timer timer_1 = new Timer(), timer_2 = new Timer();
    private String TAG = this.getClass().getSimpleName();
    Intent intent;
    ImageView iv_dotDish1, iv_dotDish2, iv_sound;
    /**
     * Each start call builds a fresh animation and stores it here, so these fields hold only the
     * most recently started animation of each kind.
     */
    private RotateAnimation startRotateAnimation;
    private RotateAnimation startRotateAnimationDish;
    /**
     * The two bundled songs; song_names gives the title at the same index. Both are indexed by a
     * saved selection position, so that position must be 0 or 1.
     */
    private int songs[] = {R.raw.song1, R.raw.song2};
    private String song_names[] = {"song1", "song2"};


    /**
     * Titles for the effect grid, matched by index with sounds below. Both arrays hold 42 entries,
     * and prepareData pairs them one to one.
     */
    private final String[] sound_name = {
            "Lets Goo", "Are You Ready", "Go Go", "oh Yeah", "Claps Your Hands", "Are U Ready"
            , "in the Mix", "Who is Ready", "Your DJ"
            , "Here we go", "I am your DJ 2", "Your DJ 2", "Ah! Yeah!", "Rock the house"
            , "After Break", "Robot Laugh", "Here we go-2", "Oh My God"
            , "Horn", "Scratch 1", "Scratch 3", "Scratch 5", "Kick 1", "Clap", "Robo HAHA"
            , "Scratch 2", "Scratch 4", "Scratch 6", "Kick 2", "Snare"
            , "Oh My God3", "Snare 1", "In the Mix-2", "lets crazy", "Tiger"
            , "Oh My God 2", "Tis is your Dj", "Snare 2", "ShotGun"
            , "Horn2", "Make Some Noise", "Ah! Yeah 2"
    };
    /**
     * Raw resources for the effects, in the same order as sound_name. An added effect must go into
     * both arrays at the same place, because prepareData loops over sound_name's length and reads
     * sounds at each index.
     */
    private int sounds[] = {
            R.raw.lets_go, R.raw.are_you_ready, R.raw.go_go, R.raw.oh_yeah, R.raw.clape_you_hands, R.raw.are_u_ready
            , R.raw.in_the_mix, R.raw.who_is_ready, R.raw.your_dj
            , R.raw.here_we_go, R.raw.i_am_your_dj_2, R.raw.your_dj2, R.raw.ah_yeah, R.raw.rock_the_house
            , R.raw.after_break, R.raw.robot_evil_laugh, R.raw.here_we_go_2, R.raw.oh_my_god
            , R.raw.horn, R.raw.scratch1, R.raw.scratch3, R.raw.scratch5, R.raw.kick_1, R.raw.clap_1
            , R.raw.robo_haha, R.raw.scratch2, R.raw.scratch4, R.raw.scrach, R.raw.kick_2, R.raw.snare, R.raw.oh_my_god_3
            , R.raw.snare_1, R.raw.in_the_mix2, R.raw.lets_crazy, R.raw.tigar_ror, R.raw.oh_my_god_2, R.raw.favourite_dj
            , R.raw.snare_2, R.raw.shotgun_reload, R.raw.horn_2, R.raw.make_some_noise, R.raw.ah_yeh_2
    };

    /**
     * Sets up a full-screen window with no title bar and shows the layout. Views are bound and
     * listeners attached only when Share.RestartApp returns true; when it returns false, the
     * layout appears with nothing bound to it.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_main);
        Log.e("crash", "crash");
        if (Share.RestartApp(this)) {
            activity = this;
            typeface = Typeface.createFromAsset(getAssets(), "avenir_lt_55_roman.ttf");
            findViews();
            initViewAction();
        }
    }

    /**
     * Binds the views and sets both volume bars to span the music stream's volume steps, starting
     * at the top. A bar at full scale therefore gives a gain of 0.06 times the step count; a
     * 15-step stream, for example, reaches 0.9.
     */
    private void findViews() {
        iv_disk1 = findViewById(R.id.iv_disk1);
        iv_disk2 = findViewById(R.id.iv_disk2);
        iv_songImage = findViewById(R.id.rotateImage);
        iv_songImage2=findViewById(R.id.rotateImage2);
        rv_soundDisk1 = findViewById(R.id.rv_soundDisk1);
        rv_soundDisk2 = findViewById(R.id.rv_soundDisk2);
        iv_play1 = findViewById(R.id.iv_play1);
        iv_play2 = findViewById(R.id.iv_play2);
        iv_stop1 = findViewById(R.id.iv_stop1);
        iv_stop2 = findViewById(R.id.iv_stop2);
        iv_addtrack1 = findViewById(R.id.iv_addSong1);
        iv_addtrack2 = findViewById(R.id.iv_addsong2);
        iv_handle1 = findViewById(R.id.iv_handle1);
        iv_handle2 = findViewById(R.id.iv_handle2);
        iv_dotDish1 = findViewById(R.id.iv_dotedDish1);
        iv_dotDish2 = findViewById(R.id.iv_dotedDish2);
        iv_sound = findViewById(R.id.iv_sound);
        tv_song1 = findViewById(R.id.tv_song1);
        tv_song2 = findViewById(R.id.tv_song2);
        seekBar_1 = findViewById(R.id.seek_1);
        seekBar_2 = findViewById(R.id.seek_2);
        seek_sound1 = findViewById(R.id.seek_sound1);
        seek_sound2 = findViewById(R.id.seek_sound2);
        seekBar_sync = findViewById(R.id.seek_sync);
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        seekBar_1.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekBar_1.setProgress(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekBar_2.setMax(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        seekBar_2.setProgress(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));

    }

    /**
     * Routes every button to onClick and all five seek bars to onProgressChanged on this activity.
     */
    private void initViewAction() {
        iv_play1.setOnClickListener(this);
        iv_play2.setOnClickListener(this);
        iv_stop1.setOnClickListener(this);
        iv_stop2.setOnClickListener(this);
        iv_addtrack1.setOnClickListener(this);
        iv_addtrack2.setOnClickListener(this);
        iv_sound.setOnClickListener(this);
        seekBar_1.setOnSeekBarChangeListener(this);
        seekBar_2.setOnSeekBarChangeListener(this);
        seekBar_sync.setOnSeekBarChangeListener(this);
        seek_sound1.setOnSeekBarChangeListener(this);
        seek_sound2.setOnSeekBarChangeListener(this);
    }

    /**
     * Dispatches by view id. Play presses need both storage permissions and ask for them if
     * missing. Stop presses pause the deck's player without a permission check. The add buttons
     * record the target deck in Share.add_mp3 and then open the chooser, possibly after an ad.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The play steps below are separate ifs, not alternatives, so one press can run
            // several of them: resume a paused player, rebuild from the last selection, start a
            // prepared loaded player, or create and start the first bundled song when nothing is
            // loaded.
            case R.id.iv_play1:

                if (checkPermissions()) {
                    // Resumes the existing player when deck 1 was paused by the stop button, by
                    // completion, or by onPause at position 0.
                    if (isPause) {
                        Log.e(TAG, "onClick: isPause");
                        mediaPlayer.start();
                    }
                    // A selection sets only one of local and custom, so at most one of the two
                    // rebuild branches runs. The rebuilt player takes the saved position or the
                    // custom track, the title and the current gain.
                    if (mediaOneIsNotStarted) {
                        mediaOneIsNotStarted = false;
                        if (local) {
                            local = false;
                            mediaPlayer = MediaPlayer.create(MainActivity.this, songs[Share.selected_mp3_pos_media1]);
                            mediaPlayer.setOnPreparedListener(this);
                            tv_song1.setText(song_names[Share.selected_mp3_pos_media1]);
                            mediaPlayer.setVolume(volume_1, volume_1);
                        }
                        if (custom) {
                            custom = false;
                            mediaPlayer = MediaPlayer.create(MainActivity.this, Share.track1);
                            mediaPlayer.setOnPreparedListener(this);
                            tv_song1.setText(Share.songName_1);
                            mediaPlayer.setVolume(volume_1, volume_1);
                        }
                    }
                    // A track chosen in onResume is loaded but not started. This step starts it,
                    // provided some player has already reported ready through onPrepared.
                    if (isLoaded && isPrepared) {
                        Log.e(TAG, "onClick: isPlaying");
                        mediaPlayer.start();
                    }
                    // With no track chosen, the first press plays the first bundled song. Its
                    // duration is stored here because this path never passes through onResume,
                    // which records the duration for chosen tracks.
                    if (!isLoaded) {
                        mediaPlayer = MediaPlayer.create(MainActivity.this, songs[0]);
                        Share.mediaDuretion1 = mediaPlayer.getDuration();
                        mediaPlayer.setVolume(volume_1, volume_1);
                        mediaPlayer.start();
                    }
                    // The position bar spans the track in milliseconds. getDuration and
                    // getCurrentPosition both use milliseconds, so a dragged value can go straight
                    // to seekTo.
                    seek_sound1.setMax((int) Share.mediaDuretion1);
                    // A cancelled Timer cannot take new tasks, so the old timer is cancelled and
                    // replaced. Without the cancel, repeated presses would stack several updaters
                    // on the same bar.
                    timer_1.cancel();
                    timer_1 = new Timer();
                    // Runs on the timer's own thread, at once and then every 1000 ms. It reads the
                    // mediaPlayer field on each run, so after the player is replaced it follows
                    // the new one.
                    timer_1.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            seek_sound1.setProgress(mediaPlayer.getCurrentPosition());
                        }
                    }, 0, 1000);
                    // Starts the spinning disc and the arm swing, then swaps the play button for
                    // stop.
                    startRotateAnimationDish(rv_soundDisk1);
                    startRotateAnimationHandle(iv_handle1);
                    iv_play1.setVisibility(View.GONE);
                    iv_stop1.setVisibility(View.VISIBLE);
                    // Marks the deck as loaded and playing. The next press can then take the
                    // isLoaded and isPrepared branch, and onResume starts the player instead of
                    // pausing it.
                    isLoaded = true;
                    isPause = false;
                    // Set on the current player at each press. When playback completes, the deck
                    // returns to its stopped look, and isPause lets the next play press call
                    // start, which replays the finished track.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            iv_play1.setVisibility(View.VISIBLE);
                            iv_stop1.setVisibility(View.GONE);
                            isPause = true;
                            stopAnimation(rv_soundDisk1);
                            stopAnimationHandle(iv_handle1);
                        }
                    });
                } else {
                    requestPermission(); // Code for permission
                }
                break;
            // Deck 2 follows the same steps as deck 1 with its own player, flags, timer and views;
            // its default song is the second bundled one.
            case R.id.iv_play2:
                if (checkPermissions()) {
                    if (isPause_2) {
                        mediaPlayer_2.start();
                    }
                    if (mediaTwoIsNotStarted) {
                        mediaTwoIsNotStarted = false;
                        if (local_2) {
                            local_2 = false;
                            mediaPlayer_2 = MediaPlayer.create(MainActivity.this, songs[Share.selected_mp3_pos_media2]);
                            mediaPlayer_2.setOnPreparedListener(this);
                            tv_song2.setText(song_names[Share.selected_mp3_pos_media2]);
                            mediaPlayer_2.setVolume(volume_2, volume_2);
                        }
                        if (custom_2) {
                            custom_2 = false;
                            mediaPlayer_2 = MediaPlayer.create(MainActivity.this, Share.track2);
                            mediaPlayer_2.setOnPreparedListener(this);
                            tv_song2.setText(Share.songName_2);
                            mediaPlayer_2.setVolume(volume_2, volume_2);
                        }
                    }
                    // isPrepared is shared between the decks, so deck 1's player becoming ready
                    // also lets this branch start deck 2.
                    if (isLoaded_2 && isPrepared) {
                        mediaPlayer_2.start();
                    }
                    if (!isLoaded_2) {
                        mediaPlayer_2 = MediaPlayer.create(MainActivity.this, songs[1]);
                        Share.mediaDuretion2 = mediaPlayer_2.getDuration();
                        mediaPlayer_2.setVolume(volume_2, volume_2);
                        mediaPlayer_2.start();
                    }
                    seek_sound2.setMax((int) Share.mediaDuretion2);
                    timer_2.cancel();
                    timer_2 = new Timer();
                    timer_2.scheduleAtFixedRate(new TimerTask() {
                        @Override
                        public void run() {
                            seek_sound2.setProgress(mediaPlayer_2.getCurrentPosition());
                        }
                    }, 0, 1000);
                    iv_play2.setVisibility(View.GONE);
                    iv_stop2.setVisibility(View.VISIBLE);
                    startRotateAnimationDish(rv_soundDisk2);
                    startRotateAnimationHandle(iv_handle2);
                    isLoaded_2 = true;
                    isPause_2 = false;
                    mediaPlayer_2.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer_2) {
                            iv_play2.setVisibility(View.VISIBLE);
                            iv_stop2.setVisibility(View.GONE);
                            isPause_2 = true;
                            stopAnimation(rv_soundDisk2);
                            stopAnimationHandle(iv_handle2);
                        }
                    });
                } else {
                    requestPermission();
                }
                break;
            // Records deck 1 as the target before the chooser opens; onResume reads this value to
            // decide which deck gets the returned track.
            case R.id.iv_addSong1:
                Share.add_mp3 = 0;
                if (checkPermissions()) {
                    loadAD();
                } else {
                    requestPermission(); // Code for permission
                }
                break;
            case R.id.iv_addsong2:
                Share.add_mp3 = 1;
                if (checkPermissions()) {
                    loadAD();
                } else {
                    requestPermission(); // Code for permission
                }
                break;
            // Pauses rather than stops, so the player keeps its position and the next play press
            // resumes it through isPause.
            case R.id.iv_stop1:
                mediaPlayer.pause();
                stopAnimation(rv_soundDisk1);
                stopAnimationHandle(iv_handle1);
                iv_stop1.setVisibility(View.GONE);
                iv_play1.setVisibility(View.VISIBLE);
                isPause = true;
                break;
            case R.id.iv_stop2:
                mediaPlayer_2.pause();
                stopAnimation(rv_soundDisk2);
                stopAnimationHandle(iv_handle2);
                iv_stop2.setVisibility(View.GONE);
                iv_play2.setVisibility(View.VISIBLE);
                isPause_2 = true;
                break;
            // Opens the full-screen grid of effect sounds.
            case R.id.iv_sound:
                soundDialog();
                break;
        }
    }

    private void show_song_dialog() {
    }


    /**
     * Clears the arm's animation, so the arm is no longer drawn at the 10-degree angle that the
     * swing holds with fillAfter.
     */
    private void stopAnimationHandle(ImageView iv_handle) {
        iv_handle.setAnimation(null);
    }

    /**
     * Shows the effects in a dialog that fills the screen with a six-column grid. The list is
     * rebuilt from the arrays each time the dialog opens. The close icon dismisses the dialog, and
     * so does the back key, because the dialog is cancelable.
     */
    private void soundDialog() {
        final Dialog dialog = new Dialog(MainActivity.this, R.style.AppTheme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.cool_sounds_dialog);
        dialog.getWindow().setLayout(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView iv_closeDialog = dialog.findViewById(R.id.iv_closeDialog);
        RecyclerView rv_sound = dialog.findViewById(R.id.recycler_sounds);
        rv_sound.setHasFixedSize(true);
        rv_sound.setLayoutManager(new GridLayoutManager(getApplicationContext(), 6));
        soundEffects = prepareData();
        SoundAdapter soundAdapter = new SoundAdapter(getApplicationContext(), soundEffects);
        rv_sound.setAdapter(soundAdapter);
        iv_closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Builds one SoundEffect per index, 42 in all, in array order, which is also the grid's order.
     */
    private ArrayList<SoundEffect> prepareData() {
        ArrayList<SoundEffect> soundEffects = new ArrayList<>();
        for (int i = 0; i < sound_name.length; i++) {
            SoundEffect soundEffect = new SoundEffect();
            soundEffect.setSound_name(sound_name[i]);
            soundEffect.setSound(sounds[i]);
            soundEffects.add(soundEffect);
        }
        return soundEffects;
    }

    /**
     * Clears a disc's endless rotation. Either deck's disc can be passed in.
     */
    private void stopAnimation(RelativeLayout rv_soundDisk1) {
        rv_soundDisk1.setAnimation(null);
    }

    /**
     * Swings the arm from 0 to 10 degrees over 2000 ms, about a point 55% across and 20% down the
     * arm image. fillAfter holds the arm at 10 degrees while the deck plays.
     */
    private void startRotateAnimationHandle(ImageView iv_handle) {
        startRotateAnimation = new RotateAnimation(0, 10, Animation.RELATIVE_TO_SELF, 0.55f, Animation.RELATIVE_TO_SELF, 0.2f);
        startRotateAnimation.setInterpolator(new LinearInterpolator());

        startRotateAnimation.setDuration(2000);
        startRotateAnimation.setFillEnabled(true);
        startRotateAnimation.setFillAfter(true);
        iv_handle.startAnimation(startRotateAnimation);
    }

    /**
     * Turns the disc a full 360 degrees about its centre every 3000 ms and repeats until
     * stopAnimation clears it. Linear timing keeps the speed even across each turn.
     */
    private void startRotateAnimationDish(RelativeLayout rotateImage) {
        startRotateAnimationDish = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        startRotateAnimationDish.setInterpolator(new LinearInterpolator());

        startRotateAnimationDish.setDuration(3000);
        startRotateAnimationDish.setRepeatCount(Animation.INFINITE);
        rotateImage.startAnimation(startRotateAnimationDish);
    }

    /**
     * True only when both external-storage permissions are granted; play and add presses check
     * this first.
     */
    private boolean checkPermissions() {
        int result = ContextCompat.checkSelfPermission(getApplicationContext(), WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(getApplicationContext(), READ_EXTERNAL_STORAGE);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    private static final int PERMISSION_REQUEST_CODE = 200;

    /**
     * Asks for write and read storage together under PERMISSION_REQUEST_CODE, the code that
     * onRequestPermissionsResult matches.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(MainActivity.this, new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Handles only the storage request. When both permissions are granted, a toast confirms it.
     * Otherwise, from Android M on, an explanation dialog may offer to ask again. In every other
     * case nothing happens, and the user has to press a button again to be asked.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {

                    // Results follow the order of the request: write first, read second.
                    boolean write = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean read = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (write && read) {
                        Toast.makeText(MainActivity.this, "Permission Granted", Toast.LENGTH_LONG).show();
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            // The explanation dialog appears only when the system would show a
                            // rationale for storage. Its OK button re-requests the two storage
                            // permissions.
                            if (shouldShowRequestPermissionRationale(WRITE_EXTERNAL_STORAGE)) {
                                showMessageOKCancel("You need to allow access to all the permissions",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                                                            PERMISSION_REQUEST_CODE);
                                                }
                                            }
                                        });
                                return;
                            }
                        }
                    }
                }


                break;
        }
    }


    /**
     * Builds a two-button alert in which OK runs the given listener and Cancel only closes the
     * alert.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(MainActivity.this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Handles all five bars. Volume bars change a gain only on user moves and keep the
     * crossfader's cut on their deck. The crossfader acts on any change. Position bars seek only
     * on user moves, so the timer's own updates never send the player back.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (seekBar.equals(seekBar_1)) {
            if (fromUser) {
                // For example, progress 10 gives 0.6 and progress 0 gives silence.
                volume_1 = 0.06f * progress;
                if (mediaPlayer != null) {
                    // Deck 1 is attenuated when the crossfader is at positions 5 to 8, to 0.75,
                    // 0.5, 0.25 and 0 of its gain, as the crossfader itself sets it. For example,
                    // progress 10 at position 6 gives 0.6 * 0.5 = 0.3.
                    if (seekBar_sync.getProgress() == 5) {
                        mediaPlayer.setVolume(0.75f * volume_1, 0.75f * volume_1);
                    } else if (seekBar_sync.getProgress() == 6) {
                        mediaPlayer.setVolume(0.5f * volume_1, 0.5f * volume_1);
                    } else if (seekBar_sync.getProgress() == 7) {
                        mediaPlayer.setVolume(0.25f * volume_1, 0.25f * volume_1);
                    } else if (seekBar_sync.getProgress() == 8) {
                        mediaPlayer.setVolume(0 * volume_1, 0 * volume_1);
                    } else {
                        mediaPlayer.setVolume(volume_1, volume_1);
                    }
                }
            }
        } else if (seekBar.equals(seekBar_2)) {
            if (fromUser) {
                volume_2 = 0.06f * progress;
                if (mediaPlayer_2 != null) {
                    // Deck 2 mirrors this on the other side: positions 3, 2, 1 and 0 give 0.75,
                    // 0.5, 0.25 and 0.
                    if (seekBar_sync.getProgress() == 3) {
                        mediaPlayer_2.setVolume(0.75f * volume_2, 0.75f * volume_2);
                    } else if (seekBar_sync.getProgress() == 2) {
                        mediaPlayer_2.setVolume(0.5f * volume_2, 0.5f * volume_2);
                    } else if (seekBar_sync.getProgress() == 1) {
                        mediaPlayer_2.setVolume(0.25f * volume_2, 0.25f * volume_2);
                    } else if (seekBar_sync.getProgress() == 0) {
                        mediaPlayer_2.setVolume(0 * volume_2, 0 * volume_2);
                    } else {
                        mediaPlayer_2.setVolume(volume_2, volume_2);
                    }
                }
            }
        }

        else if (seekBar.equals(seekBar_sync)) {
            // The crossfader handles nine positions. Position 4 is the centre, with both decks at
            // full gain; positions 3 down to 0 fade deck 2 in quarter steps, and 5 up to 8 fade
            // deck 1. Each position writes only the deck it fades, except 4, which writes both.
            // For example, moving from 4 to 2 leaves deck 1 at full gain and sets deck 2 to 0.5 of
            // its gain.
            if (progress==0) {
                faded_volume_2=0 * volume_2;
                if (mediaPlayer_2 != null) {
                    mediaPlayer_2.setVolume(faded_volume_2, faded_volume_2);
                }
            }
            else if (progress==1) {
                faded_volume_2= 0.25f * volume_2;
                if (mediaPlayer_2 != null) {
                    mediaPlayer_2.setVolume(faded_volume_2, faded_volume_2);
                }
            }
            else if (progress==2) {
                faded_volume_2= 0.5f*volume_2;
                if (mediaPlayer_2 != null) {
                    mediaPlayer_2.setVolume(faded_volume_2, faded_volume_2);
                }
            }
            else if (progress==3) {
                faded_volume_2= 0.75f*volume_2;
                if (mediaPlayer_2 != null) {
                    mediaPlayer_2.setVolume(faded_volume_2, faded_volume_2);
                }
            }
            else if (progress==4) {
                // The centre position restores both decks to their raw gains, undoing any fade a
                // side position left behind.
                faded_volume_1= 1*volume_1;
                faded_volume_2= 1*volume_2;
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(faded_volume_1, faded_volume_1);
                }
                if (mediaPlayer_2 != null) {
                    mediaPlayer_2.setVolume(faded_volume_2, faded_volume_2);
                }
            }
            else if (progress==5) {
                faded_volume_1= 0.75f * volume_1;
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(faded_volume_1, faded_volume_1);
                }
            }
            else if (progress==6) {
                faded_volume_1= 0.5f * volume_1;
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(faded_volume_1, faded_volume_1);
                }
            }
            else if (progress==7) {
                faded_volume_1= 0.25f * volume_1;
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(faded_volume_1, faded_volume_1);
                }
            }
            else if (progress==8) {
                faded_volume_1= 0 * volume_1;
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(faded_volume_1, faded_volume_1);
                }
            }
        }

        else if (seekBar.equals(seek_sound1)) {
            // Seeks only on the user's drags. progress is the position in milliseconds, and the
            // timer's updates would otherwise feed back into seekTo.
            if (mediaPlayer != null && fromUser) {
                mediaPlayer.seekTo(progress);
            }
        } else if (seekBar.equals(seek_sound2)) {
            if (mediaPlayer_2 != null && fromUser) {
                mediaPlayer_2.seekTo(progress);
            }
        }
    }

    /**
     * Nothing is needed at touch start or end; all the work happens on progress changes.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Asks for confirmation before leaving. The positive button, labelled No, only closes the
     * dialog. The negative button, labelled Yes, stops any loaded player and finishes the
     * activity. The dialog is not cancelable, so the back key does not close it.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(MainActivity.this)
                .setMessage("Are you sure you want to leave this page ? ")
                .setPositiveButton("No", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // isLoaded guards the stop because mediaPlayer stays null until deck 1 is
                        // loaded.
                        if (isLoaded)
                            mediaPlayer.stop();
                        if (isLoaded_2)
                            mediaPlayer_2.stop();
                        finish();
                    }
                }).setCancelable(false).create().show();
    }

    /**
     * Saves both gains to Share so onResume can read them back. A deck whose player sits at
     * position 0 is flagged as paused and not started, so onResume does not start it and the next
     * play press rebuilds it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        Share.volume1 = volume_1;
        Share.volume2 = volume_2;
        if (mediaPlayer != null) {
            Log.e(TAG, "onPause:getCurrentPosition :: "+mediaPlayer.getCurrentPosition()  );
            if (mediaPlayer.getCurrentPosition() == 0) {
                Log.e(TAG, "onPause:getCurrentPosition  zero" );
                isPause = true;
                mediaOneIsNotStarted = true;
            }
        }
        if (mediaPlayer_2 != null) {
            Log.e(TAG, "onPause:getCurrentPosition :: "+mediaPlayer_2.getCurrentPosition()  );
            if (mediaPlayer_2.getCurrentPosition() == 0) {
                Log.e(TAG, "onPause:getCurrentPosition  zero" );
                isPause_2 = true;
                mediaTwoIsNotStarted = true;
            }
        }
    }

    /**
     * Restores the gains and returns each existing player to its paused or playing state. Then, if
     * the chooser returned a track, it loads that track into the deck named by Share.add_mp3,
     * unstarted and with the play button showing.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Asks the application to load ads whenever it reports them as not loaded.
        if (!ApplicationClass.getInstance().isLoaded())
            ApplicationClass.getInstance().LoadAds();
        // The gains read back here are applied only to players created below; existing players
        // keep the gain they already had.
        volume_1 = Share.volume1;
        volume_2 = Share.volume2;
        // A player flagged as paused is paused again and any other player is started, which
        // resumes a deck that was playing before the activity left the screen.
        if (mediaPlayer != null) {
            if (isPause) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
        }
        if (mediaPlayer_2 != null) {
            if (isPause_2) {
                mediaPlayer_2.pause();
            } else {
                mediaPlayer_2.start();
            }
        }

        // Both Share flags must be set, and both are cleared together, so a chosen bundled song is
        // loaded once per return from the chooser.
        if (Share.isFromLocalActivity && Share.isSelectedFromLocal) {
            Share.isSelectedFromLocal = false;
            Share.isFromLocalActivity = false;
            if (Share.add_mp3 == 0) {
                local = true;
                custom = false;
                if (mediaPlayer != null) {
                    // The previous player is reset before being replaced so it stops sounding, and
                    // its animations are cleared to match. Its position timer is cancelled before
                    // the player is released, so the timer never reads a released player.
                    mediaPlayer.reset();
                    timer_1.cancel();
                    mediaPlayer.release();
                    stopAnimationHandle(iv_handle1);
                    stopAnimation(rv_soundDisk1);
                }
                // The shared selection is copied into this deck's own slot, so a later rebuild in
                // onClick still uses this deck's song after the other deck picks one.
                Share.selected_mp3_pos_media1 = Share.selected_mp3_pos;
                mediaPlayer = MediaPlayer.create(MainActivity.this, songs[Share.selected_mp3_pos_media1]);
                mediaPlayer.setOnPreparedListener(this);
                tv_song1.setText(song_names[Share.selected_mp3_pos_media1]);
                mediaPlayer.setVolume(volume_1, volume_1);
                Share.mediaDuretion1 = mediaPlayer.getDuration();
                // Bundled songs have no artwork, so the deck's image is cleared.
                iv_songImage.setImageBitmap(null);
                iv_play1.setVisibility(View.VISIBLE);
                iv_stop1.setVisibility(View.GONE);
                isLoaded = true;
                // The new player needs no rebuild; a rebuild would leave it sounding unreachable.
                mediaOneIsNotStarted = false;
            } else if (Share.add_mp3 == 1) {
                // Deck 2 repeats the same load with its own player, timer, slot and views.
                local_2 = true;
                custom_2 = false;
                if (mediaPlayer_2 != null) {
                    mediaPlayer_2.reset();
                    timer_2.cancel();
                    mediaPlayer_2.release();
                    stopAnimationHandle(iv_handle2);
                    stopAnimation(rv_soundDisk2);
                }
                Share.selected_mp3_pos_media2 = Share.selected_mp3_pos;
                mediaPlayer_2 = MediaPlayer.create(MainActivity.this, songs[Share.selected_mp3_pos_media2]);
                mediaPlayer_2.setOnPreparedListener(this);
                tv_song2.setText(song_names[Share.selected_mp3_pos_media2]);
                Share.mediaDuretion2 = mediaPlayer_2.getDuration();
                mediaPlayer_2.setVolume(volume_2, volume_2);
                iv_songImage2.setImageBitmap(null);
                iv_play2.setVisibility(View.VISIBLE);
                iv_stop2.setVisibility(View.GONE);
                isLoaded_2 = true;
                mediaTwoIsNotStarted = false;
            }
        }
        // Custom tracks use the same handshake with their own pair of Share flags; the track, its
        // title and its artwork also come from Share.
        if (Share.isFromCustomSongsActivity && Share.isSelectedFromCustom) {
            Share.isSelectedFromCustom = false;
            Share.isFromCustomSongsActivity = false;
            // An add_mp3 value other than 0 or 1 loads nothing, although the flags above have
            // already been cleared.
            switch (Share.add_mp3) {
                case 0:
                    custom = true;
                    local = false;
                    if (mediaPlayer != null) {
                        mediaPlayer.reset();
                        timer_1.cancel();
                        mediaPlayer.release();
                        stopAnimationHandle(iv_handle1);
                        stopAnimation(rv_soundDisk1);
                    }
                    // When Share.track1 is null, no new player is built.
                    if (Share.track1 != null) {
                        mediaPlayer = MediaPlayer.create(MainActivity.this, Share.track1);
                        // create gives null for a track the decoder can't read; the deck is then
                        // left empty, and its play button plays the default song.
                        if (mediaPlayer == null) {
                            isLoaded = isPause = custom = false;
                            iv_play1.setVisibility(View.VISIBLE);
                            iv_stop1.setVisibility(View.GONE);
                            break;
                        }
                        mediaPlayer.setOnPreparedListener(this);
                        tv_song1.setText(Share.songName_1);
                        mediaPlayer.setVolume(volume_1, volume_1);
                        Share.mediaDuretion1 = mediaPlayer.getDuration();
                        // Artwork is shown only when present; without it, the image view keeps
                        // whatever it showed before.
                        if (Share.artist_image != null) {
                            iv_songImage.setImageURI(Share.artist_image);
                        }
                        iv_play1.setVisibility(View.VISIBLE);
                        iv_stop1.setVisibility(View.GONE);
                        isLoaded = true;
                        mediaOneIsNotStarted = false;
                    }
                    break;
                // Deck 2's custom load, with the same handling of a null player as deck 1.
                case 1:
                    custom_2 = true;
                    local_2 = false;
                    if (mediaPlayer_2 != null) {
                        mediaPlayer_2.reset();
                        timer_2.cancel();
                        mediaPlayer_2.release();
                        stopAnimationHandle(iv_handle2);
                        stopAnimation(rv_soundDisk2);
                    }
                    if (Share.track2 !=  null){
                        mediaPlayer_2 = MediaPlayer.create(MainActivity.this, Share.track2);
                        if (mediaPlayer_2 == null) {
                            isLoaded_2 = isPause_2 = custom_2 = false;
                            iv_play2.setVisibility(View.VISIBLE);
                            iv_stop2.setVisibility(View.GONE);
                            break;
                        }
                        mediaPlayer_2.setOnPreparedListener(this);
                        tv_song2.setText(Share.songName_2);
                        mediaPlayer_2.setVolume(volume_2, volume_2);
                        Share.mediaDuretion2 = mediaPlayer_2.getDuration();
                        if (Share.artist_image2 != null) {
                            iv_songImage2.setImageURI(Share.artist_image2);
                        }
                        iv_play2.setVisibility(View.VISIBLE);
                        iv_stop2.setVisibility(View.GONE);
                        isLoaded_2 = true;
                        mediaTwoIsNotStarted = false;
            }
                    break;
            }
        }
    }

    /**
     * Releases both players' native resources; a player that was never created is still null and
     * is skipped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timers are cancelled first, so neither reads a released player.
        timer_1.cancel();
        timer_2.cancel();
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (mediaPlayer_2 != null) {
            mediaPlayer_2.release();
        }
    }

    /**
     * Called when a player that has this listener reports it is ready. The flag it sets is shared
     * by both decks.
     */
    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepared = true;
    }

    /**
     * Opens the song chooser either at once or after an interstitial ad. When
     * requestNewInterstitial returns false, the chooser opens directly; when it returns true, only
     * onAdClosed opens it.
     */
    public void loadAD() {
        if (!ApplicationClass.getInstance().requestNewInterstitial()) {
            nextActivity();
        } else {


            ApplicationClass.getInstance().mInterstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // On close, the listener and the ad objects are dropped from the application
                    // and a new ad load starts, then the chooser opens. A failed or loaded ad only
                    // logs.
                    ApplicationClass.getInstance().mInterstitialAd.setAdListener(null);
                    ApplicationClass.getInstance().mInterstitialAd = null;
                    ApplicationClass.getInstance().ins_adRequest = null;
                    ApplicationClass.getInstance().LoadAds();
                    nextActivity();
                }

                @Override
                public void onAdFailedToLoad(int i) {
                    super.onAdFailedToLoad(i);
                    Log.e(TAG, "onAdFailedToLoad: ");
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    Log.e(TAG, "onAdLoaded: ");
                }

            });
        }
    }

    /**
     * Starts the chooser with a slide-in transition. The choice comes back through the Share
     * fields that onResume reads, not through an activity result.
     */
    private void nextActivity() {
        startActivity(new Intent(this, SongChooserActivity.class));
        overridePendingTransition(R.anim.right_in, R.anim.left_out);

    }

}
