/*
 * Controls the stock music service through the binder interface that AospServiceConnection stores
 * in service. Transport commands are returned as the service's musicservicecommand actions.
 * Duration, position, seek and play state are read over the binder. Each getter caches the remote
 * value in the inherited field and returns the last cached value when the call throws, which
 * includes the time before the service is bound and service is still null.
 */
package com.teltenor.smartcontrol.music;

import android.content.ServiceConnection;

import com.android.music.IMediaPlaybackService;

public class AospMusicPlayer extends ServicePlayer {
	IMediaPlaybackService service;
	private ServiceConnection connection = new AospServiceConnection(this);
	
    private static final String[] actions = {
            "com.android.music.playbackcomplete", // Playback complete
            "com.android.music.asyncopencomplete", // Load complete
    };
    
	@Override
	public String[] getActions() {
		return actions;
	}
	@Override
	public String getTogglePauseAction() {
		return "com.android.music.musicservicecommand.togglepause";
	}
	@Override
	public String getPauseAction() {
		return "com.android.music.musicservicecommand.pause";
	}
	@Override
	public String getPreviousAction() {
		return "com.android.music.musicservicecommand.previous";
	}
	@Override
	public String getNextAction() {
		return "com.android.music.musicservicecommand.next";
	}
	@Override
	public String getServiceName() {
		return "com.android.music.MediaPlaybackService";
	}
	@Override
	public ServiceConnection getConnection() {
		return connection;
	}
	
	@Override
	public int getState() {
		// Returns 1 while unbound and 0 once connected; MusicController.isAvailable treats only 2
		// as unavailable.
		return service == null ? 1 : 0;
	}
	
	@Override
	public long getDuration() {
		try {
			duration = service.duration();
		} catch (Exception e) {
		}
		return duration;
	}
	
	@Override
	public long seekTo(long ms) {
		long result = 0;
		try {
			// Stays 0 if the seek call throws or the service is not bound.
			result = service.seek(ms);
		} catch (Exception e) {
		}
		return result;
	}
	
    @Override
    public boolean isPlaying() {
    	try {
    		playing = service.isPlaying();
    	} catch (Exception e) {
    		super.isPlaying();
    	}
    	return playing;
    }
	
	@Override
	public long getPosition() {
		try {
			position = service.position();
		} catch (Exception e) {
		}
		return position;
	}
	
}
