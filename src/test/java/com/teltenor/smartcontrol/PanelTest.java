/*
 * Robolectric tests of the panel window of a ControlService started through Host. They cover
 * opening and closing it by drag, fling, back key and broadcasts; the toggle and shortcut cells;
 * the brightness and volume sliders with their end buttons; the battery text; and the widget area.
 * setUp fixes the device state and puts every row of ToggleDatabaseHelper.toggleItems into the
 * shown toggles in order before starting the service, so cell index i is toggle row i. Helpers
 * read state from views (art gives a drawable's resource entry name, label gives the handle text,
 * started gives the next launched activity) and drive the UI with clicks and synthetic touch
 * streams.
 */
package com.teltenor.smartcontrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.teltenor.screens.AdminControlActivity;
import com.teltenor.screens.MusicWebView;
import com.teltenor.screens.ScreenShotActivity;
import com.teltenor.screens.ToggleControlSettingsActivity;
import com.teltenor.screens.ToggleDatabaseHelper;
import com.teltenor.screens.UnlockControlActivity;
import com.teltenor.smartcontrol.app.AppPreferences;
import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.app.SettingsControlActivity;
import com.teltenor.smartcontrol.floating.EdgeHandle;
import com.teltenor.smartcontrol.service.ControlService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The panel window of the running ControlService: opening, closing, cells, sliders, handle. */
@RunWith(RobolectricTestRunner.class)
public class PanelTest {
    // Cell indices: rows of ToggleDatabaseHelper.toggleItems; the toggle settings screen shows them all.
    static final int WIFI = 0, DATA = 1, TORCH = 2, AUTOLIGHT = 4, VIBRATE = 5, MUTE = 6, LOCK = 7, BT = 8, GPS = 9,
            HOME = 10, MUSIC = 12, HOTSPOT = 13, AIRPLANE = 14, ROTATE = 15, CAMERA = 16, VPN = 17, TIMEOUT = 18,
            SCREENSHOT = 19, ADD = 20;
    /**
     * Set in setUp after Host.boot; panel and sliding are the service's window and the
     * ControlPanel inside it, kept for the whole test.
     */
    Application app;
    SlidingFrameLayout panel;
    ControlPanel sliding;
    AudioManager audio;

    @Before
    public void setUp() {
        Host.boot();
        app = Host.app();
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // The phone: Bluetooth off, a back camera with a flash, no SD card.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setState(BluetoothAdapter.STATE_OFF);
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", flash);
        // Unmounted storage makes the camera cell ask for a card instead of shooting.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        ToggleDatabaseHelper toggles = ToggleDatabaseHelper.getInstance(app);
        // Clearing before adding leaves exactly one entry per row, in index order, so the
        // constants above match cell positions.
        toggles.getShownToggles().clear();
        for (int i = 0; i < ToggleDatabaseHelper.toggleItems.length; i++) {
            toggles.getShownToggles().add(i);
        }
        // Saved before the service starts, so the panel it builds shows this list.
        toggles.save();
        AppPreferences.setScrollDemo(app, false);
        Host.runService(new Intent(app, ControlService.class));
        // Looked up once; the tests go on using this same window object and only watch its
        // visibility change.
        panel = Host.window(SlidingFrameLayout.class);
        sliding = (ControlPanel) panel.findViewById(R.id.sliding_panel);
    }

    void open() {
        app.sendBroadcast(new Intent("com.teltenor.smartcontrol.PANEL_SHOW"));
        // open() checks both sides of the open state, panel visible and edge handle gone;
        // assertClosed() checks the reverse.
        Host.frames(800);
        assertTrue(sliding.isPanelOpen());
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, Host.window(EdgeHandle.class).getVisibility());
    }

    void assertClosed() {
        assertFalse(sliding.isPanelOpen());
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, Host.window(EdgeHandle.class).getVisibility());
    }

    /** A broadcast the system sends after a change of state. */
    void system(String action) {
        app.sendBroadcast(new Intent(action));
        Host.frames(16);
    }

    View cell(int index) {
        // The row is the first child of the scroll view, and each of its children is one cell, in
        // shown-toggle order.
        ViewGroup row = (ViewGroup) ((ViewGroup) panel.findViewById(R.id.scroll_first_line)).getChildAt(0);
        View item = row.getChildAt(index);
        View icon = item.findViewById(R.id.control_first_item_image);
        // A cell without an icon, such as the timeout cell that shows text, falls back to its
        // cp_clear_text view.
        return icon != null ? icon : item.findViewById(R.id.cp_clear_text);
    }

    String art(int index) {
        return art((ImageView) cell(index));
    }

    String art(ImageView view) {
        // Gives the resource entry name, for example "cp_btn_wifi_off_ios", so tests compare names
        // instead of generated ids.
        return app.getResources().getResourceEntryName(shadowOf(view.getDrawable()).getCreatedFromResId());
    }

    String label() {
        return ((TextView) panel.findViewById(R.id.insideHandle)).getText().toString();
    }

    Intent started() {
        // Pops the next started activity from the shadow application; each call consumes one, and
        // null means nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    /** A finger moving over target from (x0,y0) to (x1,y1) in steps, each after the given frames. */
    static void swipe(View target, float x0, float y0, float x1, float y1, int steps, int frames) {
        // All events share this down time, so they form a single gesture.
        long down = SystemClock.uptimeMillis();
        target.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= steps; i++) {
            // Idles the main looper 16 ms per frame before each move; 6 steps of 3 frames make a
            // 288 ms drag.
            ShadowLooper.idleMainLooper(16L * frames, TimeUnit.MILLISECONDS);
            // Points are interpolated linearly: going from y to y - 60 in 6 steps, step 3 is at y
            // - 30.
            target.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0));
        }
        target.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x1, y1, 0));
        Host.frames(800);
    }

    /** Drags the slider's thumb to the given share of its track. */
    void slide(int id, float share) {
        SeekBar bar = (SeekBar) panel.findViewById(id);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The track is the width inside the paddings; a 300 px bar with 10 px on each side gives
        // 280.
        float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        // The drag starts on the thumb: on that track, progress 99 of max 198 starts 10 + 280 × 99
        // / 198 = 150 px right of the bar's left edge.
        float x0 = at[0] + bar.getPaddingLeft() + track * bar.getProgress() / bar.getMax();
        // Sent to the panel rather than the bar, at the bar's vertical middle, so the touch
        // reaches the bar through the panel's own dispatch; 6 steps of one frame each.
        swipe(panel, x0, at[1] + bar.getHeight() / 2f, at[0] + bar.getPaddingLeft() + track * share, at[1] + bar.getHeight() / 2f, 6, 1);
    }

    @Test
    public void draggingUpFromTheStripOpensThePanelAndRefreshesIt() {
        EdgeHandle strip = Host.window(EdgeHandle.class);
        // Both swipes start at the strip's centre.
        float x = strip.getWidth() / 2f, y = strip.getHeight() / 2f;
        // A short, slow pull falls back and the strip returns.
        swipe(strip, x, y, x, y - 60, 6, 3);
        assertClosed();

        // Wi-Fi went off while the panel was closed: opening refreshes the cells.
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        // 250 px in 10 one-frame steps, far longer and faster than the pull that fell back.
        swipe(strip, x, y, x, y - 250, 10, 1);
        assertTrue(sliding.isPanelOpen());
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, strip.getVisibility());
        // Wi-Fi was switched off with no broadcast, yet the cell shows off, so opening must read
        // the current state.
        assertEquals("cp_btn_wifi_off_ios", art(WIFI));
    }

    @Test
    public void everyWayOfClosingBringsTheStripBack() {
        open();
        // The back key goes to the panel window itself.
        panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Host.frames(800);
        assertClosed();

        open();
        // Sideways and upward flings on the dim background above the cells leave the panel open; a downward one closes it.
        int top = sliding.getContent().getTop();
        // There must be room above the content; the flings run across it at top/2, from top - 10
        // up to 5, and back down.
        assertTrue(top > 100);
        swipe(panel, 20, top / 2, 300, top / 2 + 10, 3, 1);
        swipe(panel, 100, top - 10, 110, 5, 3, 1);
        assertTrue(sliding.isPanelOpen());
        // A downward fling over the same background closes the panel.
        swipe(panel, 100, 5, 110, top - 10, 3, 1);
        assertClosed();

        // Each closer runs after a fresh open(), so every one of them starts from the open state.
        String[] closers = { Intent.ACTION_CLOSE_SYSTEM_DIALOGS, Intent.ACTION_SCREEN_OFF, "com.teltenor.smartcontrol.PANEL_CLOSE" };
        for (String action : closers) {
            open();
            app.sendBroadcast(new Intent(action));
            Host.frames(800);
            assertClosed();
        }
    }

    @Test
    public void toggleCellsChangeTheSystemAndTheCellFollows() {
        open();
        // The tap must leave Wi-Fi disabled, so this relies on the device starting with Wi-Fi on.
        cell(WIFI).performClick();
        assertEquals(WifiManager.WIFI_STATE_DISABLED, ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).getWifiState());
        // The art and label change only after the state broadcast that system() sends.
        system(WifiManager.WIFI_STATE_CHANGED_ACTION);
        assertEquals("cp_btn_wifi_off_ios", art(WIFI));
        assertEquals("Wi-Fi off", label());

        cell(BT).performClick();
        assertEquals(BluetoothAdapter.STATE_ON, BluetoothAdapter.getDefaultAdapter().getState());
        system(BluetoothAdapter.ACTION_STATE_CHANGED);
        assertEquals("cp_btn_bt_on_ios", art(BT));
        assertEquals("Bluetooth on", label());

        cell(ROTATE).performClick();
        // Rotation is not signalled by a broadcast here; a few frames let the cell follow the
        // setting.
        Host.frames(16);
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, -1));
        assertEquals("cp_btn_rotate_off_ios", art(ROTATE));
        assertEquals("Auto-rotate off", label());

        cell(MUTE).performClick();
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        system(AudioManager.RINGER_MODE_CHANGED_ACTION);
        assertEquals("cp_btn_mute_on_ios", art(MUTE));
        assertEquals("Silent on", label());
        // Vibrate replaces silent: the mute cell turns off as the vibrate cell turns on.
        cell(VIBRATE).performClick();
        assertEquals(AudioManager.RINGER_MODE_VIBRATE, audio.getRingerMode());
        system(AudioManager.RINGER_MODE_CHANGED_ACTION);
        assertEquals("cp_btn_mute_off_ios", art(MUTE));
        assertEquals("cp_btn_vibrate_on_ios", art(VIBRATE));
        assertEquals("Vibrate on", label());

        cell(TORCH).performClick();
        Host.frames(16);
        // Camera "0" is the only camera and has a flash, so the torch lights it.
        assertTrue(shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).getTorchMode("0"));
        assertEquals("cp_btn_torch_on_ios", art(TORCH));
        assertEquals("Torch on", label());

        cell(AUTOLIGHT).performClick();
        assertEquals(1, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        assertEquals("cp_btn_autolight_on_ios", art(AUTOLIGHT));
        // While brightness is automatic, the bright-end button shows its disabled art.
        assertEquals("cp_opacity_high_disable_ios", art((ImageView) panel.findViewById(R.id.opacity_high)));
        assertEquals("Auto brightness on", label());

        // Airplane mode and (on this API level) mobile data are switched in the system's settings, which close the panel.
        cell(AIRPLANE).performClick();
        // started() consumes this launch, so the DATA check below sees only its own launch.
        assertEquals(Settings.ACTION_AIRPLANE_MODE_SETTINGS, started().getAction());
        Host.frames(800);
        assertClosed();
        open();
        cell(DATA).performClick();
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, started().getAction());
        Host.frames(800);
        assertClosed();
    }

    @Test
    public void onlyChangesTheUserAskedForShowALabel() {
        open();
        // Another app turns Wi-Fi off: the cell follows without a label; while it is switching the icon is dimmed.
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        system(WifiManager.WIFI_STATE_CHANGED_ACTION);
        assertEquals("cp_btn_wifi_off_ios", art(WIFI));
        // An empty label is how a change the user did not make shows.
        assertEquals("", label());
        shadowOf(wifi).setWifiState(WifiManager.WIFI_STATE_ENABLING);
        system(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // An alpha of exactly 0.5 marks a cell whose state is still switching.
        assertEquals(0.5f, cell(WIFI).getAlpha(), 0f);
        // The label of a tap fades out after two seconds.
        cell(ROTATE).performClick();
        Host.frames(16);
        assertEquals("Auto-rotate off", label());
        // Long enough for the tap's label to fade; afterwards the label is empty.
        Host.frames(2880);
        assertEquals("", label());
        // In airplane mode the data cell is dimmed and says nothing.
        Settings.System.putInt(app.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 1);
        system(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        assertEquals("cp_btn_airmode_on_ios", art(AIRPLANE));
        // This data-state broadcast refreshes the data cell, which is dimmed because airplane mode
        // is on.
        system("android.intent.action.ANY_DATA_STATE");
        assertEquals(0.5f, cell(DATA).getAlpha(), 0f);
        assertEquals("", label());
    }

    @Test
    @Config(qualifiers = "xhdpi")
    public void shortcutCellsOpenTheirScreens() {
        open();
        assertEquals("cp_btn_first_add_ios", art(ADD));
        Object[][] shortcuts = { { HOME, Intent.ACTION_MAIN }, { MUSIC, MusicWebView.class.getName() },
                { HOTSPOT, "com.android.settings.TetherSettings" }, { GPS, "android.settings.LOCATION_SOURCE_SETTINGS" },
                { VPN, "android.net.vpn.SETTINGS" }, { LOCK, AdminControlActivity.class.getName() },
                { ADD, ToggleControlSettingsActivity.class.getName() } };
        for (Object[] shortcut : shortcuts) {
            cell((Integer) shortcut[0]).performClick();
            Intent intent = started();
            // A shortcut passes if its value equals either the launched action or the launched
            // component's class name.
            assertTrue(shortcut[1].equals(intent.getAction())
                    || intent.getComponent() != null && shortcut[1].equals(intent.getComponent().getClassName()));
            // Every shortcut launch closes the panel, and the loop reopens it for the next one.
            Host.frames(800);
            assertClosed();
            open();
        }
        // The screenshot closes the panel at once, before the capture screen shows.
        cell(SCREENSHOT).performClick();
        assertEquals(ScreenShotActivity.class.getName(), started().getComponent().getClassName());
        // Runs only tasks already due, with no extra frames, so the panel must already be closed
        // right after the tap.
        ShadowLooper.idleMainLooper();
        assertFalse(sliding.isPanelOpen());
        open();
        // The silent camera tells its state in the handle; the timeout cell cycles 30s -> 1m.
        cell(CAMERA).performClick();
        // Storage is unmounted in setUp, so the camera cell shows the card message instead of
        // shooting.
        assertEquals(app.getString(R.string.insert_sd_card), label());
        assertEquals("30s", ((TextView) cell(TIMEOUT)).getText().toString());
        assertEquals(app.getResources().getDimension(R.dimen.auto_lock_textview_size), ((TextView) cell(TIMEOUT)).getTextSize(), 0f);
        cell(TIMEOUT).performClick();
        assertEquals("1m", ((TextView) cell(TIMEOUT)).getText().toString());
        // One tap moves the cell from 30s to 1m and writes 60000 ms to SCREEN_OFF_TIMEOUT, and the
        // panel stays open.
        assertEquals(60000, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 0));
        assertTrue(sliding.isPanelOpen());
        // On the lock screen a settings screen opens after unlocking.
        shadowOf((KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE)).setinRestrictedInputMode(true);
        cell(HOTSPOT).performClick();
        Intent unlock = started();
        assertEquals(UnlockControlActivity.class.getName(), unlock.getComponent().getClassName());
        // The tether settings intent travels in the unlock screen's "intent" extra, to be started
        // after unlocking.
        assertEquals("com.android.settings.TetherSettings", ((Intent) unlock.getParcelableExtra("intent")).getComponent().getClassName());
    }

    @Test
    public void longPressOnWifiOrDataOpensItsSettings() {
        open();
        cell(WIFI).performLongClick();
        // A long press on Wi-Fi opens the Wi-Fi settings and closes the panel, where a tap would
        // only toggle.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, started().getAction());
        Host.frames(800);
        assertClosed();
        open();
        cell(DATA).performLongClick();
        // A long press on data opens the same data settings as a tap.
        assertEquals(Settings.ACTION_DATA_ROAMING_SETTINGS, started().getAction());
        Host.frames(800);
        assertClosed();
    }

    int brightness() {
        // Returns -1 when the setting is missing.
        return Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, -1);
    }

    @Test
    public void brightnessSliderAndButtonsDimThroughNightMode() {
        open();
        SeekBar bar = (SeekBar) panel.findViewById(R.id.opacity_seekbar);
        // The slider sits 70 above the system brightness: 128 shows as 198, and later checks
        // expect brightness == progress - 70.
        assertEquals(128 + 70, bar.getProgress());
        slide(R.id.opacity_seekbar, 0.8f);
        assertEquals(bar.getProgress() - 70, brightness());
        assertNull(Host.window(NightModeView.class));

        slide(R.id.opacity_seekbar, 0.1f);
        assertTrue(bar.getProgress() < 100);
        // Below progress 100, the system brightness stays at 30 and the NightModeView window
        // appears.
        assertEquals(30, brightness());
        assertNotNull(Host.window(NightModeView.class));
        assertEquals("Night mode on", label());
        // A change other than a rotation (a larger font) keeps the whole screen dimmed.
        NightModeView night = Host.window(NightModeView.class);
        Configuration larger = new Configuration(app.getResources().getConfiguration());
        larger.fontScale = 1.3f;
        night.dispatchConfigurationChanged(larger);
        // Draws the night view into a bitmap after the configuration change, to look at its
        // pixels.
        Bitmap drawn = Bitmap.createBitmap(night.getWidth(), night.getHeight(), Bitmap.Config.ARGB_8888);
        night.draw(new Canvas(drawn));
        // The bottom row of the display's pixel height must still be tinted after the font change.
        assertTrue(Color.alpha(drawn.getPixel(0, app.getResources().getDisplayMetrics().heightPixels - 1)) > 0);
        panel.findViewById(R.id.opacity_high).performClick();
        assertNull(Host.window(NightModeView.class));
        // The bright-end button moves the slider to its max and removes the night window.
        assertEquals(bar.getMax(), bar.getProgress());
        assertEquals("Night mode off", label());
        panel.findViewById(R.id.opacity_low).performClick();
        // The dark end moves the slider to 0 and brings night mode back, shown by the night art on
        // that button.
        assertEquals(0, bar.getProgress());
        assertNotNull(Host.window(NightModeView.class));
        assertEquals("cp_opacity_night_ios", art((ImageView) panel.findViewById(R.id.opacity_low)));

        // Moving the slider while brightness is automatic turns automatic off.
        cell(AUTOLIGHT).performClick();
        // The tap above turned automatic brightness on; dragging must set the mode to 0 and write
        // brightness from the slider.
        slide(R.id.opacity_seekbar, 0.8f);
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        assertEquals(bar.getProgress() - 70, brightness());
        // Night mode is over, so automatic brightness on and off again brings no dimming back.
        cell(AUTOLIGHT).performClick();
        // Two taps: automatic brightness on, then off.
        cell(AUTOLIGHT).performClick();
        assertNull(Host.window(NightModeView.class));
    }

    @Test
    public void autoBrightnessOnThenOffGivesBackTheUsersBrightness() {
        open();
        SeekBar bar = (SeekBar) panel.findViewById(R.id.opacity_seekbar);
        cell(AUTOLIGHT).performClick();
        // On and then off again: the mode returns to manual and the slider to the 198 it showed
        // before.
        cell(AUTOLIGHT).performClick();
        assertEquals(0, Settings.System.getInt(app.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, -1));
        assertEquals(128 + 70, bar.getProgress());
    }

    @Test
    public void volumeSliderButtonsAndKeys() {
        open();
        SeekBar bar = (SeekBar) panel.findViewById(R.id.volumn_seekbar);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // The slider range equals the music stream's max volume, so progress is the volume itself.
        assertEquals(max, bar.getMax());
        slide(R.id.volumn_seekbar, 0.5f);
        assertTrue(bar.getProgress() > 0 && bar.getProgress() < max);
        assertEquals(bar.getProgress(), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        // The volume is also mirrored into the "volume_music" system setting.
        assertEquals(bar.getProgress(), Settings.System.getInt(app.getContentResolver(), "volume_music", -1));
        panel.findViewById(R.id.volume_high).performClick();
        assertEquals(max, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(max, bar.getProgress());
        panel.findViewById(R.id.volume_low).performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        // A volume key while the panel is open: the system sets the volume and the slider follows.
        panel.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        Host.frames(16);
        assertEquals(3, bar.getProgress());
        // No screen is launched for a volume key, and the panel stays open.
        assertNull(started());
        assertTrue(sliding.isPanelOpen());
    }

    @Test
    public void batteryPercentageShowsInTheHandle() {
        open();
        TextView battery = (TextView) panel.findViewById(R.id.battery_text);
        assertEquals(View.VISIBLE, battery.getVisibility());
        // Level 45 of scale 50 gives 45 × 100 / 50 = 90%.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 45).putExtra("scale", 50));
        Host.frames(16);
        assertEquals("90%", battery.getText().toString());
        // Dark grey at 90%; at 20%, below, the text turns red.
        assertEquals(0xff404040, battery.getCurrentTextColor());
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 20).putExtra("scale", 100));
        Host.frames(16);
        assertEquals("20%", battery.getText().toString());
        assertEquals(0xffcc0000, battery.getCurrentTextColor());
        // With scale 0, the last text, 20%, stays in place.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 20).putExtra("scale", 0));
        Host.frames(16);
        assertEquals("20%", battery.getText().toString());
    }

    @Test
    public void moreButtonOpensTheHubAndTheWidgetAreaCloses() {
        open();
        panel.findViewById(R.id.set_widget_more).performClick();
        Intent hub = started();
        assertEquals(SettingsControlActivity.class.getName(), hub.getComponent().getClassName());
        // Exactly NEW_TASK and CLEAR_TOP, with no other flags.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, hub.getFlags());
        Host.frames(800);
        assertClosed();
        open();
        // A click on the widget area closes the panel as well.
        panel.findViewById(R.id.widget_layout).performClick();
        Host.frames(800);
        assertClosed();
    }
}
