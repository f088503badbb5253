/*
 * Locks the device through the given DevicePolicyManager when run; ToggleController posts it 500
 * ms after its own immediate lock.
 */
package com.teltenor.smartcontrol;

import android.app.admin.DevicePolicyManager;

class LockScreenTask implements Runnable
{

	final DevicePolicyManager policyManager;

	final ToggleController owner;

	LockScreenTask(ToggleController toggleController, DevicePolicyManager devicePolicyManager)
	{
		owner = toggleController;
		policyManager = devicePolicyManager;
	}

	@Override
	public void run()
	{
		policyManager.lockNow();
	}
}
