/*
 * Pairs a category id with its list of apps; the list passed in is kept and returned as the same
 * object.
 */
package com.dj.song.mixer.virtual.party.remix.model;

import java.util.ArrayList;

/**
 * One category of the app center and its apps. The maker's ad server fills Share's lists of these.
 */
public class CategoryModel {

    String id;
    ArrayList<SubCatModel> apps;

    public CategoryModel(String id, ArrayList<SubCatModel> apps) {
        this.id = id;
        this.apps = apps;
    }

    public String getId() {
        return id;
    }

    /**
     * Callers that change this list change the category itself.
     */
    public ArrayList<SubCatModel> getApps() {
        return apps;
    }
}
