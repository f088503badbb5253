/*
 * Shows an online music page in a full-screen WebView and handles the back key in two layers.
 * onKeyDown steps back through page history while there is any. Only when there is none does Back
 * reach onBackPressed, which needs two presses within two seconds to leave.
 */
package com.teltenor.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.Toast;

import com.teltenor.smartcontrol.app.R;

public class MusicWebView extends Activity {
    private WebView webView;
    private long lastBackPressTime;
    private Toast toast;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        String url = getResources().getString(R.string.online_music_url);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        toast = Toast.makeText(this, getResources().getString(R.string.pree_back_key_return), Toast.LENGTH_SHORT);
        setContentView(webView);
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        long time = System.currentTimeMillis();
        // Example: a press at 0 ms shows the toast, a press at 1500 ms closes the screen, and a
        // press at 2500 ms would show the toast again and restart the window.
        if (time - lastBackPressTime < 2000) {
            toast.cancel();
            super.onBackPressed();
        } else {
            toast.show();
            lastBackPressTime = time;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    protected void starttaioeewmego() {
    }
}
