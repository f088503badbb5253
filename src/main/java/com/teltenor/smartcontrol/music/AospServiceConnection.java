/*
 * Links an AospMusicPlayer to the stock playback service by setting the owner's service field when
 * the binding comes up and clearing it when the binding goes away.
 */
package com.teltenor.smartcontrol.music;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.music.MediaPlaybackServiceStub;

class AospServiceConnection implements ServiceConnection {
	
	final AospMusicPlayer owner;
	
	AospServiceConnection(AospMusicPlayer player) {
		owner = player;
	}
	
    @Override
    public void onServiceConnected(ComponentName cn, IBinder binder) {
        owner.service = MediaPlaybackServiceStub.asInterface(binder);
        if (owner.listener != null) {
        	try {
            	// The label is null here, unlike in the broadcast players; if any of the three
            	// remote reads throws, the whole notification is dropped silently.
            	owner.listener.onTrackChanged(null, owner.service.getTrackName(), owner.service.duration(), owner.service.position());
        	} catch (Exception e) {
        	}
        }
    }
    @Override
    public void onServiceDisconnected(ComponentName cn) {
        owner.service = null;
    }
}
