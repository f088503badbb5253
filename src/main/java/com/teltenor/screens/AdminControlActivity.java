/*
 * Runs as a short-lived screen with no layout of its own. onCreate starts the system's add-admin
 * dialog, and onActivityResult acts on the answer and closes.
 */
package com.teltenor.screens;

import android.app.Activity;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import com.teltenor.smartcontrol.AdminReceiver;
import com.teltenor.smartcontrol.app.R;

/**
 * Asks for device admin for AdminReceiver, then locks the screen. A refusal just closes it.
 */
public class AdminControlActivity extends Activity {

    /**
     * Tags the request so onActivityResult can pick out its own answer; a result with any other
     * code only finishes.
     */
    private int requestCode = 1;
    private DevicePolicyManager policyManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept as a field because it is used later, when the result comes back.
        policyManager = (DevicePolicyManager) getSystemService(DEVICE_POLICY_SERVICE);
        Intent intent = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        intent.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(this, AdminReceiver.class));
        // The system dialog shows this text to explain why admin rights are asked for.
        intent.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, getString(R.string.str_add_admin_explanation));
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK means the user granted device admin.
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // lockNow works only while this app is an active device admin, which the OK answer
            // confirms at this point.
            policyManager.lockNow();
        }
        // Runs on every answer, so the activity never stays behind once the dialog closes.
        finish();
    }
}
