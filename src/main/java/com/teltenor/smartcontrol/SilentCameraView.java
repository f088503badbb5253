/*
 * A capture runs through three callbacks that each either hand on or end in finish. capture checks
 * storage, opens the camera and asks for focus. onAutoFocus takes the picture, and onPictureTaken
 * writes the file. finish restores the sound, releases the camera and reports the result. The
 * camera field is both the held device and the busy flag: it is set only while a capture is
 * running and is cleared in finish.
 */
package com.teltenor.smartcontrol;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.teltenor.smartcontrol.app.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a photo with the back camera, with no shutter sound and no preview on screen, and stores
 * it as a JPEG in DCIM/Camera. Progress and the outcome go to the listener as string ids.
 */
public class SilentCameraView implements Camera.AutoFocusCallback, Camera.PictureCallback
{
	/** Room for one full-size JPEG. */
	private static final long MIN_FREE_BYTES = 5 * 1024 * 1024;

	/**
	 * The application context, so the object keeps no Activity alive while it waits on the camera
	 * callbacks.
	 */
	private Context context;
	private AudioManager audio;
	/**
	 * Non-null exactly while a capture is running; capture ignores new requests until finish
	 * clears it.
	 */
	private Camera camera;
	private CameraStatusListener listener;

	public SilentCameraView(Context context)
	{
		this.context = context.getApplicationContext();
		audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
	}

	public void capture(CameraStatusListener listener)
	{
		// One capture at a time; the camera is held until it reports.
		if (camera != null)
		{
			return;
		}
		this.listener = listener;
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			listener.showStatus(R.string.insert_sd_card);
			return;
		}
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		// The cast to long comes before the multiply; 2,000,000 blocks of 4096 bytes make
		// 8,192,000,000, which would overflow an int and could pass or fail the check wrongly.
		if ((long) stat.getAvailableBlocks() * stat.getBlockSize() < MIN_FREE_BYTES)
		{
			listener.showStatus(R.string.sd_card_low);
			return;
		}
		// Stays up until focus and capture report.
		listener.showStatusDelayed(R.string.cp_label_silent_camera_wait, 5000);
		try
		{
			// Camera.open returns null when there is no back camera, and the next call then throws
			// into the catch, which reports a failure.
			camera = Camera.open();
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			{
				camera.enableShutterSound(false);
			}
			// Preview output goes to a texture that is never drawn, since a preview must be
			// running before autoFocus and takePicture work.
			camera.setPreviewTexture(new SurfaceTexture(0));
			camera.startPreview();
			// A camera without auto-focus reports success at once.
			camera.autoFocus(this);
		} catch (Exception e)
		{
			finish(R.string.cp_label_silent_camera_fail);
		}
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera)
	{
		// A failed focus ends the capture here; no picture is taken.
		if (!success)
		{
			finish(R.string.cp_label_silent_camera_fail_focus);
			return;
		}
		try
		{
			// Before API 17 the shutter sound plays on the system stream.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
			{
				// Muted just before the capture; finish always unmutes on these versions, on
				// success and on failure alike.
				audio.setStreamMute(AudioManager.STREAM_SYSTEM, true);
			}
			// Only the JPEG callback is set; the shutter and raw callbacks are null.
			camera.takePicture(null, null, this);
		} catch (Exception e)
		{
			finish(R.string.cp_label_silent_camera_fail);
		}
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera)
	{
		File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
		// The name has a resolution of one second, so two photos taken within the same second get
		// the same name and the later one overwrites the earlier.
		File file = new File(dir, new SimpleDateFormat("'IMG_'yyyyMMdd_HHmmss'.jpg'", Locale.US).format(new Date()));
		try
		{
			// If the folder still cannot be made, FileOutputStream throws and the capture reports
			// a failure.
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			out.write(data);
			out.close();
			// Lets the gallery list the new photo.
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
			finish(R.string.cp_label_silent_camera_success);
		} catch (Exception e)
		{
			finish(R.string.cp_label_silent_camera_fail);
		}
	}

	/**
	 * The single exit for every path after the camera opens. It undoes the mute, releases the
	 * camera and clears the busy field, then reports, so a listener that starts a new capture from
	 * showStatus finds the camera free.
	 */
	private void finish(int resId)
	{
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1)
		{
			audio.setStreamMute(AudioManager.STREAM_SYSTEM, false);
		}
		if (camera != null)
		{
			camera.release();
			camera = null;
		}
		listener.showStatus(resId);
	}
}
