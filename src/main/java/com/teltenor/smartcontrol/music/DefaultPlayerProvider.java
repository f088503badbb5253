/*
 * All three methods compare Build.MANUFACTURER ignoring case and match Sony by prefix.
 * getPlayerPackage decides the package, and getPlayer maps that package to a controller class.
 * getDefaultPackage falls back to getPlayerPackage except on Samsung and Sony, so it names a
 * package even where no controller exists.
 */
package com.teltenor.smartcontrol.music;

import android.os.Build;

/**
 * Picks the device's own music app by manufacturer. The stock players of HTC, Hisense and Meizu, and
 * AOSP's elsewhere, get a controller bound to their playback service; Samsung's and Sony's players
 * have none and are driven like any other app.
 */
public class DefaultPlayerProvider {

    /**
     * The stock player's package when this app has a bound controller for it, otherwise null.
     */
    public static String getPlayerPackage() {
        String result;
        if (Build.MANUFACTURER.equalsIgnoreCase("htc")) {
            result = "com.htc.music";
        } else if (Build.MANUFACTURER.equalsIgnoreCase("hisense")) {
            result = "com.hmct.music";
        } else if (Build.MANUFACTURER.equalsIgnoreCase("meizu")) {
            result = "com.meizu.media.music";
        } else if (Build.MANUFACTURER.equalsIgnoreCase("samsung") || Build.MANUFACTURER.toLowerCase().startsWith("sony")) {
            result = null;
        } else {
            result = "com.android.music";
        }
        return result;
    }

    /**
     * A new controller for the package getPlayerPackage names; initialize has not been called on it.
     */
    public static MusicController getPlayer() {
        MusicController result;
        String packageName = getPlayerPackage();
        if ("com.htc.music".equals(packageName)) {
            result = new HtcPlayer();
        } else if ("com.hmct.music".equals(packageName)) {
            result = new HmctPlayer();
        } else if ("com.meizu.media.music".equals(packageName)) {
            result = new MeizuPlayer();
        } else {
            result = new AospMusicPlayer();
        }
        return result;
    }

    /**
     * The stock music package of this device; never null.
     */
    public static String getDefaultPackage() {
        String result;
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            result = "com.sec.android.app.music";
        } else if (Build.MANUFACTURER.toLowerCase().startsWith("sony")) {
            result = "com.sonyericsson.music";
        } else {
            // Manufacturers other than Samsung and Sony never reach the null branch of
            // getPlayerPackage, so this value is non-null.
            result = getPlayerPackage();
        }
        return result;
    }
}
