package com.meizu.media.music.player;

import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.android.music.MusicApp;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in (tests only): Meizu Music's com.meizu.media.music.player.PlaybackService. It answers
 * IPlaybackService's binder codes from its MusicApp and reports to the registered listeners (matched
 * by asBinder() on removal): onMetaDataChanged(track, 0, duration) and onPositionChanged(position) on
 * every change and each second while playing. Tests hand it to bindService with Host.serve.
 */
public class PlaybackService extends PlaybackServiceStub {
    public final List<IPlaybackListener> listeners = new ArrayList<IPlaybackListener>();
    public final MusicApp app;
    private final Handler ticker = new Handler(Looper.getMainLooper());
    private final Runnable report = new Runnable() {
        public void run() {
            ticker.removeCallbacks(this);
            for (IPlaybackListener listener : listeners) {
                try {
                    listener.onMetaDataChanged(app.track(), 0, (int) app.duration());
                    listener.onPositionChanged((int) app.position());
                } catch (RemoteException e) {
                }
            }
            if (app.isPlaying()) {
                ticker.postDelayed(this, 1000);
            }
        }
    };

    public PlaybackService(Context context, String[] tracks, long[] durations) {
        app = new MusicApp(context, "com.meizu.media.music.player", tracks, durations) {
            protected void changed(String what) {
                report.run();
            }
        };
    }

    public IBinder asBinder() {
        return this;
    }

    public void addListener(IPlaybackListener listener) {
        listeners.add(listener);
        report.run();
    }

    public void removeListener(IPlaybackListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            if (listeners.get(i).asBinder() == listener.asBinder()) {
                listeners.remove(i);
            }
        }
    }

    public boolean isPlaying() {
        return app.isPlaying();
    }

    public void play(int position) {
        app.setPlaying(true);
    }

    public void pause() {
        app.setPlaying(false);
    }

    public void next() {
        app.skip(1);
    }

    public void prev() {
        app.skip(-1);
    }

    public void seek(int position) {
        app.seek(position);
        report.run();
    }

    public void changeUserState(boolean state) { }
    public long[] getMediaList() { return new long[0]; }
    public int getRadioId() { return 0; }
    public int getRepeat() { return 0; }
    public int getShuffle() { return 0; }
    public float getVolume() { return 1f; }
    public boolean isListenByGPRS() { return false; }
    public boolean isOnlineMusic() { return false; }
    public void mergeMediaList(long[] ids) { }
    public void playByPath(String path) { }
    public void release() { }
    public void removeFromList(int position) { }
    public void removeIdsFromList(int[] ids) { }
    public void setDevice(String device) { }
    public void setId3Info(String title, String artist, String album) { }
    public void setListenByGPRS(boolean enabled) { }
    public void setMediaList(long[] ids, int position) { }
    public void setRadioId(int radioId) { }
    public void setRepeat(int mode) { }
    public void setShuffle(int mode) { }
    public void setTimer(int mode, int time) { }
    public void setVolume(float volume) { }
    public void turnVolumeDown() { }
    public void turnVolumeUp() { }
    public void updateAlbumArt() { }
}
