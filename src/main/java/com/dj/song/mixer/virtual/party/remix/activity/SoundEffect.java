/*
 * Holds a label and a raw resource id for one sound pad entry, with plain getters and setters.
 */
package com.dj.song.mixer.virtual.party.remix.activity;

/**
 * One effect of the sound pad: its label and its raw resource.
 */
public class SoundEffect {

    private String sound_name;
    /**
     * Zero until setSound is called; no Android resource has the id 0.
     */
    private int sound;

    public String getSound_name() {
        return sound_name;
    }

    public void setSound_name(String sound_name) {
        this.sound_name = sound_name;
    }

    public int getSound() {
        return sound;
    }

    public void setSound(int sound) {
        this.sound = sound;
    }
}
