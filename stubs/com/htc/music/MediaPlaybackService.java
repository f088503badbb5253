package com.htc.music;

import android.content.Context;
import android.os.IBinder;

import com.android.music.MusicApp;

/**
 * Stand-in (tests only): HTC Music's playback service, com.htc.music/.MediaPlaybackService.
 * It answers IMediaPlaybackService's binder codes from its MusicApp; tests hand it to bindService with
 * Host.serve (ShadowApplication.setComponentNameAndServiceForBindServiceForIntent).
 */
public class MediaPlaybackService extends MediaPlaybackServiceStub {
    public final MusicApp app;

    public MediaPlaybackService(Context context, String[] tracks, long[] durations) {
        // Plays no audio: the track is only a name, and the position is counted from the clock by
        // MusicApp.
        app = new MusicApp(context, "com.htc.music", tracks, durations);
    }

    public boolean isPlaying() {
        return app.isPlaying();
    }

    public long duration() {
        return app.duration();
    }

    public long position() {
        return app.position();
    }

    public long seek(long pos) {
        return app.seek(pos);
    }

    public String getTrackName() {
        return app.track();
    }

    public IBinder asBinder() {
        return this;
    }
}
