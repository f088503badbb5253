package com.teltenor.screens;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.teltenor.smartcontrol.app.R;

public class UnlockControlActivity extends Activity {
    Intent launchIntent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dismiss the keyguard, turn the screen on and keep it on.
        this.getWindow().addFlags(6291584);
        this.setContentView(R.layout.unlock_activity);
        this.launchIntent = (Intent) this.getIntent().getParcelableExtra("intent");
        (new Handler()).postDelayed(new LaunchIntentRunnable(this), 200L);
    }

    protected void startUnlockStub() {
    }
}
