/*
 * Controls the Meizu playback service directly over its binder: previous, next, play and pause
 * call the service when it is bound and do nothing otherwise. MeizuServiceConnection stores the
 * service and registers playbackListener, whose callbacks update the inherited position and
 * duration fields. release unregisters that listener before the base release runs.
 */
package com.teltenor.smartcontrol.music;

import android.content.ServiceConnection;
import android.os.RemoteException;

import com.meizu.media.music.player.IPlaybackService;
import com.meizu.media.music.player.PlaybackListenerStub;

public class MeizuPlayer extends ServicePlayer {
	IPlaybackService service;
	private ServiceConnection connection = new MeizuServiceConnection(this);
	/**
	 * Created once per player, so the same object is added on connect and removed on release.
	 */
	PlaybackListenerStub playbackListener = new MeizuPlayerListener(this);
	
	@Override
	public String getTogglePauseAction() {
		return "com.meizu.media.music.player.musicservicecommand.togglepause";
	}
	@Override
	public String getPauseAction() {
		return "com.meizu.media.music.player.musicservicecommand.pause";
	}
	@Override
	public String getPreviousAction() {
		return "com.meizu.media.music.player.musicservicecommand.previous";
	}
	@Override
	public String getNextAction() {
		return "com.meizu.media.music.player.musicservicecommand.next";
	}
	@Override
	public String getServiceName() {
		return "com.meizu.media.music.player.PlaybackService";
	}
	@Override
	public ServiceConnection getConnection() {
		return connection;
	}
	
	@Override
	public void release() {
		if (service != null) {
			try {
				service.removeListener(playbackListener);
			} catch (RemoteException e) {
			}
		}
		super.release();
	}
	
	@Override
	public int getState() {
		// Returns 2 while unbound, so isAvailable reports false until the service connects.
		return service == null ? 2 : 0;
	}
	
	@Override
	public long seekTo(long ms) {
		try {
			// The milliseconds are cast to int, and the value returned is the last pushed position
			// rather than a result of this seek.
			service.seek((int) ms);
		} catch (Exception e) {
		}
		return position;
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
	public void previous() {
		try {
			if (service != null) {
				service.prev();
			}
		} catch (Exception e) {
		}
	}
	@Override
	public void next() {
		try {
			if (service != null) {
				service.next();
			}
		} catch (Exception e) {
		}
	}
	@Override
	public void play() {
		try {
			if (service != null) {
				service.play(-1);
			}
		} catch (Exception e) {
		}
	}
	@Override
	public void pause() {
		try {
			if (service != null) {
				service.pause();
			}
		} catch (Exception e) {
		}
	}
	
}
