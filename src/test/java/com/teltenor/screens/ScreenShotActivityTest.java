/*
 * Tests the screenshot flow started from the panel's screenshot cell. Before each test the media
 * provider is registered, the service is run, the cell is clicked, and ScreenShotActivity is built
 * from the started intent. One test denies the capture request and checks that the edge handle
 * hides and then returns. Another grants it and checks that the capture ends with the screen. A
 * third feeds one frame through an ImageReader, with ShadowFrameImage supplying its pixels, and
 * expects one saved file, one sound, a scan broadcast, a media row and a notification.
 */
package com.teltenor.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.compat.Compatibility;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.ImageReader;
import android.media.projection.MediaProjectionManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Surface;
import android.view.View;

import com.android.providers.media.MediaProvider;
import com.android.server.media.projection.ProjectionGrant;
import com.teltenor.smartcontrol.Host;
import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.app.R;
import com.teltenor.smartcontrol.floating.EdgeHandle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.ByteBuffer;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFrameImage.class)
public class ScreenShotActivityTest {
    private final Context app = Host.app();
    private ActivityController<ScreenShotActivity> controller;

    /** The user taps the panel's screenshot cell. */
    @Before
    public void tapScreenshot() {
        // Registering MediaProvider under the media authority lets the test query the saved shot's
        // media row.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        Host.service();
        ((View) Host.get(Host.window(SlidingFrameLayout.class), "screenshotButton")).performClick();
        controller = Robolectric.buildActivity(ScreenShotActivity.class, shadowOf(Host.app()).getNextStartedActivity()).setup();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void handleHidesForTheCaptureRequestAndComesBackWhenDenied() {
        EdgeHandle handle = Host.window(EdgeHandle.class);
        // The handle is already gone while the capture request is pending.
        assertEquals(View.GONE, handle.getVisibility());
        ShadowActivity.IntentForResult ask = shadowOf(controller.get()).getNextStartedActivityForResult();
        Intent capture = ((MediaProjectionManager) app.getSystemService(Context.MEDIA_PROJECTION_SERVICE)).createScreenCaptureIntent();
        // Only the component is compared with the system's own capture intent.
        assertEquals(capture.getComponent(), ask.intent.getComponent());

        shadowOf(controller.get()).receiveResult(ask.intent, Activity.RESULT_CANCELED, null);
        assertTrue(controller.get().isFinishing());
        // The handle comes back only after the screen is destroyed and the looper runs what it
        // posted.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, handle.getVisibility());
    }

    @Test
    public void consentStartsACaptureThatStopsWhenTheScreenCloses() {
        // Android asks for a projection callback (change 269849258) only of apps that target API 34
        // or later; this one targets 22. Robolectric turns every change on.
        Compatibility.setOverrides(new Compatibility.ChangeConfig(Collections.emptySet(), Collections.singleton(269849258L)));
        // grant.resultData() is the data a consenting user returns; isCapturing reports whether a
        // projection made from it is still running.
        ProjectionGrant grant = new ProjectionGrant();
        ShadowActivity.IntentForResult ask = shadowOf(controller.get()).getNextStartedActivityForResult();
        shadowOf(controller.get()).receiveResult(ask.intent, Activity.RESULT_OK, grant.resultData());
        // Cleared right after the result so later code sees Robolectric's defaults again.
        Compatibility.clearOverrides();
        assertTrue(grant.isCapturing());
        controller.get().finish();
        // Destroying the finished screen must stop the projection.
        controller.pause().stop().destroy();
        assertFalse(grant.isCapturing());
    }

    @Test
    public void oneFrameIsSavedAtScreenWidthWithSoundScanAndMediaRow() {
        ScreenShotActivity screen = controller.get();
        // Each row holds 64 pixels of 4 bytes, but only the first 60 are image: a 256-byte stride
        // for a 240-byte row, so the saver must skip 16 bytes at the end of each row.
        int width = 60, height = 40, padded = 64;
        ByteBuffer frame = ByteBuffer.allocate(padded * 4 * height);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < padded * 4; x++) {
                // Image bytes are 0xff (opaque white) and padding bytes 0. A red value above 200
                // at x 59 shows that padding was not shifted into the image.
                frame.put((byte) (x < width * 4 ? 0xff : 0));
            }
        }
        // Rewound so the shadow reads from the first byte.
        frame.rewind();
        ShadowFrameImage.frame = frame;
        ShadowFrameImage.rowStride = padded * 4;
        ImageReader reader = ImageReader.newInstance(width, height, PixelFormat.RGBA_8888, 1);
        reader.setOnImageAvailableListener(new ScreenshotListener(screen, width, height), null);
        long before = System.currentTimeMillis();
        // Two frames are posted, yet only one sound and one file may come of them.
        for (int i = 0; i < 2; i++) {
            Surface surface = reader.getSurface();
            Canvas canvas = surface.lockCanvas(null);
            surface.unlockCanvasAndPost(canvas);
            ShadowLooper.idleMainLooper();
        }

        assertEquals(1, shadowOf(screen.soundPool).getResourcePlaybacks(R.raw.sound_screenshot).size());
        // The shot goes to Pictures/Screenshots on external storage.
        File[] shots = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Screenshots").listFiles();
        assertEquals(1, shots.length);
        Bitmap saved = BitmapFactory.decodeFile(shots[0].getPath());
        assertEquals(width, saved.getWidth());
        assertEquals(height, saved.getHeight());
        assertTrue(Color.red(saved.getPixel(width - 1, height / 2)) > 200);

        Intent scan = shadowOf(Host.app()).getBroadcastIntents().stream()
                .filter(i -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(i.getAction())).findFirst().get();
        // The scan broadcast names the saved file by its file URI.
        assertEquals(Uri.fromFile(shots[0]), scan.getData());
        Cursor row = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_TAKEN}, null, null, null);
        assertTrue(row.moveToFirst());
        assertEquals(shots[0].getPath(), row.getString(0));
        // DATE_TAKEN must be an integer millisecond time between the test's start and now.
        assertEquals(Cursor.FIELD_TYPE_INTEGER, row.getType(1));
        assertTrue(row.getLong(1) >= before && row.getLong(1) <= System.currentTimeMillis());
        // Beside the service's own notification, the screenshot's (id 0).
        Notification shot = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        assertEquals(app.getString(R.string.screenshot_success), shadowOf(shot).getContentText());
        assertTrue(screen.isFinishing());
    }
}
