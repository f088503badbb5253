/*
 * Shared test support that acts as the device around the app. boot() recreates what a new process
 * starts with: singletons cleared, device settings at known values and a fresh AsyncTask thread.
 * service() and runService() start ControlService; launch, restart, install and serve answer the
 * app's own start, stop, package and bind requests. Windows the app adds through the WindowManager
 * are found with windows() and window(), advanced with frames() and touched with swipe(). get and
 * set reach private fields, static ones when handed a Class. Most tests call boot, or service,
 * which calls it, before anything else.
 */
package com.teltenor.smartcontrol;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.ApplicationPackageManager;
import android.content.Context;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.content.pm.IPackageManager;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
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

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The host's part for tests and the start: what Android itself does around the app (device settings
 * a phone has, running a service the app asked to start, listing the windows it added).
 */
public final class Host {
    private Host() {
    }

    /**
     * Runs tests whose app code reaches the network through org.apache.http: Robolectric's Android
     * jar holds only a few of that library's classes (an older SSLSocketFactory among them), which
     * do not fit the rest of it, so the whole library comes from the class path instead.
     */
    public static final class HttpRunner extends RobolectricTestRunner {
        public HttpRunner(Class<?> testClass) throws InitializationError {
            super(testClass);
        }

        @Override
        protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
            // The class entry also keeps this sandbox apart from the others, which Robolectric
            // would reuse since it compares configurations without their packages.
            return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                    .doNotAcquireClass("org.apache.http.conn.ssl.SSLSocketFactory")
                    .doNotAcquirePackage("org.apache.http.").build();
        }
    }

    /** The process's AsyncTask thread (serial, as Android's default executor). */
    private static ExecutorService asyncTasks;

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
        set(ToggleController.class, "silentCamera", null);
        set(ToggleController.class, "nightView", null);
        set(ScrollBottomLine.class, "defaultAppsPending", true);
        // Done on every boot; it replaces the package manager held by the system context with one
        // that answers the sandbox query.
        systemContext();
        // A new process has none of the old one's AsyncTask threads (the hub's delayed start sleeps 3 s).
        if (asyncTasks != null) {
            // shutdownNow interrupts tasks still sleeping from an earlier boot, and the new
            // single-thread executor keeps tasks serial as the default executor does. This way no
            // task from a previous process can finish into the new state.
            asyncTasks.shutdownNow();
        }
        asyncTasks = Executors.newSingleThreadExecutor();
        ShadowPausedAsyncTask.overrideExecutor(asyncTasks);
        set(com.teltenor.smartcontrol.music.MusicController.class, "launchAttempted", false);
        Context context = app();
        // Gives the settings a real device always has: auto-rotate on, manual brightness mode (0)
        // at 128 of 255, and a 30 s screen-off timeout.
        Settings.System.putInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, 0);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 128);
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_OFF_TIMEOUT, 30000);
    }

    /** Waits for the app to ask for ControlService (an AsyncTask may sleep first) and returns that intent. */
    public static Intent awaitServiceStart() throws InterruptedException {
        // Up to 100 rounds 100 ms apart, about 10 s in all, which outlasts the 3 s delayed start.
        // Each round idles the main looper first so results posted by background tasks run.
        // Returns null when no start request came.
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
        // Runs onCreate, then onStartCommand with flags 0 and start id 1, then idles so work
        // posted during the start has run before the caller looks.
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

    /**
     * Android's ActivityThread holds a system context, whose package manager names the SDK sandbox's
     * package; LocalActivityManager (the memory white list's embedded lists) launches through it.
     * Robolectric's ActivityThread has none, and its package manager stand-in cannot answer that.
     */
    private static void systemContext() {
        try {
            // The proxy forwards every IPackageManager call to the thread's package manager except
            // getSdkSandboxPackageName, which it answers with a fixed name. A new
            // ApplicationPackageManager around the proxy is then stored in the system context. Any
            // reflection failure ends the test as an AssertionError.
            Object system = ActivityThread.currentActivityThread().getSystemContext();
            IPackageManager pm = ActivityThread.getPackageManager();
            Object answering = Proxy.newProxyInstance(Host.class.getClassLoader(), new Class<?>[] {IPackageManager.class},
                    (proxy, method, args) -> "getSdkSandboxPackageName".equals(method.getName())
                            ? "com.android.sdksandbox" : method.invoke(pm, args));
            Constructor<?> c = ApplicationPackageManager.class.getDeclaredConstructor(system.getClass(), IPackageManager.class);
            c.setAccessible(true);
            set(system, "mPackageManager", c.newInstance(system, answering));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the activity the app asked for last (from any of its contexts), as Android does. */
    public static <T extends Activity> ActivityController<T> launch(Class<T> type) {
        // Takes the next queued start, so an earlier start that was never consumed is seen first.
        // A different target, or no start at all, fails the test.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected a start of " + type.getName() + ", got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * What Android does after stopService/stopSelf: destroys the service, and runs it again when its
     * onDestroy asked for a start (null when it did not).
     */
    public static ServiceController<ControlService> restart(ServiceController<ControlService> running) {
        // Destroying first lets onDestroy queue its start. Queued starts for other services are
        // consumed and skipped; without a ControlService start it returns null.
        running.destroy();
        for (Intent started; (started = shadowOf(app()).getNextStartedService()) != null; ) {
            if (ControlService.class.getName().equals(started.getComponent().getClassName())) {
                return runService(started);
            }
        }
        return null;
    }

    /** Installs a bare package, with no activities, whose application has the given flags. */
    public static void installPackage(String pkg, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.flags = flags;
        shadowOf(app().getPackageManager()).installPackage(info);
    }

    /** Installs another app: its label, icon and launcher activity, plus activities answering the given intents. */
    public static void install(String pkg, String label, Intent... handles) {
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.name = label;
        // Icon id 1 is only a key: the next line maps that id, for this package, to a 4×4 bitmap.
        // Loading the app's icon then returns that exact bitmap.
        info.applicationInfo.icon = 1;
        pm.installPackage(info);
        pm.addDrawableResolution(pkg, 1, new BitmapDrawable(app().getResources(), Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)));
        // The launcher activity is pkg + ".Main", and every intent in handles resolves to this
        // same activity.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, launcher);
        for (Intent intent : handles) {
            ResolveInfo answer = new ResolveInfo();
            answer.activityInfo = new ActivityInfo();
            answer.activityInfo.packageName = pkg;
            answer.activityInfo.name = main.getClassName();
            answer.activityInfo.applicationInfo = info.applicationInfo;
            pm.addResolveInfoForIntent(intent, answer);
        }
    }

    /** Another app's service answers bindService for exactly this component ("pkg/.Class") with the binder. */
    public static void serve(String component, IBinder binder) {
        // For example, "com.android.music/.MediaPlaybackService" unflattens to package
        // com.android.music and class com.android.music.MediaPlaybackService. The binder is
        // returned to a bind whose intent names that component.
        ComponentName name = ComponentName.unflattenFromString(component);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(name), name, binder);
    }

    /** A finger drags across the view at mid-height, from one fraction of its content width to another. */
    public static void swipe(View view, float from, float to) {
        // Fractions are of the width inside the padding. For a 200 px view with 10 px padding on
        // each side, 0.25 to 0.75 swipes from x = 55 to x = 145 at half the height.
        int width = view.getWidth() - view.getPaddingLeft() - view.getPaddingRight();
        float y = view.getHeight() / 2f;
        swipe(view, view.getPaddingLeft() + from * width, y, view.getPaddingLeft() + to * width, y);
    }

    public static List<View> windows() {
        WindowManager wm = (WindowManager) app().getSystemService(Context.WINDOW_SERVICE);
        // Copies the list so callers can iterate while app code adds or removes windows.
        return new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews());
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T window(Class<T> type) {
        // Returns the first added window of that type, or null when none is attached.
        for (View view : windows()) {
            if (type.isInstance(view)) {
                return (T) view;
            }
        }
        return null;
    }

    /** Lets time pass as the device does: runs the main looper and draws every shown window each 16 ms frame. */
    public static void frames(long ms) {
        // Steps in 16 ms slices and rounds up: frames(300) runs 19 frames, covering 304 ms.
        for (long t = 0; t < ms; t += 16) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            for (View window : windows()) {
                // Windows that are hidden or not yet measured are skipped, since a bitmap needs a
                // positive size. Drawing every frame is what lets view animations and draw-time
                // updates advance.
                if (window.getVisibility() == View.VISIBLE && window.getWidth() > 0 && window.getHeight() > 0) {
                    window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
                }
            }
        }
    }

    /** A finger drawn across a window in ten steps, 10 ms apart, as the touch screen reports it. */
    public static void swipe(View window, float x0, float y0, float x1, float y1) {
        // Event times start at the current uptime: moves at +10 through +100 ms and the up at +110
        // ms. The clock is never advanced, so no timed work runs during the gesture. From x 0 to
        // 100, the moves land at 10, 20, … 100.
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
            // A Class target reads a static field with a null receiver. Any other object has its
            // instance field read, found on its class or a superclass. Failures end the test as an
            // AssertionError.
            Field field = field(target instanceof Class ? (Class<?>) target : target.getClass(), name);
            return field.get(target instanceof Class ? null : target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    public static void set(Object target, String name, Object value) {
        try {
            Field field = field(target instanceof Class ? (Class<?>) target : target.getClass(), name);
            // Uses the same targeting as get: a Class writes a static field, anything else writes
            // the instance field.
            field.set(target instanceof Class ? null : target, value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        // Walks from the class up to Object and returns the first declared field with that name,
        // so a subclass field hides a same-named one above it.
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
