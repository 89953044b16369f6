package com.dj.song.mixer.virtual.party.remix.model;

/**
 * An ad of the maker's ad server, kept in Share.al_ad_data and Share.full_ad. That server is not
 * part of this app, so nothing fills these lists or reads an entry.
 */
public class AdModel {
}
