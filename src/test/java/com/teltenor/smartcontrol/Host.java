package com.teltenor.smartcontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.teltenor.screens.AppListDatabase;
import com.teltenor.screens.ToggleDatabaseHelper;
import com.teltenor.smartcontrol.app.MemoryWhiteListActivity;
import com.teltenor.smartcontrol.service.ControlService;
import com.teltenor.smartcontrol.view.ScrollBottomLine;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The host's part for tests and the start: what Android itself does around the app (device settings
 * a phone has, running a service the app asked to start, listing the windows it added).
 */
public final class Host {
    private Host() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Clears the app's process-wide singletons, as a new process would, and sets the device's settings. */
    public static void boot() {
        set(AppInfoManager.class, "instance", null);
        ((List<?>) get(AppInfoManager.class, "cleanWhiteList")).clear();
        set(AppConfig.class, "instance", null);
        set(AppListDatabase.class, "instance", null);
        set(ToggleDatabaseHelper.class, "instance", null);
        set(MemoryWhiteListActivity.class, "instance", null);
        set(ControlService.class, "slidingLayout", null);
        set(ControlService.class, "homePackages", null);
        set(ToggleController.class, "torch", null);
        set(ToggleController.class, "notificationHelper", null);
        set(ToggleController.class, "nightView", null);
        set(ScrollBottomLine.class, "defaultAppsPending", true);
        Context context = app();
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
    }

    /** Waits for the app to ask for ControlService (an AsyncTask may sleep first) and returns that intent. */
    public static Intent awaitServiceStart() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            ShadowLooper.idleMainLooper();
            Intent intent = shadowOf(app()).getNextStartedService();
            if (intent != null) {
                return intent;
            }
            Thread.sleep(100);
        }
        return null;
    }

    /** Runs ControlService as the system does after a start request. */
    public static ServiceController<ControlService> runService(Intent intent) {
        ServiceController<ControlService> controller = Robolectric.buildService(ControlService.class, intent)
                .create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        return controller;
    }

    /** A fresh process whose ControlService is running. */
    public static ServiceController<ControlService> service() {
        boot();
        return runService(new Intent(app(), ControlService.class));
    }

    public static List<View> windows() {
        WindowManager wm = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        return new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews());
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T window(Class<T> type) {
        for (View view : windows()) {
            if (type.isInstance(view)) {
                return (T) view;
            }
        }
        return null;
    }

    /** Lets time pass as the device does: runs the main looper and draws every window each 16 ms frame. */
    public static void frames(long ms) {
        ShadowChoreographer.setPaused(true);
        for (long t = 0; t < ms; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            for (View view : windows()) {
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
                }
            }
        }
        ShadowChoreographer.setPaused(false);
    }

    /** A finger drawn across a window in ten steps, 10 ms apart, as the touch screen reports it. */
    public static void swipe(View window, float x0, float y0, float x1, float y1) {
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    public static Object get(Object target, String name) {
        try {
            Field field = field(target instanceof Class ? (Class<?>) target : target.getClass(), name);
            return field.get(target instanceof Class ? null : target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void set(Object target, String name, Object value) {
        try {
            Field field = field(target instanceof Class ? (Class<?>) target : target.getClass(), name);
            field.set(target instanceof Class ? null : target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }
}
