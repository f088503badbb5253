/*
 * Maps an app's package name to the controller class that knows its broadcasts or service, and
 * falls back to DefaultPlayer for anything not recognised. supportedPackages holds exact package
 * names plus three name fragments.
 */
package com.teltenor.smartcontrol.music;

public class PlayerFactory {
    /**
     * The first three entries are fragments, not full package names, and have no case in
     * createPlayer, so passing them yields DefaultPlayer.
     */
    public static final String[] supportedPackages = new String[] {
            ".music", "music.", "playback",
            "com.kugou.android",
            "com.sds.android.ttpod",
            "com.tencent.qqmusic",
            "com.tencent.qqmusic.samsung.fhd",
            "com.ting.mp3.android",
            "com.maxmpz.audioplayer",
            "com.google.android.music",
            "com.easyandroid.free.music",
            "cn.kuwo.player",
            "cmccwm.mobilemusic",
            "com.duomi.android",
            "fm.xiami.main",
            "com.rdio.android.ui",
            "com.spotify.mobile.android.ui",
    };

    public static MusicController createPlayer(String packageName) {
        MusicController result;
        // Only the argument is lower-cased before comparing, so "COM.KUGOU.ANDROID" still selects
        // KugouPlayer; a null packageName throws NullPointerException.
        if (packageName.toLowerCase().equals("com.kugou.android")) {
            result = new KugouPlayer();
        } else if (packageName.toLowerCase().equals("com.sds.android.ttpod")) {
            result = new SdsTtpodPlayer();
        } else if (packageName.toLowerCase().equals("com.tencent.qqmusic")) {
            result = new QqMusicPlayer();
        } else if (packageName.toLowerCase().equals("com.tencent.qqmusic.samsung.fhd")) {
            result = new QqMusicFhdPlayer();
        } else if (packageName.toLowerCase().equals("com.ting.mp3.android")) {
            result = new TingPlayer();

        } else if (packageName.toLowerCase().equals("com.maxmpz.audioplayer")) {
            // com.maxmpz.audioplayer is served by AndroidMusicPlayer, which listens for the stock
            // com.android.music broadcasts.
            result = new AndroidMusicPlayer();
        } else if (packageName.toLowerCase().equals("com.google.android.music")) {
            result = new GooglePlayer();
        } else if (packageName.toLowerCase().equals("com.easyandroid.free.music")) {
            result = new EasyPlayer();
        } else if (packageName.toLowerCase().equals("cn.kuwo.player")) {
            result = new KuwoPlayer();
        } else if (packageName.toLowerCase().equals("cmccwm.mobilemusic")) {
            result = new CmccPlayer();

        } else if (packageName.toLowerCase().equals("com.duomi.android")) {
            result = new DuomiPlayer();
        } else if (packageName.toLowerCase().equals("fm.xiami.main")) {
            result = new XiamiPlayer();
        } else if (packageName.toLowerCase().equals("com.rdio.android.ui")) {
            result = new RdioPlayer();
        } else if (packageName.toLowerCase().equals("com.spotify.mobile.android.ui")) {
            result = new SpotifyPlayer();
        } else {
            // Unmatched names fall here. HtcPlayer, HmctPlayer, AospMusicPlayer and MeizuPlayer
            // are never returned by this method.
            result = new DefaultPlayer();
        }
        return result;
    }
}
