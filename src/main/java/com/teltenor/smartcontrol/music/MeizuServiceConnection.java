/*
 * Binds MeizuPlayer to the Meizu playback service. On connect it stores the interface and
 * registers the player's playbackListener; on disconnect it clears the reference.
 */
package com.teltenor.smartcontrol.music;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.meizu.media.music.player.PlaybackServiceStub;

class MeizuServiceConnection implements ServiceConnection {
	
	final MeizuPlayer owner;
	
	MeizuServiceConnection(MeizuPlayer player) {
		owner = player;
	}
	
    @Override
    public void onServiceConnected(ComponentName cn, IBinder binder) {
        owner.service = PlaybackServiceStub.asInterface(binder);
        // The listener is added only when asInterface returned a service; a failed registration is
        // printed and left unregistered.
        if (owner.service != null) {
        	try {
				owner.service.addListener(owner.playbackListener);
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
