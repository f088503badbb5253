/*
 * Drives the hmct music service. Transport commands go out as its musicservicecommand actions.
 * Duration, position, seek and play state are read over the binder that HmctServiceConnection
 * stores in service. Each remote getter keeps the last value in the inherited field and returns it
 * when the call throws, which also covers the unbound case where service is null.
 */
package com.teltenor.smartcontrol.music;

import android.content.ServiceConnection;

import com.hmct.music.IMediaPlaybackService;

public class HmctPlayer extends ServicePlayer {
	IMediaPlaybackService service;
	private ServiceConnection connection = new HmctServiceConnection(this);
	
    private static final String[] actions = {
            "com.hmct.music.playstatechanged",
            "com.hmct.music.metachanged",
    };
    
	@Override
	public String[] getActions() {
		return actions;
	}
	@Override
	public String getTogglePauseAction() {
		return "com.hmct.music.musicservicecommand.togglepause";
	}
	@Override
	public String getPauseAction() {
		return "com.hmct.music.musicservicecommand.pause";
	}
	@Override
	public String getPreviousAction() {
		return "com.hmct.music.musicservicecommand.previous";
	}
	@Override
	public String getNextAction() {
		return "com.hmct.music.musicservicecommand.next";
	}
	@Override
	public String getServiceName() {
		return "com.hmct.music.MediaPlaybackService";
	}
	@Override
	public ServiceConnection getConnection() {
		return connection;
	}
    @Override
    public String getPlayStateAction() {
        // The play-state action is the first entry of actions, so the order of that array matters.
        return actions[0];
    }
    /**
     * Left empty, so these override whatever ServicePlayer does on start and stop.
     */
    @Override
    public void onStart() {
    }
    @Override
    public void onStop() {
    }
	
	@Override
	public int getState() {
		// Returns 1 while unbound and 0 once bound.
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
