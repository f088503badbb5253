/*
 * SilentCameraView ends each capture with one showStatus call, sometimes after a showStatusDelayed
 * waiting message.
 */
package com.teltenor.smartcontrol;

/**
 * Receives the silent camera's progress as string resource ids.
 */
public interface CameraStatusListener
{
	void showStatus(int resId);

	void showStatusDelayed(int resId, long delay);
}
