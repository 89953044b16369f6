/*
 * Three strings set by the constructor and read through getters. MyAdapter shows the name and icon
 * and opens the link.
 */
package com.dj.song.mixer.virtual.party.remix.model;

/**
 * One app of the app center: its name, its icon's address and the link a tap opens.
 */
public class SubCatModel {

    String name;
    /**
     * Handed to Picasso exactly as given.
     */
    String icon;
    String app_link;

    public SubCatModel(String name, String icon, String app_link) {
        this.name = name;
        this.icon = icon;
        this.app_link = app_link;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getApp_link() {
        return app_link;
    }
}
