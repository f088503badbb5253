/*
 * Listens for two broadcasts on behalf of the personalisation screen. One closes and clears the
 * screen's progress dialog. The other turns blur style off, both in preferences and on the toggle,
 * and shows a short toast.
 */
package com.teltenor.smartcontrol.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

class PersonalizedControlReceiver extends BroadcastReceiver {
    final PersonalizedControlActivity activity;

    PersonalizedControlReceiver(final PersonalizedControlActivity personalizedControlActivity) {

        activity = personalizedControlActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals("com.teltenor.smartcontrol.DIALOG_DISMISS")) {
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
                // Clearing the field means a repeated broadcast, and the handler's own null check,
                // both skip the dialog.
                activity.progressDialog = null;
            }
        } else if (action.equals("com.teltenor.smartcontrol.BLUR_CLOSE")) {
            // The preference is written first. The toggle is updated only if it exists, so the
            // saved state changes even before the view is built.
            AppPreferences.setBlurStyle(context, false);
            if (activity.blurStyleToggle != null) {
                activity.blurStyleToggle.setChecked(false);
            }
            Toast.makeText(activity.getApplicationContext(), R.string.cp_label_silent_camera_outofmemory, Toast.LENGTH_SHORT).show();
        }
    }
}
