/*
 * Adds an optional dynamic receiver to MusicController. initialize builds one IntentFilter from
 * getActions and registers a receiver that forwards every matching broadcast to handleIntent;
 * release unregisters it before the base release. Both hooks default to nothing, so a subclass
 * that overrides neither registers no receiver.
 */
package com.teltenor.smartcontrol.music;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * Listens, from initialize until release, for the broadcasts a subclass names in getActions and
 * hands each one to handleIntent. Transport stays the base class's media keys.
 */
public class BroadcastPlayer extends MusicController {
    /**
     * Null when getActions returned no actions, or after release; release checks it so that
     * unregistering happens at most once.
     */
    private BroadcastReceiver receiver;

    public String[] getActions() {
        return new String[0];
    }

    public void handleIntent(Intent intent) {
    }

    @Override
    public void initialize(Context context, PlayerCallback listener, String packageName) {
        super.initialize(context, listener, packageName);
        // Registered here rather than in a constructor: a subclass's actions field is only set
        // after this constructor has run.
        String[] actions = getActions();
        if (actions.length > 0) {
            IntentFilter filter = new IntentFilter();
            for (String action : actions) {
                filter.addAction(action);
            }
            receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    handleIntent(intent);
                }
            };
            context.registerReceiver(receiver, filter);
        }
    }

    @Override
    public void release() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            // Cleared so that a second release does not unregister again, which would throw
            // IllegalArgumentException.
            receiver = null;
        }
        super.release();
    }
}
