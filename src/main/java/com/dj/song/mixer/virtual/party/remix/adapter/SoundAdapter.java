/*
 * Shows a list of sound-effect names, and tapping one plays that effect. Each tap creates and
 * starts its own MediaPlayer and tints the name until playback ends. The completion listener then
 * frees that player and turns the text back to white. Because every tap makes a new player, quick
 * repeated taps play several effects at once. Each of those players is released only after its own
 * playback completes.
 */
package com.dj.song.mixer.virtual.party.remix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dj.song.mixer.virtual.party.remix.R;
import com.dj.song.mixer.virtual.party.remix.activity.SoundEffect;

import java.util.ArrayList;

public class SoundAdapter extends RecyclerView.Adapter<SoundAdapter.ViewHolder> {

    private ArrayList<SoundEffect> soundEffects;

    private Context context;

    /**
     * The context is kept so each click can create a MediaPlayer.
     */
    public SoundAdapter(Context context, ArrayList<SoundEffect> arrayList) {
        this.context = context;
        soundEffects = arrayList;
    }

    @NonNull
    @Override
    public SoundAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sound_name, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SoundAdapter.ViewHolder holder, int position) {
        // A text colour set by a click is put back to white, so a reused view shows no highlight
        // for another row.
        holder.tv_soundName.setText(soundEffects.get(position).getSound_name());
        holder.tv_soundName.setTextColor(Color.WHITE);
    }

    @Override
    public int getItemCount() {
        return soundEffects.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tv_soundName;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            tv_soundName = itemView.findViewById(R.id.tv_soundName);

            // The listener is set once per holder when it is created. It looks up the effect by
            // the current adapter position, so a reused holder plays the sound of the row it now
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceAsColor")
                @Override
                public void onClick(View view) {

                    // MediaPlayer.create returns a player that is already prepared, which is why
                    // start can follow directly with no prepare call.
                    final MediaPlayer mediaPlayer = MediaPlayer.create(context, soundEffects.get(getAdapterPosition()).getSound());
                    mediaPlayer.start();

                    // Highlight the name while the effect is playing
                    tv_soundName.setTextColor(Color.parseColor("#ff06fa00"));

                    // On completion the player is reset and released, and the name goes back to
                    // white.
                    mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            // The listener's parameter is the player that just finished. Resetting
                            // and then releasing it frees its native resources, and the player
                            // must not be used afterwards.
                            mediaPlayer.reset();
                            mediaPlayer.release();

                            // This tints this holder's own TextView. If the view has been rebound
                            // to another row meanwhile, onBindViewHolder has already set it to
                            // white.
                            tv_soundName.setTextColor(Color.WHITE);
                        }
                    });
                }
            });
        }
    }
}
