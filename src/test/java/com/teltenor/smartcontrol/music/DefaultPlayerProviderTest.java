/*
 * Robolectric test of which music player the control service picks for each device manufacturer.
 * boundBy fakes a maker, runs the service once and reports the first service it started in another
 * package. The known playback services are registered through Host.serve beforehand, so their
 * components can be resolved.
 */
package com.teltenor.smartcontrol.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Binder;

import com.teltenor.screens.MusicPlayerSelector;
import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.service.ControlService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

/** On first use the panel picks the device maker's own player and binds its app's playback service. */
@RunWith(RobolectricTestRunner.class)
public class DefaultPlayerProviderTest {
    private final Application app = Host.app();

    /**
     * Each call reboots, rewrites the saved player and clears the started-service record, so only
     * services started in this round are scanned. Names come back in flattenToShortString form,
     * package/.Class, to match the expected strings, and null means nothing outside this app was
     * started.
     */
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
}
