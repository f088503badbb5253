/*
 * Applies a personalisation toggle when the activity posts a message. Each message code matches
 * one toggle, and that toggle's checked state is saved through AppPreferences. For most codes a
 * broadcast follows so other components can react. The shake code stops ControlService instead of
 * broadcasting. The iOS-style code also resets the stored panel alpha and the activity's seek bar.
 * Codes are compared in order against the activity's static constants, and an unknown code is
 * ignored.
 */
package com.teltenor.smartcontrol.app;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.teltenor.smartcontrol.SlidingFrameLayout;
import com.teltenor.smartcontrol.service.ControlService;
import com.teltenor.util.NoOpTracker;

class PersonalizedControlHandler extends Handler {
    final PersonalizedControlActivity activity;

    PersonalizedControlHandler(final PersonalizedControlActivity personalizedControlActivity) {

        activity = personalizedControlActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == PersonalizedControlActivity.iosStyleMsg) {
            // Turning iOS style on sets the alpha to 50; turning it off sets 19. The stored value
            // and the seek bar are both updated so they agree before the broadcast goes out.
            if (activity.iosStyleToggle.isChecked()) {
                AppPreferences.setIosStyle(activity, true);
                SlidingFrameLayout.setStoredBackgroundAlpha(activity, 50);
                activity.alphaSeekBar.setProgress(50);
                NoOpTracker.logEventWithValue(activity, "cp_set_panel_style", "IOS风格");
            } else {
                AppPreferences.setIosStyle(activity, false);
                SlidingFrameLayout.setStoredBackgroundAlpha(activity, 19);
                activity.alphaSeekBar.setProgress(19);
                NoOpTracker.logEventWithValue(activity, "cp_set_panel_style", "非IOS风格");
            }
            // Sent in both branches after the preference has been committed, so receivers that
            // read AppPreferences see the new style.
            activity.sendBroadcast(new Intent("com.teltenor.smartcontrol.IOS_STYLE"));
        } else if (msg.what == PersonalizedControlActivity.shakeMsg) {
            AppPreferences.setShakeEnable(activity, activity.shakeToggle.isChecked());
            // This handler only stops the service; nothing here starts it again.
            activity.stopService(new Intent(activity, ControlService.class));
        } else if (msg.what == PersonalizedControlActivity.blurMsg) {
            AppPreferences.setBlurStyle(activity, activity.blurStyleToggle.isChecked());
            activity.sendBroadcast(new Intent("com.teltenor.smartcontrol.BLUR_STYLE"));
        } else if (msg.what == PersonalizedControlActivity.iconMsg) {
            AppPreferences.setIconStyle(activity, activity.iconStyleToggle.isChecked());
            
            activity.sendBroadcast(new Intent("com.teltenor.smartcontrol.ICON_STYLE"));
            
            // The dialog is closed after the broadcast. It may be null, so this step is skipped
            // when no dialog exists.
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
        } else if (msg.what == PersonalizedControlActivity.musicMsg) {
            AppPreferences.setShowMusicPlayer(activity, activity.musicPlayerToggle.isChecked());
            activity.sendBroadcast(new Intent("com.teltenor.smartcontrol.SHOW_MUSIC_PLAYER"));
        } else if (msg.what == PersonalizedControlActivity.bottomLineMsg) {
            AppPreferences.setShowBottomLine(activity, activity.bottomLineToggle.isChecked());
            activity.sendBroadcast(new Intent("com.teltenor.smartcontrol.SHOW_BOTTOM_LINE"));
            // Passes the same checked state to the activity's setBottomLineEnabled after saving
            // and broadcasting.
            activity.setBottomLineEnabled(activity.bottomLineToggle.isChecked());
        } else if (msg.what == PersonalizedControlActivity.opacityMsg) {
            AppPreferences.setShowOpacitySeekbar(activity, activity.opacitySeekBarToggle.isChecked());
            activity.sendBroadcast(new Intent("com.teltenor.smartcontrol.SHOW_OPACITY_SEEKBAR"));
        } else if (msg.what == PersonalizedControlActivity.volumeMsg) {
            AppPreferences.setShowVolumnSeekbar(activity, activity.volumeSeekBarToggle.isChecked());
            activity.sendBroadcast(new Intent("com.teltenor.smartcontrol.SHOW_VOLUMN_SEEKBAR"));
        }
    }
}
