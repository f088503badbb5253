/*
 * torchOn mirrors the torch and is changed only through setTorchOn, which broadcasts only on a
 * real change, so repeated starts or stops send nothing. On API 23 and up, cameraManager is set
 * and selects the CameraManager path for both start and stop; below that, the camera field holds
 * the opened device. refresh gives ToggleController a way to turn the torch off without checking
 * its state first.
 */
package com.teltenor.smartcontrol;

import android.content.Context;
import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Build;

/**
 * The flashlight. From API 23 the torch is switched through CameraManager; before that the camera
 * is held open with flash mode "torch" and a preview into an unseen texture. Every change of state
 * is announced with TORCH_STATE_CHANGED, which StateReceiver shows on the panel.
 */
public class TorchView
{
	private Context context;
	/**
	 * Non-null only from API 23. It stays set even when the lookup below throws, so start and stop
	 * keep the CameraManager path.
	 */
	private CameraManager cameraManager;
	/**
	 * The first camera reporting a flash; it stays null when none does, and setTorchMode then
	 * throws.
	 */
	private String cameraId;
	private Camera camera;
	private boolean torchOn;

	public TorchView(Context context)
	{
		this.context = context.getApplicationContext();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
		{
			cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
			try
			{
				for (String id : cameraManager.getCameraIdList())
				{
					if (Boolean.TRUE.equals(cameraManager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE)))
					{
						cameraId = id;
						break;
					}
				}
				// Also follows the torch when the system or another app switches it.
				cameraManager.registerTorchCallback(new CameraManager.TorchCallback()
				{
					@Override
					public void onTorchModeChanged(String id, boolean enabled)
					{
						if (id.equals(cameraId))
						{
							// When this object switched the torch itself, the callback repeats the
							// state setTorchOn already holds, so no second broadcast is sent.
							setTorchOn(enabled);
						}
					}
				}, null);
			} catch (Exception e)
			{
			}
		}
	}

	public void start()
	{
		try
		{
			if (cameraManager != null)
			{
				cameraManager.setTorchMode(cameraId, true);
			} else if (camera == null)
			{
				camera = Camera.open();
				Camera.Parameters parameters = camera.getParameters();
				parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
				camera.setParameters(parameters);
				// Many devices light the torch only while a preview runs.
				camera.setPreviewTexture(new SurfaceTexture(0));
				camera.startPreview();
			}
			// On the older path this marks the torch as on once the preview has started; on the
			// newer path, after setTorchMode returned without throwing.
			setTorchOn(true);
		} catch (Exception e)
		{
			// No flash, or the camera is in use.
			stop();
		}
	}

	public void stop()
	{
		try
		{
			if (cameraManager != null)
			{
				cameraManager.setTorchMode(cameraId, false);
			} else if (camera != null)
			{
				// Releasing the camera stops the preview, and with it the torch.
				camera.release();
			}
		} catch (Exception e)
		{
		}
		// Cleared on every path, including a failed release, so the next start opens the camera
		// again.
		camera = null;
		setTorchOn(false);
	}

	public boolean isTorchOn()
	{
		return torchOn;
	}

	/**
	 * Closes the torch, if it is on (ToggleController.closeTorch).
	 */
	public void refresh()
	{
		if (torchOn)
		{
			stop();
		}
	}

	private void setTorchOn(boolean on)
	{
		if (torchOn != on)
		{
			torchOn = on;
			context.sendBroadcast(new Intent("com.teltenor.smartcontrol.TORCH_STATE_CHANGED"));
		}
	}
}
