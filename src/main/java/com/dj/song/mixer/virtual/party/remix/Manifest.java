/*
 * Holds the C2D_MESSAGE permission name as a string constant in a nested class.
 */
package com.dj.song.mixer.virtual.party.remix;

public final class Manifest {
  public Manifest() {
  }

  public static final class permission {
    public static final String C2D_MESSAGE = "com.dj.song.mixer.virtual.party.remix.permission.C2D_MESSAGE";
  }
}
