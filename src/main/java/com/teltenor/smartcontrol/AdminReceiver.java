/*
 * Device-admin receiver with no overrides, so every admin callback keeps the default behavior.
 */
package com.teltenor.smartcontrol;

import android.app.admin.DeviceAdminReceiver;

public class AdminReceiver extends DeviceAdminReceiver {
}
