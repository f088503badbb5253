/*
 * Robolectric tests for the ways the control service is started and stopped from outside the
 * panel: actions sent to DataService, the boot broadcast and the service's own destroy. Start
 * requests are read by draining the application's shadow queue, so each check sees only requests
 * made since the last drain.
 */
package com.teltenor.smartcontrol.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.app.AppPreferences;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class ServiceStartTest {
    private Context app;

    @Before
    public void setUp() {
        Host.boot();
        app = Host.app();
    }

    /**
     * Each call builds a fresh DataService with the action as its start intent and runs onCreate
     * and one onStartCommand with flags 0 and start id 1.
     */
    private void sendToDataService(String action) {
        Robolectric.buildService(DataService.class, new Intent(action)).create().startCommand(0, 1);
    }

    private boolean controlServiceStarted() {
        // Reads and discards every queued start request, so a second call returns true only for
        // starts made after the first.
        for (Intent started; (started = shadowOf(Host.app()).getNextStartedService()) != null; ) {
            if (ControlService.class.getName().equals(started.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void dataServiceStopsAndRestartsTheApp() throws Exception {
        PackageManager pm = app.getPackageManager();
        // The stop action turns auto start off, stops ControlService and disables the whole
        // application package; the start action below reverses all three.
        sendToDataService("com.teltenor.smartcontrol.StopService");
        assertFalse(AppPreferences.isAutoStart(app));
        assertEquals(ControlService.class.getName(), shadowOf(Host.app()).getNextStoppedService().getComponent().getClassName());
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getApplicationEnabledSetting(app.getPackageName()));

        sendToDataService("com.teltenor.smartcontrol.SartService");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getApplicationEnabledSetting(app.getPackageName()));
        assertTrue(AppPreferences.isAutoStart(app));
        Intent request = Host.awaitServiceStart();
        assertEquals(ControlService.class.getName(), request.getComponent().getClassName());
    }

    @Test
    public void bootStartsTheServiceOnlyWithAutoStart() {
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED);
        // The manifest must route BOOT_COMPLETED to this receiver, which is then called directly
        // rather than through a broadcast.
        assertEquals(BootCompletedReceiver.class.getName(), app.getPackageManager().queryBroadcastReceivers(boot, 0).get(0).activityInfo.name);
        new BootCompletedReceiver().onReceive(app, boot);
        assertTrue(controlServiceStarted());
        AppPreferences.setAutoStart(app, false);
        new BootCompletedReceiver().onReceive(app, boot);
        assertFalse(controlServiceStarted());
    }

    @Test
    public void serviceRunsInTheForegroundAndRestartsItselfWhileAutoStartIsOn() {
        ServiceController<ControlService> running = Host.service();
        // Android makes a service foreground only for a notification id other than 0.
        assertNotEquals(0, shadowOf(running.get()).getLastForegroundNotificationId());
        running.destroy();
        // With auto start on, destroying the service queues a new start request; with it off, none
        // is queued.
        assertTrue(controlServiceStarted());
        AppPreferences.setAutoStart(app, false);
        Host.runService(new Intent(app, ControlService.class)).destroy();
        assertFalse(controlServiceStarted());
        // slidingLayout is read as a static field of ControlService and is null after a destroy
        // with auto start off; the class name is the failure message.
        assertNull(ControlService.class.getName(), Host.get(ControlService.class, "slidingLayout"));
    }
}
