package com.android.server.media.projection;

import android.app.ActivityOptions;
import android.content.Intent;
import android.media.projection.IMediaProjection;
import android.media.projection.IMediaProjectionCallback;
import android.media.projection.MediaProjectionManager;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the system's media projection service: the projection the user's consent to screen
 * capture grants. It rides in the consent result as MediaProjectionManager.EXTRA_MEDIA_PROJECTION,
 * and holds its state: started with a callback, stopped (telling each callback) until then.
 */
public class ProjectionGrant extends IMediaProjection.Stub {
    private final List<IMediaProjectionCallback> callbacks = new ArrayList<>();
    private boolean started;
    private boolean stopped;
    private int taskId = -1;
    private ActivityOptions.LaunchCookie launchCookie;

    /** The consent activity's result data, as the system hands it back. */
    public Intent resultData() {
        return new Intent().putExtra(MediaProjectionManager.EXTRA_MEDIA_PROJECTION, (IBinder) this);
    }

    /** Whether capture runs: started and not stopped since. */
    public boolean isCapturing() {
        return started && !stopped;
    }

    @Override
    public void start(IMediaProjectionCallback callback) {
        started = true;
        registerCallback(callback);
    }

    @Override
    public void stop() throws RemoteException {
        stopped = true;
        for (IMediaProjectionCallback callback : new ArrayList<>(callbacks)) {
            callback.onStop();
        }
    }

    @Override
    public boolean canProjectAudio() {
        return false;
    }

    @Override
    public boolean canProjectVideo() {
        return true;
    }

    @Override
    public boolean canProjectSecureVideo() {
        return false;
    }

    @Override
    public int applyVirtualDisplayFlags(int flags) {
        // Returns the flags unchanged, where the system's projection rewrites them for screen
        // capture.
        return flags;
    }

    @Override
    public void registerCallback(IMediaProjectionCallback callback) {
        callbacks.add(callback);
    }

    @Override
    public void unregisterCallback(IMediaProjectionCallback callback) {
        callbacks.remove(callback);
    }

    @Override
    public ActivityOptions.LaunchCookie getLaunchCookie() {
        return launchCookie;
    }

    @Override
    public int getTaskId() {
        return taskId;
    }

    @Override
    public void setLaunchCookie(ActivityOptions.LaunchCookie cookie) {
        launchCookie = cookie;
    }

    @Override
    public void setTaskId(int id) {
        taskId = id;
    }

    @Override
    public boolean isValid() {
        return !stopped;
    }

    @Override
    public void notifyVirtualDisplayCreated(int displayId) {
    }
}
