/*
 * Looks up the active network, then runs the given runnable synchronously on the calling thread.
 */
package com.teltenor.smartcontrol;

import android.content.Context;
import android.net.ConnectivityManager;

public class NetworkRunner {
    public static void runWithNetworkCheck(Context context, Runnable runnable) {
        ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        runnable.run();
    }
}
