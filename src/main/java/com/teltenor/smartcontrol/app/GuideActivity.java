package com.teltenor.smartcontrol.app;

import android.app.Activity;

/**
 * The gesture guide screen. Only its name is used (by the bottom line); nothing starts it.
 */
public class GuideActivity extends Activity {
}
