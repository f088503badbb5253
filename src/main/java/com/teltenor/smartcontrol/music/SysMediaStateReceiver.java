/*
 * Three static fields and no methods; any code in the process reads and writes them directly, so
 * the last writer wins.
 */
package com.teltenor.smartcontrol.music;

/**
 * The last media state seen: which package played which track, and whether playback stopped. The
 * player selector clears it when the player changes.
 */
public class SysMediaStateReceiver {
    public static String lastPackage;
    public static String lastTrack;
    public static boolean stopped;
}
