/*
 * Tests the online music page opened from the panel: Back first walks the WebView's history, and
 * once that is used up it takes two presses close together to leave. back sends a full key press,
 * down then up, and idles the looper so the page's handlers run before each assertion.
 */
package com.teltenor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MusicWebViewTest {
    private static void back(MusicWebView page) {
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void onlineMusicWalksBackThroughItsPagesThenLeavesOnTwoQuickPresses() throws Exception {
        Application app = Host.app();
        Host.service();
        SlidingFrameLayout panel = Host.window(SlidingFrameLayout.class);
        app.sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_SHOW"));
        Host.frames(800);
        ((View) Host.get(panel, "onlineMusicButton")).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MusicWebView.class.getName(), open.getComponent().getClassName());

        MusicWebView page = Robolectric.buildActivity(MusicWebView.class, open).setup().get();
        // The WebView is the first child of android.R.id.content, the view the page set as its
        // content.
        WebView web = (WebView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(app.getString(R.string.online_music_url), shadowOf(web).getLastLoadedUrl());
        // The page loads, and the user follows a link on it.
        shadowOf(web).pushEntryToHistory(app.getString(R.string.online_music_url));
        shadowOf(web).pushEntryToHistory(app.getString(R.string.online_music_url) + "start");
        back(page);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertEquals(null, ShadowToast.getTextOfLatestToast());

        // After one goBack only the first entry is left, so this Back shows the press-again toast
        // and does not finish.
        back(page);
        assertEquals(app.getString(R.string.pree_back_key_return), ShadowToast.getTextOfLatestToast());
        assertFalse(page.isFinishing());
        // The page reads the wall clock.
        Thread.sleep(2100);
        back(page);
        assertFalse(page.isFinishing());
        // A second press soon after the warning finishes the page.
        back(page);
        assertTrue(page.isFinishing());
    }
}
