/*
 * Dispatches broadcast actions to the service's overlay views and settings. Each action string
 * selects one branch, which reads AppPreferences and pushes the result to the static
 * ControlService.slidingLayout, the floating bubble, the edge handle or the touch area. Several
 * branches end with stopSelf, among them screen on and off, locale change, restart and user
 * present. The brightness branch posts BrightnessResetRunnable on the service's uiHandler to apply
 * and then drop a brightness override. All branches share one try block whose catch ignores the
 * exception, so a failure ends only the current broadcast.
 */
package com.teltenor.smartcontrol.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.provider.Settings;
import android.view.View;

import com.teltenor.screens.AppListDatabase;
import com.teltenor.screens.ToggleDatabaseHelper;
import com.teltenor.smartcontrol.app.AppPreferences;

class ControlActionReceiver extends BroadcastReceiver {
    final ControlService service;

    ControlActionReceiver(ControlService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        try {
            // Clearing the realtime text first lets showRealtimeData fill it again from an empty
            // state.
            if ("com.teltenor.smartcontrol.ACTION_UPDATE_REALTIME_DATA".equals(action)) {
                if (ControlService.slidingLayout != null) {
                    ControlService.slidingLayout.clearRealtimeText();
                }
                this.service.showRealtimeData();
            } else if ("com.teltenor.smartcontrol.ACTION_UPDATE_BACKGROUND_ALPHA".equals(action)) {
                if (ControlService.slidingLayout != null) {
                    ControlService.slidingLayout.setBackgroundTint(AppPreferences.isIosStyle(this.service));
                }
            } else if ("com.teltenor.smartcontrol.ACTION_ADJUST_AREA_START".equals(action)) {
                // Entering touch-area adjustment hides the panel, bubble and edge handle, then
                // attaches the touch area view so it is the only overlay left.
                ControlService.slidingLayout.setVisibility(View.GONE);
                this.service.floatingBubble.hide(true);
                this.service.edgeHandle.hide();
                // The touch area is added only when it exists and has no parent; adding a view the
                // WindowManager already holds would throw.
                if (!(this.service.touchArea == null || this.service.touchArea.getParent() != null)) {
                    this.service.windowManager.addView(this.service.touchArea, this.service.touchAreaParams);
                }
            } else if ("com.teltenor.smartcontrol.ACTION_ADJUST_AREA_STOP".equals(action)) {
                this.service.stopSelf();
            } else if ("com.teltenor.smartcontrol.ACTION_TOUCH_AREA_CHANGED".equals(action)) {
                // Layout is computed before the touch area is updated, and the new params are
                // pushed to the window only while the float window preference is off.
                this.service.computeLayout();
                this.service.updateTouchArea();
                if (!AppPreferences.isFloatWndShow(this.service)) {
                    this.service.windowManager.updateViewLayout(this.service.touchArea, this.service.touchAreaParams);
                }
            } else if ("android.intent.action.LOCALE_CHANGED".equals(action)) {
                // A locale change drops cached app labels and reloads toggle data before stopping
                // the service.
                AppListDatabase.getInstance(this.service).clearLabelCache();
                ToggleDatabaseHelper.getInstance(this.service).load();
                this.service.stopSelf();
            } else if ("com.teltenor.smartcontrol.ACTION_FLOAT_IMAGE_CHANGED".equals(action)) {
                if (this.service.floatingBubble != null) {
                    this.service.floatingBubble.wake();
                }
            } else if ("com.teltenor.smartcontrol.panle.LONG_CLICK".equals(action)) {
                // A long click resets the stored float window position to -1 on both axes,
                // vibrates for 300 ms and turns the float window preference on.
                AppPreferences.setFloatWndPosX(this.service, -1);
                AppPreferences.setFloatWndPosY(this.service, -1);
                ((Vibrator) this.service.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(300);
                AppPreferences.setFloatWndShow(this.service, true);
            } else if ("android.intent.action.SCREEN_OFF".equals(action)) {
                // On screen off the torch is closed and the panel hidden; the bubble is hidden
                // while the edge handle is shown, each only if present.
                if (ControlService.slidingLayout != null) {
                    ControlService.slidingLayout.closeTorch();
                    ControlService.slidingLayout.postPanelVisibility(false);
                }
                if (this.service.floatingBubble != null) {
                    this.service.floatingBubble.hide(true);
                }
                if (this.service.edgeHandle != null) {
                    this.service.edgeHandle.show(true);
                }
                this.service.stopSelf();
            } else if ("android.intent.action.SCREEN_ON".equals(action)) {
                // The bubble returns only when it exists and the float window preference is on;
                // the edge handle is shown whenever it exists.
                if (!(this.service.floatingBubble == null || !AppPreferences.isFloatWndShow(this.service))) {
                    this.service.floatingBubble.show(true);
                }
                if (this.service.edgeHandle != null) {
                    this.service.edgeHandle.show(true);
                }
                this.service.stopSelf();
            } else if ("com.teltenor.smartcontrol.ACTION_RESTART".equals(action) || "android.intent.action.USER_PRESENT".equals(action)) {
                if (ControlService.slidingLayout != null) {
                    ControlService.slidingLayout.postPanelVisibility(false);
                }
                // The edge handle is shown here only when all three hold: the action is
                // USER_PRESENT, the handle exists and isShowArrow is false. For ACTION_RESTART the
                // first test fails, so only the panel is hidden before stopSelf.
                if (!(!"android.intent.action.USER_PRESENT".equals(action) || this.service.edgeHandle == null || AppPreferences.isShowArrow(ControlService.slidingLayout.getContext()))) {
                    this.service.edgeHandle.show(false);
                }
                this.service.stopSelf();
            } else if ("android.intent.action.CLOSE_SYSTEM_DIALOGS".equals(action)) {
                // Closing system dialogs posts a request to make the panel visible, the opposite
                // of the screen-off and restart branches.
                if (ControlService.slidingLayout != null) {
                    ControlService.slidingLayout.postPanelVisibility(true);
                }
            } else if ("com.teltenor.smartcontrol.ARROW_SHOW".equals(action)) {
                // ARROW_SHOW and ARROW_HIDE take the same path: both refresh the handle image with
                // false.
                if (this.service.edgeHandle != null) {
                    this.service.edgeHandle.refreshImage(false);
                }
            } else if ("com.teltenor.smartcontrol.ARROW_HIDE".equals(action)) {
                if (this.service.edgeHandle != null) {
                    this.service.edgeHandle.refreshImage(false);
                }
            } else if ("com.teltenor.smartcontrol.ARROR_OR_FLOAT_SHOW".equals(action)) {
                // These two actions show or hide the handles with true, the same calls made on
                // call state changes.
                this.service.showHandles(true);
            } else if ("com.teltenor.smartcontrol.ARROR_OR_FLOAT_HIDE".equals(action)) {
                this.service.hideHandles(true);
            } else if ("com.teltenor.smartcontrol.IOS_STYLE".equals(action)) {
                // Each style branch from here to the volume seekbar copies one preference into the
                // sliding layout, then calls showPanel, which runs even when the layout is null.
                if (ControlService.slidingLayout != null) {
                    ControlService.slidingLayout.setIosStyle(AppPreferences.isIosStyle(this.service));
                }
                this.service.showPanel();
            } else if ("com.teltenor.smartcontrol.BLUR_STYLE".equals(action)) {
                if (ControlService.slidingLayout != null) {
                    ControlService.slidingLayout.setBlurStyle(AppPreferences.isBlurStyle(this.service));
                }
                this.service.showPanel();
            } else if ("com.teltenor.smartcontrol.ICON_STYLE".equals(action)) {
                if (ControlService.slidingLayout != null) {
                    ControlService.slidingLayout.setIconStyle(AppPreferences.isIconStyle(this.service));
                    // The icon style branch calls onDialogDismiss instead of showPanel after
                    // applying the new style.
                    ControlService.slidingLayout.onDialogDismiss();
                }
            } else if ("com.teltenor.smartcontrol.SHOW_MUSIC_PLAYER".equals(action)) {
                if (ControlService.slidingLayout != null) {
                    ControlService.slidingLayout.setShowMusicPlayer(AppPreferences.isShowMusicPlayer(this.service));
                }
                this.service.showPanel();
            } else if ("com.teltenor.smartcontrol.SHOW_BOTTOM_LINE".equals(action)) {
                if (ControlService.slidingLayout != null) {
                    ControlService.slidingLayout.setShowBottomLine(AppPreferences.isShowBottomLine(this.service));
                }
                this.service.showPanel();
            } else if ("com.teltenor.smartcontrol.SHOW_OPACITY_SEEKBAR".equals(action)) {
                if (ControlService.slidingLayout != null) {
                    ControlService.slidingLayout.setShowOpacity(AppPreferences.isShowOpacitySeekbar(this.service));
                }
                this.service.showPanel();
            } else if ("com.teltenor.smartcontrol.SHOW_VOLUMN_SEEKBAR".equals(action)) {
                if (ControlService.slidingLayout != null) {
                    ControlService.slidingLayout.setShowVolumn(AppPreferences.isShowVolumnSeekbar(this.service));
                }
                this.service.showPanel();
            } else if ("com.teltenor.smartcontrol.app.CLEAN_MEMORY".equals(action)) {
                if (ControlService.slidingLayout != null) {
                    // The clean-memory setting reaches the bubble only while the sliding layout
                    // exists, after onPanelShow is called on the layout.
                    ControlService.slidingLayout.onPanelShow();
                    this.service.floatingBubble.setShowMemory(AppPreferences.isShowCleanMemory(this.service));
                }
            } else if ("com.teltenor.smartcontrol.PANEL_SHOW".equals(action)) {
                this.service.showPanel();
            } else if ("com.teltenor.smartcontrol.ACTION_UPDATE_SCREEN_BRIGHTNESS".equals(action)) {
                // Brightness is synced only while the sliding layout is attached to a window,
                // since updateViewLayout needs an attached view.
                if (ControlService.slidingLayout != null && ControlService.slidingLayout.getParent() != null) {
                    // screenBrightness -1 leaves the window at the
                    // system's brightness instead of overriding it. getInt without a default
                    // throws if the setting is absent, which ends the branch in the catch.
                    if (Settings.System.getInt(this.service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC) {
                        this.service.panelParams.screenBrightness = -1.0f;
                        this.service.windowManager.updateViewLayout(ControlService.slidingLayout, this.service.panelParams);
                    } else {
                        // Manual brightness is scaled from the 0 to 255 setting to 0..1: 128 gives
                        // about 0.502, 0 is raised to 0.004 and anything over 255 is capped at
                        // 1.0.
                        float brightness = Settings.System.getInt(this.service.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS) / 255.0f;
                        if (brightness <= 0.0f) {
                            brightness = 0.004f;
                        } else if (brightness > 1.0f) {
                            brightness = 1.0f;
                        }
                        this.service.panelParams.screenBrightness = brightness;
                        this.service.windowManager.updateViewLayout(ControlService.slidingLayout, this.service.panelParams);
                        // The field is set back to -1 right after the update, and
                        // BrightnessResetRunnable re-applies the params 100 ms later, so the
                        // window holds the manual value only for that short span.
                        this.service.panelParams.screenBrightness = -1.0f;
                        this.service.uiHandler.postDelayed(new BrightnessResetRunnable(this), 100);
                    }
                }
            } else if ("com.teltenor.smartcontrol.PANEL_CLOSE".equals(action)) {
                // Collapse is requested only when a control panel exists and is open; otherwise
                // the broadcast does nothing.
                if (this.service.controlPanel != null) {
                    if (this.service.controlPanel.isPanelOpen()) {
                        this.service.controlPanel.collapsePanel(false, true);
                    }
                }
            } else if ("android.intent.action.BATTERY_CHANGED".equals(action)) {
                // Battery percent is level*100/scale with integer division, for example level 45
                // and scale 50 give 90; missing extras default to 0 and 100, giving 0, and a scale
                // of 0 throws and ends in the catch.
                int level = intent.getIntExtra("level", 0);
                int scale = intent.getIntExtra("scale", 100);
                if (ControlService.slidingLayout != null) {
                    ControlService.slidingLayout.updateBatteryLevel((level * 100) / scale);
                }
            }
        } catch (Exception e) {
        }
    }
}
