/*
 * Shows a screen over the keyguard and, after 200 ms, opens the Intent passed in the "intent"
 * extra through LaunchIntentRunnable, which then finishes this activity.
 */
package com.teltenor.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.teltenor.smartcontrol.app.R;

public class UnlockControlActivity extends Activity {
    Intent launchIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dismiss the keyguard, turn the screen on and keep it on.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.setContentView(R.layout.unlock_activity);
        // Null when no "intent" extra was sent. The no-argument Handler below binds to this main
        // thread's looper, so LaunchIntentRunnable runs on the UI thread.
        this.launchIntent = this.getIntent().getParcelableExtra("intent");
        (new Handler()).postDelayed(new LaunchIntentRunnable(this), 200L);
    }

    protected void startUnlockStub() {
    }
}
