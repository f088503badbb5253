/*
 * Ties a player to a bound service. initialize runs the base setup, binds with BIND_AUTO_CREATE
 * and then calls onStart; release undoes these steps in reverse order. Transport commands are
 * plain broadcasts of the subclass's action strings. Incoming broadcasts from getActions reach
 * handleIntent, which reports to the listener through isPlaying, getDuration and getPosition.
 */
package com.teltenor.smartcontrol.music;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

/**
 * Binds the player app's playback service from initialize until release and drives transport
 * through the app's command broadcasts. A subclass names the service, its connection and the
 * command actions.
 */
public abstract class ServicePlayer extends BroadcastPlayer {
    /**
     * How long, in ms, the panel keeps a pushed play state before polling may replace it.
     */
    private static final long PLAY_STATE_HOLD_MS = 1000;

    public abstract String getTogglePauseAction();

    public abstract String getPauseAction();

    public abstract String getPreviousAction();

    public abstract String getNextAction();

    public abstract String getServiceName();

    /**
     * Must return the same object each time, because unbindService in release only matches the
     * connection that was bound.
     */
    public abstract ServiceConnection getConnection();

    /**
     * The broadcast that reports a play-state change; null when the app sends none.
     */
    public String getPlayStateAction() {
        return null;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    @Override
    public void initialize(Context context, PlayerCallback listener, String packageName) {
        super.initialize(context, listener, packageName);
        // The intent names packageName and getServiceName explicitly, so the service is resolved
        // inside the player app passed to initialize.
        context.bindService(new Intent().setClassName(packageName, getServiceName()), getConnection(), Context.BIND_AUTO_CREATE);
        onStart();
    }

    @Override
    public void release() {
        onStop();
        // onStop runs before unbinding, while the connection is still bound.
        context.unbindService(getConnection());
        super.release();
    }

    @Override
    public void play() {
        // Sent only while not playing, so the toggle starts playback.
        context.sendBroadcast(new Intent(getTogglePauseAction()));
    }

    @Override
    public void pause() {
        context.sendBroadcast(new Intent(getPauseAction()));
    }

    @Override
    public void previous() {
        context.sendBroadcast(new Intent(getPreviousAction()));
    }

    @Override
    public void next() {
        context.sendBroadcast(new Intent(getNextAction()));
    }

    /**
     * A play-state broadcast pushes the service's play state; any other pushes the track with the
     * service's duration and position.
     */
    @Override
    public void handleIntent(Intent intent) {
        if (listener == null) {
            return;
        }
        // When getPlayStateAction is null, equals returns false, so every broadcast is treated as
        // a track change.
        if (intent.getAction().equals(getPlayStateAction())) {
            listener.onPlayingChanged(isPlaying(), PLAY_STATE_HOLD_MS);
        } else {
            listener.onTrackChanged(label, intent.getStringExtra("track"), getDuration(), getPosition());
        }
    }
}
