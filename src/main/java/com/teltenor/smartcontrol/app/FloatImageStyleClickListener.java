/*
 * Handles a tap on a float-image style tile. The tile's tag holds the style number. The previous
 * tile's used marker is hidden, this tile's marker is shown, the style is saved, and a broadcast
 * announces the change.
 */
package com.teltenor.smartcontrol.app;

import android.content.Intent;
import android.view.View;

class FloatImageStyleClickListener implements View.OnClickListener {
    
    final SettingsControlStyleActivity activity;
    @Override
    public void onClick(View v) {
        // The tag must be an Integer, or the unboxing cast fails.
        int style = (Integer) v.getTag();
        // The old style has to be read before setFloatWndStyle overwrites it, or the previous
        // tile's marker could not be found.
        activity.updateUsedMarker(AppPreferences.getFloatWndStyle(activity), View.GONE);
        v.findViewById(R.id.float_image_used).setVisibility(View.VISIBLE);
        AppPreferences.setFloatWndStyle(activity, style);
        activity.sendBroadcast(new Intent("com.teltenor.smartcontrol.ACTION_FLOAT_IMAGE_CHANGED"));
    }
    
    FloatImageStyleClickListener(final SettingsControlStyleActivity settingsControlStyleActivity) {
        
        activity = settingsControlStyleActivity;
        
    }
}
