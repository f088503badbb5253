package com.android.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

/**
 * Stand-in (tests only): the player inside another app's music service: a queue of tracks and a
 * position that runs with the clock while playing. It obeys <prefix>.musicservicecommand.* broadcasts
 * and announces changes as AOSP's MediaPlaybackService does (<prefix>.playstatechanged, .metachanged,
 * .asyncopencomplete as each track opens, with the "track" and "playing" extras).
 */
public class MusicApp extends BroadcastReceiver {
    private final Context context;
    private final String prefix;
    private final String[] tracks;
    private final long[] durations;
    private int index;
    private long position;
    private long since;
    private boolean playing;

    public MusicApp(Context context, String prefix, String[] tracks, long[] durations) {
        this.context = context;
        this.prefix = prefix;
        this.tracks = tracks;
        this.durations = durations;
        IntentFilter filter = new IntentFilter();
        // Only the four per-command actions are registered; the plain musicservicecommand action
        // with a "command" extra, which AOSP's service also obeys, gets no answer here.
        for (String command : new String[] {"togglepause", "pause", "previous", "next"}) {
            filter.addAction(prefix + ".musicservicecommand." + command);
        }
        context.registerReceiver(this, filter);
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        String command = intent.getAction().substring(intent.getAction().lastIndexOf('.') + 1);
        if (command.equals("togglepause")) {
            setPlaying(!playing);
        } else if (command.equals("pause")) {
            setPlaying(false);
        } else {
            skip(command.equals("next") ? 1 : -1);
        }
    }

    public String track() {
        return tracks[index];
    }

    public long duration() {
        return durations[index];
    }

    public boolean isPlaying() {
        return playing;
    }

    public long position() {
        return playing ? Math.min(position + SystemClock.uptimeMillis() - since, duration()) : position;
    }

    public long seek(long to) {
        position = Math.max(0, Math.min(to, duration()));
        since = SystemClock.uptimeMillis();
        return position;
    }

    /** What the app's own buttons do. */
    public void setPlaying(boolean play) {
        if (play != playing) {
            seek(position());
            playing = play;
            changed("playstatechanged");
        }
    }

    public void skip(int step) {
        index = (index + step + tracks.length) % tracks.length;
        seek(0);
        changed("metachanged");
        changed("asyncopencomplete");
    }

    protected void changed(String what) {
        // Only the track and playing extras are sent; AOSP's broadcasts also carry id, artist and
        // album.
        context.sendBroadcast(new Intent(prefix + "." + what).putExtra("track", track()).putExtra("playing", playing));
    }
}
