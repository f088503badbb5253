package com.teltenor.smartcontrol;

import com.teltenor.util.BitmapUtils;

/**
 * Run on its own thread by cleanMemory, off the main thread.
 */
class ScreenRefreshTask implements Runnable
{

	final ToggleController owner;

	ScreenRefreshTask(ToggleController toggleController)
	{
		owner = toggleController;
	}

	@Override
	public void run()
	{
		BitmapUtils.refresh(owner.context, -1);
	}
}
