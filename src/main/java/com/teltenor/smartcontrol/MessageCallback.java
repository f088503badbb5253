/*
 * Forwards camera status messages, given as string resource IDs, to the owning controller's panel
 * as timed hints.
 */
package com.teltenor.smartcontrol;

class MessageCallback implements CameraStatusListener
{

	final ToggleController owner;

	MessageCallback(ToggleController toggleController)
	{
		owner = toggleController;
	}

	@Override
	public void showStatus(int resId)
	{
		// The hint stays for 1000 ms; nothing shows while no panel is attached.
		showStatusDelayed(resId, 1000);
	}

	@Override
	public void showStatusDelayed(int resId, long delay)
	{
		try
		{
			if (owner.panel != null)
			{
				owner.panel.showTimedHint(owner.context.getResources().getString(resId), delay);
			}
		} catch (Exception e)
		{
		}
	}
}
