/*
 * Checks the panel's music widget against players that the test installs and serves. These are a
 * bound playback service, a manufacturer's service that broadcasts its own state changes, a
 * service driven only through its binder, and a player reached only by broadcast media keys.
 * openPanel starts ControlService once per test, reuses its panel window and reshows it by
 * broadcast; text, playIcon, click and drag read and work the widget. Each player exposes its
 * state through its app field: a test either changes playback there and checks the widget, or
 * clicks the widget and checks the player.
 */
package com.teltenor.smartcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.music.MediaPlaybackService;
import com.meizu.media.music.player.PlaybackService;
import com.teltenor.screens.MusicPlayerSelector;
import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.service.ControlService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The panel's music widget with the device's own player (AOSP, HTC, Meizu) or a broadcast player (TTPod). */
@RunWith(RobolectricTestRunner.class)
public class MusicWidgetTest {
    private Application app;
    private ServiceController<ControlService> service;
    private SlidingFrameLayout panel;

    @Before
    public void setUp() {
        Host.boot();
        app = Host.app();
    }

    private void openPanel() {
        // The service and window are created only on the first call. Later calls reshow the same
        // panel after it closed, and 800 ms of frames lets the opening finish.
        if (panel == null) {
            service = Host.runService(new Intent(app, ControlService.class));
            panel = Host.window(SlidingFrameLayout.class);
        }
        app.sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_SHOW"));
        Host.frames(800);
        assertTrue(panel.isPanelShowing());
    }

    private String text(int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    private int playIcon() {
        // Icons are compared by the resource id the drawable was created from, not by pixels.
        return shadowOf(((ImageView) panel.findViewById(R.id.cc_music_play)).getDrawable()).getCreatedFromResId();
    }

    private void click(int id) {
        panel.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Drags the progress bar's thumb to a fraction of the track; returns the progress it shows. */
    private int drag(float to) {
        SeekBar bar = (SeekBar) panel.findViewById(R.id.cc_music_play_progress);
        // The swipe starts at 1 − to: drag(0.25f) goes from 0.75 to 0.25 of the track, and
        // drag(0.5f) starts and ends at the middle.
        Host.swipe(bar, 1 - to, to);
        return bar.getProgress();
    }

    private MediaPlaybackService aosp() {
        Host.install("com.android.music", "Music");
        // Two tracks, 200 s and 90 s long, returned by the bind for that component.
        MediaPlaybackService music = new MediaPlaybackService(app, new String[] {"Song A", "Song B"}, new long[] {200000, 90000});
        Host.serve("com.android.music/.MediaPlaybackService", music);
        return music;
    }

    @Test
    public void widgetShowsTheDevicePlayerAndFollowsIt() throws Exception {
        MediaPlaybackService music = aosp();
        // At 30 s into a 200 s track the widget reads 0:30 and -2:50. The bar's 150 implies a
        // scale of 1000: 30000 × 1000 / 200000 = 150.
        music.app.seek(30000);
        openPanel();
        // The widget's icon must be the very bitmap installed for the player's package.
        assertSame(((BitmapDrawable) app.getPackageManager().getApplicationInfo("com.android.music", 0).loadIcon(app.getPackageManager())).getBitmap(),
                ((BitmapDrawable) ((ImageView) panel.findViewById(R.id.cc_music_icon)).getDrawable()).getBitmap());
        assertEquals("Song A", text(R.id.cc_music_music_name));
        assertEquals("0:30", text(R.id.cc_duration_progress));
        assertEquals("-2:50", text(R.id.cc_duration_remain));
        assertEquals(150, ((SeekBar) panel.findViewById(R.id.cc_music_play_progress)).getProgress());
        assertEquals(R.drawable.cc_music_play_ios, playIcon());

        music.app.setPlaying(true);
        // After playback starts, 10.5 s of main-looper time must bring the widget to 0:40 with the
        // pause icon, without any click.
        ShadowLooper.idleMainLooper(10500, TimeUnit.MILLISECONDS);
        assertEquals("0:40", text(R.id.cc_duration_progress));
        assertEquals(R.drawable.cc_music_pause_ios, playIcon());

        music.app.skip(1);
        // After the skip, 1.5 s of looper time must be enough for the widget to show the second
        // track and -1:29 for its 90 s length.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertEquals("Music", text(R.id.cc_music_player_name));
        assertEquals("Song B", text(R.id.cc_music_music_name));
        assertEquals("-1:29", text(R.id.cc_duration_remain));
    }

    @Test
    public void transportReachesThePlayer() throws Exception {
        MediaPlaybackService music = aosp();
        openPanel();
        click(R.id.cc_music_forward);
        assertEquals("Song B", music.app.track());
        // The first press in a process also opens the player app, which closes the panel.
        assertEquals("com.android.music", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertFalse(panel.isPanelShowing());

        openPanel();
        click(R.id.cc_music_rewind);
        assertEquals("Song A", music.app.track());
        click(R.id.cc_music_play);
        assertTrue(music.app.isPlaying());
        // The panel waits 3 s for playback off the main thread, and stays since the player plays.
        Thread.sleep(3300);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertTrue(panel.isPanelShowing());
        click(R.id.cc_music_play);
        assertFalse(music.app.isPlaying());

        // The drag seeks the player to progress × length / 1000: a progress of 500 gives 100000
        // ms. That reads 1:40 once the next second's update has run.
        assertEquals(200000L * drag(0.5f) / 1000, music.app.position());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("1:40", text(R.id.cc_duration_progress));
    }

    @Test
    public void ttpodGetsMediaKeysAndAMediaScanAndTheTitleOpensIt() throws Exception {
        Host.install("com.sds.android.ttpod", "TTPod");
        MusicPlayerSelector.savePlayer(app, "com.sds.android.ttpod");
        openPanel();
        click(R.id.cc_music_play);
        Intent key = null;
        // Keeps the last media-button broadcast sent. The play click must have addressed it to the
        // player's package with the headset-hook key.
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            key = Intent.ACTION_MEDIA_BUTTON.equals(sent.getAction()) ? sent : key;
        }
        assertEquals("com.sds.android.ttpod", key.getPackage());
        assertEquals(KeyEvent.KEYCODE_HEADSETHOOK, ((KeyEvent) key.getParcelableExtra(Intent.EXTRA_KEY_EVENT)).getKeyCode());
        // The play click also starts the player app itself.
        assertEquals("com.sds.android.ttpod", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // Nothing plays 3 s later, so TTPod is asked to scan for media.
        Thread.sleep(3300);
        ShadowLooper.idleMainLooper();
        assertEquals("com.sds.android.ttpod.framework.base.Action.start_media_scan", shadowOf(app).getNextStartedActivity().getAction());

        openPanel();
        // Clicking the track title opens the player and closes the panel.
        click(R.id.cc_music_music_name);
        assertEquals("com.sds.android.ttpod", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        assertFalse(panel.isPanelShowing());
    }

    @Test
    public void htcPushesItsPlayStateAndTrack() {
        // The manufacturer is set before the service starts, so the widget binds to that
        // manufacturer's player service.
        ShadowBuild.setManufacturer("HTC");
        Host.install("com.htc.music", "HTC Music");
        com.htc.music.MediaPlaybackService htc = new com.htc.music.MediaPlaybackService(app,
                new String[] {"Song H1", "Song H2"}, new long[] {180000, 60000});
        Host.serve("com.htc.music/.MediaPlaybackService", htc);
        openPanel();
        assertEquals("Song H1", text(R.id.cc_music_music_name));
        assertEquals(R.drawable.cc_music_play_ios, playIcon());
        // Played from HTC's own screen: its play-state broadcast turns the icon at once, before any poll.
        htc.app.setPlaying(true);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.cc_music_pause_ios, playIcon());
        htc.app.skip(1);
        ShadowLooper.idleMainLooper();
        assertEquals("HTC Music", text(R.id.cc_music_player_name));
        assertEquals("Song H2", text(R.id.cc_music_music_name));

        // A click pauses the player, and the icon switches back to play straight away.
        click(R.id.cc_music_play);
        assertFalse(htc.app.isPlaying());
        assertEquals(R.drawable.cc_music_play_ios, playIcon());
    }

    @Test
    public void meizuIsDrivenThroughItsServiceAndADragWhileItIsGoneKeepsTheProgressRunning() {
        ShadowBuild.setManufacturer("Meizu");
        PlaybackService meizu = new PlaybackService(app, new String[] {"Song M1", "Song M2"}, new long[] {120000, 240000});
        Host.serve("com.meizu.media.music/.player.PlaybackService", meizu);
        meizu.app.seek(60000);
        openPanel();
        assertEquals("1:00", text(R.id.cc_duration_progress));
        assertEquals("-1:00", text(R.id.cc_duration_remain));
        // Broadcasts so far are counted so the check below sees only those sent by the transport
        // clicks. None may carry an action in the player's package namespace or be a media-button
        // key.
        int broadcasts = shadowOf(app).getBroadcastIntents().size();
        click(R.id.cc_music_forward);
        assertEquals("Song M2", meizu.app.track());
        openPanel();
        click(R.id.cc_music_rewind);
        assertEquals("Song M1", meizu.app.track());
        click(R.id.cc_music_play);
        assertTrue(meizu.app.isPlaying());
        click(R.id.cc_music_play);
        assertFalse(meizu.app.isPlaying());
        for (Intent sent : shadowOf(app).getBroadcastIntents().subList(broadcasts, shadowOf(app).getBroadcastIntents().size())) {
            assertFalse(sent.getAction(), sent.getAction().startsWith("com.meizu") || sent.getAction().equals(Intent.ACTION_MEDIA_BUTTON));
        }
        // A quarter of the bar, progress 250, seeks the 120 s track to 30000 ms.
        assertEquals(120000 * drag(0.25f) / 1000, meizu.app.position());

        // Meizu's process dies, the user drags meanwhile, then the system restarts the service.
        ComponentName name = ComponentName.unflattenFromString("com.meizu.media.music/.player.PlaybackService");
        // The first bound connection is the player's. Reporting it disconnected, dragging to the
        // middle and then connecting a new service at 30 s that is playing tests what survives the
        // gap.
        ServiceConnection connection = shadowOf(app).getBoundServiceConnections().get(0);
        connection.onServiceDisconnected(name);
        drag(0.5f);
        PlaybackService restarted = new PlaybackService(app, new String[] {"Song M1"}, new long[] {120000});
        restarted.app.seek(30000);
        restarted.app.setPlaying(true);
        connection.onServiceConnected(name, restarted);
        ShadowLooper.idleMainLooper(5500, TimeUnit.MILLISECONDS);
        // 0:35 follows the new service's own 30 s plus its playing time, not the 1:00 the drag
        // would give. This shows the progress still advancing after reconnection.
        assertEquals("0:35", text(R.id.cc_duration_progress));
        // Destroying ControlService must remove every listener it registered on the restarted
        // player.
        service.destroy();
        assertEquals(0, restarted.listeners.size());
    }
}
