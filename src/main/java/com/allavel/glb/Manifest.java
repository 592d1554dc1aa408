package com.allavel.glb;

/**
 * Holds the app's custom permission name; the string must match the permission declared in the app
 * manifest.
 */
public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.allavel.glb.permission.JPUSH_MESSAGE";
  }
}
