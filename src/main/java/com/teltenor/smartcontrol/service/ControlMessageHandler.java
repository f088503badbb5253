/*
 * Handles the panel life-cycle messages 200, 201 and 202, the same codes PanelStateListener sends
 * through service.uiHandler on expand and collapse. Opening resets the panel, takes the wake lock,
 * makes the panel window focusable, hides the handles and logs usage events through NoOpTracker.
 * Closing releases the wake lock, restores non-focusable flags and brightness, hides and clears
 * the sliding layout, drops the root layout, then queues 202. Message 202 either re-applies the
 * open-state params, if the panel was reopened in the meantime, or shows the handles again.
 * Nothing runs once the service is destroyed or while the sliding layout is null.
 */
package com.teltenor.smartcontrol.service;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.view.View;
import android.view.WindowManager;

import com.teltenor.smartcontrol.AppConfig;
import com.teltenor.smartcontrol.app.AppPreferences;
import com.teltenor.util.NoOpTracker;

class ControlMessageHandler extends Handler {
    final ControlService service;

    ControlMessageHandler(ControlService service) {
        this.service = service;
    }

    // 200: panel opened, 201: panel closed, 202: re-layout after closing
    @Override
    public void handleMessage(Message message) {
        if (!this.service.destroyed) {
            if (ControlService.slidingLayout != null) {
                // The scroll demo broadcast fires once: the preference is cleared right after
                // sending it.
                if (message.what == 200) {
                    ControlService.slidingLayout.resetPanel();
                    if (AppPreferences.isScrollDemo(this.service)) {
                        this.service.sendBroadcast(new Intent("com.teltenor.smartcontrol.SCROLL_DEMO"));
                        AppPreferences.setScrollDemo(this.service, false);
                    }
                    this.service.acquireWakeLock();
                    // Open-state flags leave out FLAG_NOT_FOCUSABLE, so the panel window can take
                    // focus while open.
                    this.service.panelParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                            | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
                    // updateViewLayout is called only while the layout is attached, since
                    // WindowManager rejects views it does not hold.
                    if (ControlService.slidingLayout.getParent() != null) {
                        this.service.windowManager.updateViewLayout(ControlService.slidingLayout, this.service.panelParams);
                    }
                    this.service.hideHandles(false);
                    this.service.showRealtimeData();
                    // NoOpTracker.release here pairs with NoOpTracker.initialize at the end of the
                    // close branch.
                    NoOpTracker.release(this.service);
                    if (!AppPreferences.isRunAssist(this.service)) {
                        // The usage value names the trigger: with the float window on it is
                        // "float_with_index " plus the style, e.g. "float_with_index 2" for style
                        // 2, otherwise "bottom_arrow " plus the touch area gravity.
                        String value = AppPreferences.isFloatWndShow(this.service)
                                ? "float_with_index " + AppPreferences.getFloatWndStyle(this.service)
                                : "bottom_arrow " + AppPreferences.getTouchableAreaGravity(this.service);
                        NoOpTracker.logEventWithValue(this.service, "cp_use_panel", value);
                        if (this.service.keyguardManager.inKeyguardRestrictedInputMode()) {
                            NoOpTracker.logEvent(this.service, "cp_screen_off_use_panel");
                        }
                    } else {
                        NoOpTracker.logEvent(this.service, "cp_assist_run");
                    }
                    // Each block below logs one of two events per display setting, so every open
                    // message records the full set of choices.
                    if (AppPreferences.isIosStyle(this.service)) {
                        NoOpTracker.logEvent(this.service, "cp_open_with_ios_style");
                    } else {
                        NoOpTracker.logEvent(this.service, "cp_open_without_ios_style");
                    }
                    if (AppPreferences.isBlurStyle(this.service)) {
                        NoOpTracker.logEvent(this.service, "cp_open_with_blur_style");
                    } else {
                        NoOpTracker.logEvent(this.service, "cp_open_without_blur_style");
                    }
                    if (AppPreferences.isShowBottomLine(this.service)) {
                        if (AppPreferences.isIconStyle(this.service)) {
                            NoOpTracker.logEvent(this.service, "cp_open_with_coloricon_style");
                        } else {
                            NoOpTracker.logEvent(this.service, "cp_open_without_coloricon_style");
                        }
                        NoOpTracker.logEvent(this.service, "cp_show_bottom_shortcut");
                    } else {
                        NoOpTracker.logEvent(this.service, "cp_hide_bottom_shortcut");
                    }
                    if (AppPreferences.isShowMusicPlayer(this.service)) {
                        NoOpTracker.logEvent(this.service, "cp_show_music_player");
                    } else {
                        NoOpTracker.logEvent(this.service, "cp_hide_music_player");
                    }
                    if (this.service.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        NoOpTracker.logEvent(this.service, "cp_use_panel_land");
                    } else {
                        NoOpTracker.logEvent(this.service, "cp_use_panel_portrait");
                    }
                    if (AppPreferences.isShowCleanMemory(this.service)) {
                        NoOpTracker.logEvent(this.service, "cp_show_clean_memory");
                    } else {
                        NoOpTracker.logEvent(this.service, "cp_hide_clean_memory");
                    }
                    if (AppPreferences.isShowOpacitySeekbar(this.service)) {
                        NoOpTracker.logEvent(this.service, "cp_show_opacity_control");
                    } else {
                        NoOpTracker.logEvent(this.service, "cp_hide_opacity_control");
                    }
                    if (AppPreferences.isShowVolumnSeekbar(this.service)) {
                        NoOpTracker.logEvent(this.service, "cp_show_volumn_control");
                    } else {
                        NoOpTracker.logEvent(this.service, "cp_hide_volumn_control");
                    }
                    // Device info is sent once: the flag is cleared before the event is logged.
                    if (AppPreferences.isGetSystemVersion(this.service)) {
                        AppPreferences.setGetSystemVersion(this.service, false);
                        NoOpTracker.logEventWithValue(this.service, "get_system_version", this.service.getDeviceInfo());
                    }
                } else if (message.what == 201) {
                    this.service.releaseWakeLock();
                    // Closed-state flags. The extra bit is added only outside assist mode, with
                    // the keyguard not restricting input, the screen on and isImeAllowed false.
                    this.service.panelParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED;
                    if (!AppPreferences.isRunAssist(this.service)) {
                        if (!this.service.keyguardManager.inKeyguardRestrictedInputMode()) {
                            if (((PowerManager) this.service.getSystemService(Context.POWER_SERVICE)).isScreenOn()) {
                                if (!AppConfig.getInstance().isImeAllowed()) {
                                    this.service.panelParams.flags |= WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM;
                                }
                            }
                        }
                    }
                    // Brightness goes back to -1 and 202 is queued, so the re-layout with these
                    // closed-state flags runs in a later message, after the view changes below.
                    this.service.panelParams.screenBrightness = -1.0f;
                    this.service.uiHandler.sendEmptyMessage(202);
                    ControlService.slidingLayout.setRealtimeVisible(false);
                    ControlService.slidingLayout.setVisibility(View.GONE);
                    // Realtime text is cleared only when the realtime content setting is 1.
                    if (AppPreferences.getRealTimeContent(this.service) == 1) {
                        ControlService.slidingLayout.clearRealtimeText();
                    }
                    // The root layout is hidden, detached from the sliding layout, its drawing
                    // cache freed and the reference set to null, so this runs once per close.
                    if (this.service.rootLayout != null) {
                        this.service.rootLayout.setVisibility(View.GONE);
                        ControlService.slidingLayout.removeView(this.service.rootLayout);
                        this.service.rootLayout.destroyDrawingCache();
                        this.service.rootLayout = null;
                    }
                    this.service.sendBroadcast(new Intent("com.teltenor.smartcontrol.ACTION_CLOSE_SHORTCUT_ACITVITY"));
                    NoOpTracker.initialize(this.service);
                } else if (message.what == 202) {
                    // If the panel was reopened before 202 arrives, the open-state params are
                    // re-applied, the memory percent set to -1 and the handles stay hidden;
                    // otherwise the handles are shown. Neither happens when the layout is
                    // detached.
                    boolean isPanelOpen = this.service.controlPanel.isPanelOpen();
                    if (ControlService.slidingLayout.getParent() != null) {
                        if (isPanelOpen) {
                            this.service.windowManager.updateViewLayout(ControlService.slidingLayout, this.service.panelParams);
                            ControlService.slidingLayout.setMemoryPercent(-1);
                            return;
                        }
                        this.service.showHandles(false);
                    }
                }
            }
        }
    }
}
