/*
 * Stores the app's switches, panel style flags, floating-window geometry and rating-prompt
 * bookkeeping in one private SharedPreferences file called control_preferences. Every getter reads
 * one key with a hard-coded default, and that default applies until the matching setter first
 * writes the key. Every setter opens an editor, puts one value and commits it. The class keeps no
 * state of its own, so callers may pass any Context and still see the same values. isFloatWndShow
 * is the only getter that can also write: on its first read it saves false for its key.
 */
package com.teltenor.smartcontrol.app;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {
    /**
     * Going through the application context makes an Activity, a Service or any other Context
     * resolve to the same file. MODE_PRIVATE limits access to this app.
     */
    static private SharedPreferences getPreferences(Context context) {
        return context.getApplicationContext().getSharedPreferences("control_preferences", Context.MODE_PRIVATE);
    }

    public static void setAutoStart(Context context, boolean autoStart) {
        // Each setter uses its own short-lived editor, so two setters called one after the other
        // do not batch their changes together.
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("auto_start", autoStart);
        // commit() writes to storage before it returns. A read straight after a setter therefore
        // sees the new value, but the calling thread blocks while the write happens.
        editor.commit();
    }

    public static boolean isAutoStart(Context context) {
        // Defaults to true, so auto start counts as on until setAutoStart(false) has been stored.
        return getPreferences(context).getBoolean("auto_start", true);
    }

    public static void setShowArrow(Context context, boolean show) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("show_arrow", show);
        editor.commit();
    }

    public static boolean isShowArrow(Context context) {
        // Defaults to false, so the arrow stays hidden until it is turned on.
        return getPreferences(context).getBoolean("show_arrow", false);
    }

    public static boolean isIosStyle(Context context) {
        // Defaults to true. PersonalizedControlHandler pairs this flag with a stored panel alpha
        // of 50 when it is on and 19 when it is off.
        return getPreferences(context).getBoolean("ios_style", true);
    }

    public static void setIosStyle(Context context, boolean isIosStyle) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("ios_style", isIosStyle);
        editor.commit();
    }

    public static boolean isBlurStyle(Context context) {
        // Defaults to false. PersonalizedControlReceiver also writes false here when it receives
        // the blur-close broadcast.
        return getPreferences(context).getBoolean("blur_style", false);
    }

    public static void setBlurStyle(Context context, boolean blur) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("blur_style", blur);
        editor.commit();
    }

    public static boolean isIconStyle(Context context) {
        return getPreferences(context).getBoolean("icon_style", false);
    }

    public static void setIconStyle(Context context, boolean isIconStyle) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("icon_style", isIconStyle);
        editor.commit();
    }

    public static boolean isShowMusicPlayer(Context context) {
        // The show_* flags for the music player, bottom line, opacity seek bar and volume seek bar
        // all default to true. Each is written from its own toggle in PersonalizedControlHandler.
        return getPreferences(context).getBoolean("show_music_player", true);
    }

    public static void setShowMusicPlayer(Context context, boolean show) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("show_music_player", show);
        editor.commit();
    }

    public static boolean isShowBottomLine(Context context) {
        return getPreferences(context).getBoolean("show_bottom_line", true);
    }

    public static void setShowBottomLine(Context context, boolean show) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("show_bottom_line", show);
        editor.commit();
    }

    public static boolean isShowOpacitySeekbar(Context context) {
        return getPreferences(context).getBoolean("show_opacity_seekbar", true);
    }

    public static void setShowOpacitySeekbar(Context context, boolean show) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("show_opacity_seekbar", show);
        editor.commit();
    }

    public static boolean isShowVolumnSeekbar(Context context) {
        // The key is spelled show_volumm_seekbar, here and in the setter. Both must keep the same
        // spelling or a stored value would be missed.
        return getPreferences(context).getBoolean("show_volumm_seekbar", true);
    }

    public static void setShowVolumnSeekbar(Context context, boolean show) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("show_volumm_seekbar", show);
        editor.commit();
    }

    public static boolean isShowLand(Context context) {
        return getPreferences(context).getBoolean("show_land", true);
    }

    public static void setShowLand(Context context, boolean show) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("show_land", show);
        editor.commit();
    }

    public static boolean isScrollDemo(Context context) {
        // Defaults to true. SettingsControlHandler sets it to true again whenever the center
        // toggle is switched on.
        return getPreferences(context).getBoolean("scroll_demo", true);
    }

    public static void setScrollDemo(Context context, boolean scrollDemo) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("scroll_demo", scrollDemo);
        editor.commit();
    }

    public static boolean isShakeEnable(Context context) {
        // Defaults to false. The shake toggle's handler saves the new value and then stops
        // ControlService.
        return getPreferences(context).getBoolean("shake_enable", false);
    }

    public static void setShakeEnable(Context context, boolean enable) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("shake_enable", enable);
        editor.commit();
    }

    public static boolean isShowCleanMemory(Context context) {
        return getPreferences(context).getBoolean("show_clean_memory", false);
    }

    public static void setShowCleanMemory(Context context, boolean show) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("show_clean_memory", show);
        editor.commit();
    }

    public static boolean isFloatWndShow(Context context) {
        // Worked case: with no key stored, the first read returns false and the second returns
        // true, so they differ. Once false has been stored, both reads return false and nothing
        // more is written.
        boolean ret = getPreferences(context).getBoolean("float_wnd_show", false);
        boolean default_show = getPreferences(context).getBoolean("float_wnd_show", true);
        // The two reads only differ when the key is not stored yet; store false then
        if (ret != default_show) {
            ret = false;
            // Writing the value back makes every later call skip this branch and return the stored
            // value directly.
            setFloatWndShow(context, ret);
        }

        return ret;
    }

    public static void setFloatWndShow(Context context, boolean show) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("float_wnd_show", show);
        editor.commit();
    }

    public static int getFloatWndStyle(Context context) {
        context.getResources().getConfiguration().locale.getLanguage();

        // Defaults to 0. FloatImageStyleClickListener reads the old value before writing the new
        // one, so it can clear the marker on the previously used tile.
        return getPreferences(context).getInt("float_wnd_style", 0);
    }

    public static void setFloatWndStyle(Context context, int style) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt("float_wnd_style", style);
        editor.commit();
    }

    public static int getTouchableAreaGravity(Context context) {
        // The touchable bar defaults to gravity 1, width 100 and height 16. The setters store
        // whatever int they receive, with no range check.
        return getPreferences(context).getInt("touchable_area_gravity", 1);
    }

    public static void setTouchableAreaGravity(Context context, int align) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt("touchable_area_gravity", align);
        editor.commit();
    }

    public static int getTouchableWidthBar(Context context) {
        return getPreferences(context).getInt("touchable_width_bar", 100);
    }

    public static void setTouchableWidthBar(Context context, int width) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt("touchable_width_bar", width);
        editor.commit();
    }

    public static int getTouchableHeightBar(Context context) {
        return getPreferences(context).getInt("touchable_height_bar", 16);
    }

    public static void setTouchableHeightBar(Context context, int height) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt("touchable_height_bar", height);
        editor.commit();
    }

    public static int getFloatWndPosX(Context context) {
        // -1 means no position has been saved. SettingsControlStyleHandler writes -1 to both axes
        // when the floating window is switched on, which drops any earlier position.
        return getPreferences(context).getInt("float_wnd_pos_x", -1);
    }

    public static void setFloatWndPosX(Context context, int pos) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt("float_wnd_pos_x", pos);
        editor.commit();
    }

    public static int getFloatWndPosY(Context context) {
        return getPreferences(context).getInt("float_wnd_pos_y", -1);
    }

    public static void setFloatWndPosY(Context context, int pos) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt("float_wnd_pos_y", pos);
        editor.commit();
    }
     
    public static void setRealTimeContent(Context context, int content) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt("real_time_content", content);
        editor.commit();
    }

    public static int getRealTimeContent(Context context) {
        // Defaults to 1. RealTimeDataAdapter marks the row whose item id equals this value, so
        // with nothing stored, the row with id 1 is shown as selected.
        return getPreferences(context).getInt("real_time_content", 1);
    }

    public static void setRunAssist(Context context, boolean run) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("run_assist", run);
        editor.commit();
    }

    public static boolean isRunAssist(Context context) {
        return getPreferences(context).getBoolean("run_assist", false);
    }

    public static int getScreenBrightness(Context context) {
        // Defaults to 100 and is stored under the key set_screen_brightness.
        return getPreferences(context).getInt("set_screen_brightness", 100);
    }

    public static void setScreenBrightness(Context context, int value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt("set_screen_brightness", value);
        editor.commit();
    }

    public static boolean isGetSystemVersion(Context context) {
        return getPreferences(context).getBoolean("get_system_version", true);
    }

    public static void setGetSystemVersion(Context context, boolean get) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("get_system_version", get);
        editor.commit();
    }

    public static boolean isShowRatingPromptDialog(Context context) {
        // Defaults to true. RatingPromptDialog writes false only when the user taps OK.
        return getPreferences(context).getBoolean("show_rating_prompt_dialog", true);
    }

    public static void setShowRatingPromptDialog(Context context, boolean show) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("show_rating_prompt_dialog", show);
        editor.commit();
    }

    public static long getLastShowRatingPromptDialog(Context context) {
        // 0 means no time has been recorded. The value is stored with putLong, so it must also be
        // read with getLong, or SharedPreferences throws ClassCastException.
        return getPreferences(context).getLong("last_show_rating_prompt_dialog", 0);
    }

    public static void setLastShowRatingPromptDialog(Context context, long showTime) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putLong("last_show_rating_prompt_dialog", showTime);
        editor.commit();
    }

    public static void setCloseService(Context context, boolean close) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean("close_service", close);
        editor.commit();
    }

    public static boolean isCloseService(Context context) {
        // Defaults to true until setCloseService stores another value.
        return getPreferences(context).getBoolean("close_service", true);
    }

}
