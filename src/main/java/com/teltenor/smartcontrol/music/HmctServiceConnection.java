/*
 * Keeps HmctPlayer's service field in step with the binding. On connect, it sends the current
 * track name, duration and position to the player's listener with a null label.
 */
package com.teltenor.smartcontrol.music;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.hmct.music.MediaPlaybackServiceStub;

class HmctServiceConnection implements ServiceConnection {
	
	final HmctPlayer owner;
	
	HmctServiceConnection(HmctPlayer player) {
		owner = player;
	}
	
    @Override
    public void onServiceConnected(ComponentName cn, IBinder binder) {
        owner.service = MediaPlaybackServiceStub.asInterface(binder);
        if (owner.listener != null) {
        	try {
            	// Only RemoteException is caught; when a remote read fails, the error is printed
            	// and the notification is skipped.
            	owner.listener.onTrackChanged(null, owner.service.getTrackName(), owner.service.duration(), owner.service.position());
        	} catch (RemoteException e) {
        		e.printStackTrace();
        	}
        }
    }
    @Override
    public void onServiceDisconnected(ComponentName cn) {
        owner.service = null;
    }
}
