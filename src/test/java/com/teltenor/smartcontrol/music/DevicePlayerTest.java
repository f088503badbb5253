package com.teltenor.smartcontrol.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Binder;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.meizu.media.music.player.PlaybackService;
import com.teltenor.screens.MusicPlayerSelector;
import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.service.ControlService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

/** The device's own player, picked by maker and bound through its app's playback service. */
@RunWith(RobolectricTestRunner.class)
public class DevicePlayerTest {
    private Application app;
    private ServiceController<ControlService> service;
    private SlidingFrameLayout panel;

    @Before
    public void setUp() {
        Host.boot();
        app = Host.app();
    }

    private void openPanel() {
        if (panel == null) {
            service = Host.runService(new Intent(app, ControlService.class));
            panel = Host.window(SlidingFrameLayout.class);
        }
        app.sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_SHOW"));
        Host.frames(panel, 800);
    }

    private String text(int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        panel.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private String boundBy(String maker) {
        Host.boot();
        ShadowBuild.setManufacturer(maker);
        MusicPlayerSelector.savePlayer(app, "");
        shadowOf(app).clearStartedServices();
        Host.runService(new Intent(app, ControlService.class)).destroy();
        for (Intent started : shadowOf(app).getAllStartedServices()) {
            if (!started.getComponent().getPackageName().equals(app.getPackageName())) {
                return started.getComponent().flattenToShortString();
            }
        }
        return null;
    }

    @Test
    public void eachMakersOwnPlayerIsBound() {
        String[] services = {"com.htc.music/.MediaPlaybackService", "com.hmct.music/.MediaPlaybackService",
                "com.meizu.media.music/.player.PlaybackService", "com.android.music/.MediaPlaybackService"};
        for (String name : services) {
            Host.serve(name, new Binder());
        }
        assertEquals(services[0], boundBy("HTC"));
        assertEquals(services[1], boundBy("Hisense"));
        assertEquals(services[2], boundBy("Meizu"));
        assertEquals(services[3], boundBy("Google"));
        // Samsung's player has no bound controller: it is saved as the default and driven by media keys.
        assertNull(boundBy("samsung"));
        assertEquals("com.sec.android.app.music", MusicPlayerSelector.getSavedPlayer(app));
    }

    @Test
    public void htcPushesItsPlayStateAndTrack() {
        ShadowBuild.setManufacturer("HTC");
        Host.install("com.htc.music", "HTC Music");
        com.htc.music.MediaPlaybackService htc = new com.htc.music.MediaPlaybackService(app,
                new String[] {"Song H1", "Song H2"}, new long[] {180000, 60000});
        Host.serve("com.htc.music/.MediaPlaybackService", htc);
        openPanel();
        assertEquals("Song H1", text(R.id.cc_music_music_name));
        ImageView play = (ImageView) panel.findViewById(R.id.cc_music_play);
        assertEquals(R.drawable.cc_music_play_ios, shadowOf(play.getDrawable()).getCreatedFromResId());
        // Played from HTC's own screen: the play-state broadcast turns the icon at once, before any poll.
        htc.app.setPlaying(true);
        ShadowLooper.idleMainLooper();
        assertEquals(R.drawable.cc_music_pause_ios, shadowOf(play.getDrawable()).getCreatedFromResId());
        htc.app.skip(1);
        ShadowLooper.idleMainLooper();
        assertEquals("HTC Music", text(R.id.cc_music_player_name));
        assertEquals("Song H2", text(R.id.cc_music_music_name));

        click(R.id.cc_music_play);
        assertFalse(htc.app.isPlaying());
        assertEquals(R.drawable.cc_music_play_ios, shadowOf(play.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void meizuIsDrivenThroughItsService() {
        ShadowBuild.setManufacturer("Meizu");
        PlaybackService meizu = new PlaybackService(app, new String[] {"Song M1", "Song M2"}, new long[] {120000, 240000});
        Host.serve("com.meizu.media.music/.player.PlaybackService", meizu);
        meizu.app.seek(60000);
        openPanel();
        assertEquals("1:00", text(R.id.cc_duration_progress));
        assertEquals("-1:00", text(R.id.cc_duration_remain));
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
        SeekBar bar = (SeekBar) panel.findViewById(R.id.cc_music_play_progress);
        Host.swipe(bar, 0.75f, 0.25f);
        int progress = bar.getProgress();
        assertEquals(120000 * progress / 1000, meizu.app.position());
        assertEquals(1, meizu.listeners.size());
        service.destroy();
        assertEquals(0, meizu.listeners.size());
    }
}
