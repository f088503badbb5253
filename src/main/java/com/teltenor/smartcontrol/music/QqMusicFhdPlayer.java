package com.teltenor.smartcontrol.music;

/**
 * The FHD build of the same app, controlled as QqMusicPlayer.
 */
public class QqMusicFhdPlayer extends QqMusicPlayer {
}
