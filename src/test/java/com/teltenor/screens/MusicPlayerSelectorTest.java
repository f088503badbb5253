/*
 * Tests the music player chooser reached from the panel. Two players that answer an audio VIEW
 * intent are installed, the control service is run, and the panel's setting cell opens the
 * chooser. A tap saves a player and, after a delay, restarts the service, after which the new
 * panel shows that player's name and the track from its broadcast. A second round checks that Back
 * undoes a tap, keeps the earlier choice and shows the panel again. The panel field is fetched
 * again after each restart because a new window replaces the old one.
 */
package com.teltenor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.service.ControlService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MusicPlayerSelectorTest {
    private final Application app = Host.app();
    private SlidingFrameLayout panel;

    private MusicPlayerSelector openSelector() {
        // The broadcast opens the panel, and Host.frames plays 800 ms of frames so the cell is
        // laid out before the click.
        app.sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_SHOW"));
        Host.frames(800);
        panel.findViewById(R.id.cc_music_setting).performClick();
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MusicPlayerSelector.class.getName(), open.getComponent().getClassName());
        return Robolectric.buildActivity(MusicPlayerSelector.class, open).setup().get();
    }

    private List<String> rows(MusicPlayerSelector selector) {
        ListView list = (ListView) selector.findViewById(R.id.music_player_list);
        List<String> rows = new ArrayList<String>();
        // Reads only the rows the ListView has laid out as children, which is enough for two
        // players.
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.music_player_item_name)).getText().toString());
        }
        return rows;
    }

    private String text(int id) {
        return ((TextView) panel.findViewById(id)).getText().toString();
    }

    @Test
    public void aChosenPlayerIsSavedAndTheRestartedPanelFollowsIt() throws Exception {
        Host.boot();
        // Both players answer a VIEW of a media-store audio URI with type audio/mp3, so the
        // chooser lists them.
        Intent audio = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "1"), "audio/mp3");
        Host.install("com.kugou.android", "Kugou", audio);
        Host.install("com.android.music", "Music", audio);
        ServiceController<ControlService> service = Host.runService(new Intent(app, ControlService.class));
        panel = Host.window(SlidingFrameLayout.class);

        MusicPlayerSelector selector = openSelector();
        // The player installed second is listed first, so the list follows its own order, not
        // install order.
        assertEquals("[Music, Kugou]", rows(selector).toString());
        shadowOf((ListView) selector.findViewById(R.id.music_player_list)).performItemClick(1);
        assertEquals("com.kugou.android", MusicPlayerSelector.getSavedPlayer(app));
        // Cleared so that any service start recorded after this point comes from the restart.
        shadowOf(app).clearStartedServices();
        // 2.6 s of looper time lets the chooser's delayed finish and restart run.
        ShadowLooper.idleMainLooper(2600, TimeUnit.MILLISECONDS);
        assertTrue(selector.isFinishing());
        // ACTION_RESTART stopped the service; the host ends it, and it asks to be started again.
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        // The restarted service brings a new panel window, so panel is fetched again.
        Host.runService(Host.awaitServiceStart());
        panel = Host.window(SlidingFrameLayout.class);
        // The track comes in the chosen player's metachanged broadcast, in the extra named track.
        app.sendBroadcast(new Intent("com.kugou.android.music.metachanged").putExtra("track", "Kugou song"));
        ShadowLooper.idleMainLooper();
        assertEquals("Kugou", text(R.id.cc_music_player_name));
        assertEquals("Kugou song", text(R.id.cc_music_music_name));

        // A tap then Back keeps the player saved before the screen opened, and shows the panel again.
        selector = openSelector();
        assertEquals("[Music, Kugou]", rows(selector).toString());
        shadowOf((ListView) selector.findViewById(R.id.music_player_list)).performItemClick(0);
        assertEquals("com.android.music", MusicPlayerSelector.getSavedPlayer(app));
        selector.findViewById(R.id.controls_center_back).performClick();
        assertEquals("com.kugou.android", MusicPlayerSelector.getSavedPlayer(app));
        assertTrue(selector.isFinishing());
        // The last broadcast sent must be the PANEL_SHOW that Back issues.
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        assertEquals("com.teltenor.smartcontrol.PANEL_SHOW", sent.get(sent.size() - 1).getAction());
    }
}
