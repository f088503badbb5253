/*
 * Takes a screenshot by asking the user for screen-capture permission and, once it is granted,
 * mirroring the default display into an ImageReader whose frames go to ScreenshotListener.
 * onCreate loads the shutter sound, hides the floating controls by broadcast and starts the
 * permission request; onActivityResult either starts the capture or finishes. onDestroy shows the
 * controls again and releases the display, projection, reader and sound pool.
 */
package com.teltenor.screens;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.AudioManager;
import android.media.ImageReader;
import android.media.SoundPool;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.teltenor.smartcontrol.app.R;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ScreenShotActivity extends Activity {


    /**
     * Request code matched in onActivityResult, so results of other requests are ignored.
     */
    private int requestCode = 1;
    private MediaProjectionManager projectionManager;

    private VirtualDisplay virtualDisplay;
    private MediaProjection mediaProjection;
    private ImageReader imageReader;
    /**
     * Package-visible, so other classes in the package can reach the sound pool, the loaded sound
     * id and the flag.
     */
    SoundPool soundPool;
    int soundId;
    boolean captureInProgress=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        soundPool= new SoundPool(5, AudioManager.STREAM_SYSTEM, 0);
        soundId = soundPool.load(this, R.raw.sound_screenshot, 2);
        Log.e("ScreenShot", "call screenshot activity");
        sendBroadcast(new Intent("com.teltenor.smartcontrol.ARROR_OR_FLOAT_HIDE"));
        // No transition animation plays when this screen opens.
        overridePendingTransition(0, 0);
        projectionManager = (MediaProjectionManager) getApplication().getSystemService(MEDIA_PROJECTION_SERVICE);
        startActivityForResult(projectionManager.createScreenCaptureIntent(), requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == this.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // A cancelled request or missing data finishes the activity without capturing.
                if (data != null) {
                    if (resultCode != 0) {
                        if (startCapture(resultCode, data)) {
                            // After a successful start the activity stays open, so the capture
                            // resources remain until onDestroy.
                            Toast.makeText(this, getString(R.string.screenshot_success), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        Toast.makeText(this, getString(R.string.screenshot_failed), Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                }
            }
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        sendBroadcast(new Intent("com.teltenor.smartcontrol.ARROR_OR_FLOAT_SHOW"));
        // The virtual display, the projection and the reader are released only here, so they live
        // as long as the activity.
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        if (imageReader != null) {
            imageReader.close();
            imageReader = null;
        }
        if(null!=soundPool){
            try{
                soundPool.release();
            }catch(Exception e){}
            soundPool=null;
        }
    }

    public boolean startCapture(int resultCode, Intent data) {
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        Display display = windowManager.getDefaultDisplay();
        display.getSize(point);

        int width = point.x;
        int height = point.y;

        // The reader matches the display's pixel size, and with maxImages of 1 it holds one image
        // at a time.
        imageReader = ImageReader.newInstance(
                width, height, PixelFormat.RGBA_8888, 1);


        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        int density = metrics.densityDpi;
        // Auto-mirror makes the virtual display show the default display's content.
        int flags = DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR;

        // The result code and intent from the permission dialog are exchanged for the projection
        // here.
        mediaProjection = projectionManager.getMediaProjection(resultCode, data);
        virtualDisplay = mediaProjection.createVirtualDisplay("screen-mirror",
                width, height, density, flags,
                imageReader.getSurface(),  null, null);

        // The listener gets the same width and height as the reader; a null handler means
        // callbacks arrive on the calling thread's looper.
        imageReader.setOnImageAvailableListener(new ScreenshotListener(this,width,height) , null
        );
        return true;
    }

    protected void starttaiokkmego() {
    }
}
