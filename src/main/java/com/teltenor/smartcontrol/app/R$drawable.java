package com.teltenor.smartcontrol.app;

/**
 * Drawable ids fill 2130837504 to 2130837817, 314 values for 314 fields. Every field is a
 * compile-time constant that javac copies into the classes using it, so a changed value only takes
 * effect where those classes are recompiled. Values must match the packaged resource table. Names
 * must stay exactly as the resource names they mirror, including their spelling.
 */
public final class R$drawable {
    public static final int above_shadow = 2130837504;
    /**
     * Same name as R$id.ambilight_iamge, but a different number (2131361833 there). The _disable
     * variant follows one number later.
     */
    public static final int ambilight_iamge = 2130837505;
    public static final int ambilight_iamge_disable = 2130837506;
    public static final int app_set_image = 2130837507;
    public static final int app_set_image_disable = 2130837508;
    public static final int battery_low_bg = 2130837509;
    public static final int battery_normal_bg = 2130837510;
    public static final int battery_normal_ios_bg = 2130837511;
    public static final int below_shadow = 2130837512;
    public static final int blur_iamge = 2130837513;
    public static final int bottom_line_image = 2130837514;
    /**
     * Each music control has six consecutive variants: base, _ios, _normal, _normal_ios, _press,
     * _press_ios. Forward covers 2130837515 to 2130837520. Forward, pause, play and rewind
     * together cover 24 values, 2130837515 to 2130837538.
     */
    public static final int cc_music_forward = 2130837515;
    public static final int cc_music_forward_ios = 2130837516;
    public static final int cc_music_forward_normal = 2130837517;
    public static final int cc_music_forward_normal_ios = 2130837518;
    public static final int cc_music_forward_press = 2130837519;
    public static final int cc_music_forward_press_ios = 2130837520;
    public static final int cc_music_pause = 2130837521;
    public static final int cc_music_pause_ios = 2130837522;
    public static final int cc_music_pause_normal = 2130837523;
    public static final int cc_music_pause_normal_ios = 2130837524;
    public static final int cc_music_pause_press = 2130837525;
    public static final int cc_music_pause_press_ios = 2130837526;
    public static final int cc_music_play = 2130837527;
    public static final int cc_music_play_ios = 2130837528;
    public static final int cc_music_play_normal = 2130837529;
    public static final int cc_music_play_normal_ios = 2130837530;
    public static final int cc_music_play_press = 2130837531;
    public static final int cc_music_play_press_ios = 2130837532;
    public static final int cc_music_rewind = 2130837533;
    public static final int cc_music_rewind_ios = 2130837534;
    public static final int cc_music_rewind_normal = 2130837535;
    public static final int cc_music_rewind_normal_ios = 2130837536;
    public static final int cc_music_rewind_press = 2130837537;
    public static final int cc_music_rewind_press_ios = 2130837538;
    public static final int clean_memory_bg = 2130837539;
    public static final int clean_memory_image = 2130837540;
    public static final int clean_memory_white_list_image = 2130837541;
    /**
     * Most cp_ entries come in pairs whose _ios twin is exactly one higher, e.g. cp_add_normal
     * 2130837542 and cp_add_normal_ios 2130837543.
     */
    public static final int cp_add_normal = 2130837542;
    public static final int cp_add_normal_ios = 2130837543;
    public static final int cp_airmode_checked = 2130837544;
    public static final int cp_airmode_checked_ios = 2130837545;
    public static final int cp_airmode_normal = 2130837546;
    public static final int cp_airmode_normal_ios = 2130837547;
    public static final int cp_auto_lock_bg = 2130837548;
    public static final int cp_auto_lock_bg_ios = 2130837549;
    /**
     * This entry exists only in an _ios form; there is no cp_auto_lock_icon without the suffix. A
     * lookup that strips or adds the suffix finds nothing here.
     */
    public static final int cp_auto_lock_icon_ios = 2130837550;
    public static final int cp_autolight_checked = 2130837551;
    public static final int cp_autolight_checked_ios = 2130837552;
    public static final int cp_autolight_normal = 2130837553;
    public static final int cp_autolight_normal_ios = 2130837554;
    public static final int cp_bottom_item_normal = 2130837555;
    public static final int cp_bottom_item_normal_ios = 2130837556;
    public static final int cp_bt_checked = 2130837557;
    public static final int cp_bt_checked_ios = 2130837558;
    public static final int cp_bt_normal = 2130837559;
    public static final int cp_bt_normal_ios = 2130837560;
    public static final int cp_btn_add = 2130837561;
    public static final int cp_btn_add_ios = 2130837562;
    /**
     * Each on/off toggle takes four consecutive ids: _off, _off_ios, _on, _on_ios. For airmode
     * that is 2130837563 to 2130837566.
     */
    public static final int cp_btn_airmode_off = 2130837563;
    public static final int cp_btn_airmode_off_ios = 2130837564;
    public static final int cp_btn_airmode_on = 2130837565;
    public static final int cp_btn_airmode_on_ios = 2130837566;
    public static final int cp_btn_autolight_off = 2130837567;
    public static final int cp_btn_autolight_off_ios = 2130837568;
    public static final int cp_btn_autolight_on = 2130837569;
    public static final int cp_btn_autolight_on_ios = 2130837570;
    public static final int cp_btn_bottom = 2130837571;
    public static final int cp_btn_bottom_ios = 2130837572;
    public static final int cp_btn_bt_off = 2130837573;
    public static final int cp_btn_bt_off_ios = 2130837574;
    public static final int cp_btn_bt_on = 2130837575;
    public static final int cp_btn_bt_on_ios = 2130837576;
    public static final int cp_btn_calculator = 2130837577;
    public static final int cp_btn_calculator_ios = 2130837578;
    public static final int cp_btn_camera = 2130837579;
    public static final int cp_btn_camera_ios = 2130837580;
    public static final int cp_btn_clock = 2130837581;
    public static final int cp_btn_clock_ios = 2130837582;
    public static final int cp_btn_data_off = 2130837583;
    public static final int cp_btn_data_off_ios = 2130837584;
    public static final int cp_btn_data_on = 2130837585;
    public static final int cp_btn_data_on_ios = 2130837586;
    public static final int cp_btn_first_add = 2130837587;
    public static final int cp_btn_first_add_ios = 2130837588;
    public static final int cp_btn_gps_off = 2130837589;
    public static final int cp_btn_gps_off_ios = 2130837590;
    public static final int cp_btn_gps_on = 2130837591;
    public static final int cp_btn_gps_on_ios = 2130837592;
    public static final int cp_btn_home = 2130837593;
    public static final int cp_btn_home_ios = 2130837594;
    public static final int cp_btn_lockscreen = 2130837595;
    public static final int cp_btn_lockscreen_ios = 2130837596;
    public static final int cp_btn_music_setting = 2130837597;
    public static final int cp_btn_music_setting_ios = 2130837598;
    public static final int cp_btn_mute_off = 2130837599;
    public static final int cp_btn_mute_off_ios = 2130837600;
    public static final int cp_btn_mute_on = 2130837601;
    public static final int cp_btn_mute_on_ios = 2130837602;
    public static final int cp_btn_onlinemusic = 2130837603;
    public static final int cp_btn_onlinemusic_ios = 2130837604;
    public static final int cp_btn_recenttask = 2130837605;
    public static final int cp_btn_recenttask_ios = 2130837606;
    public static final int cp_btn_rotate_off = 2130837607;
    public static final int cp_btn_rotate_off_ios = 2130837608;
    public static final int cp_btn_rotate_on = 2130837609;
    public static final int cp_btn_rotate_on_ios = 2130837610;
    public static final int cp_btn_screenshot = 2130837611;
    public static final int cp_btn_screenshot_ios = 2130837612;
    public static final int cp_btn_setting = 2130837613;
    public static final int cp_btn_setting_ios = 2130837614;
    public static final int cp_btn_take_picture = 2130837615;
    public static final int cp_btn_take_picture_ios = 2130837616;
    public static final int cp_btn_torch_off = 2130837617;
    public static final int cp_btn_torch_off_ios = 2130837618;
    public static final int cp_btn_torch_on = 2130837619;
    public static final int cp_btn_torch_on_ios = 2130837620;
    public static final int cp_btn_vibrate_off = 2130837621;
    public static final int cp_btn_vibrate_off_ios = 2130837622;
    public static final int cp_btn_vibrate_on = 2130837623;
    public static final int cp_btn_vibrate_on_ios = 2130837624;
    public static final int cp_btn_vpn = 2130837625;
    public static final int cp_btn_vpn_ios = 2130837626;
    public static final int cp_btn_widget_more = 2130837627;
    public static final int cp_btn_widget_more_ios = 2130837628;
    public static final int cp_btn_wifi_off = 2130837629;
    public static final int cp_btn_wifi_off_ios = 2130837630;
    public static final int cp_btn_wifi_on = 2130837631;
    public static final int cp_btn_wifi_on_ios = 2130837632;
    public static final int cp_btn_wifihot = 2130837633;
    public static final int cp_btn_wifihot_ios = 2130837634;
    public static final int cp_calculator_normal = 2130837635;
    public static final int cp_calculator_normal_ios = 2130837636;
    public static final int cp_camera_normal = 2130837637;
    public static final int cp_camera_normal_ios = 2130837638;
    /**
     * This entry exists only in an _ios form; there is no cp_clear_normal_icon without the suffix.
     */
    public static final int cp_clear_normal_icon_ios = 2130837639;
    public static final int cp_clock_normal = 2130837640;
    public static final int cp_clock_normal_ios = 2130837641;
    public static final int cp_data_checked = 2130837642;
    public static final int cp_data_checked_ios = 2130837643;
    public static final int cp_data_normal = 2130837644;
    public static final int cp_data_normal_ios = 2130837645;
    public static final int cp_drag_close = 2130837646;
    public static final int cp_drag_close_ios = 2130837647;
    public static final int cp_dragbar_up = 2130837648;
    public static final int cp_dragbar_up_ios = 2130837649;
    public static final int cp_first_add_normal = 2130837650;
    public static final int cp_first_add_normal_ios = 2130837651;
    public static final int cp_gps_checked = 2130837652;
    public static final int cp_gps_checked_ios = 2130837653;
    public static final int cp_gps_normal = 2130837654;
    public static final int cp_gps_normal_ios = 2130837655;
    /**
     * This entry has no _ios twin, so the next value belongs to cp_home_normal.
     */
    public static final int cp_handle = 2130837656;
    public static final int cp_home_normal = 2130837657;
    public static final int cp_home_normal_ios = 2130837658;
    public static final int cp_lockscreen_normal = 2130837659;
    public static final int cp_lockscreen_normal_ios = 2130837660;
    public static final int cp_music_setting_normal = 2130837661;
    public static final int cp_music_setting_normal_ios = 2130837662;
    public static final int cp_mute_checked = 2130837663;
    public static final int cp_mute_checked_ios = 2130837664;
    public static final int cp_mute_normal = 2130837665;
    public static final int cp_mute_normal_ios = 2130837666;
    public static final int cp_onlinemusic_normal = 2130837667;
    public static final int cp_onlinemusic_normal_ios = 2130837668;
    /**
     * The offset between variants is not always one. cp_opacity_high is 2130837669, but
     * cp_opacity_high_ios is 2130837672, because both _disable entries sort in between. Never
     * derive a variant's id by adding a fixed number.
     */
    public static final int cp_opacity_high = 2130837669;
    public static final int cp_opacity_high_disable = 2130837670;
    public static final int cp_opacity_high_disable_ios = 2130837671;
    public static final int cp_opacity_high_ios = 2130837672;
    public static final int cp_opacity_low = 2130837673;
    public static final int cp_opacity_low_disable = 2130837674;
    public static final int cp_opacity_low_disable_ios = 2130837675;
    public static final int cp_opacity_low_ios = 2130837676;
    public static final int cp_opacity_night = 2130837677;
    public static final int cp_opacity_night_disable = 2130837678;
    public static final int cp_opacity_night_disable_ios = 2130837679;
    public static final int cp_opacity_night_ios = 2130837680;
    public static final int cp_recenttask_normal = 2130837681;
    public static final int cp_recenttask_normal_ios = 2130837682;
    public static final int cp_rotate_checked = 2130837683;
    public static final int cp_rotate_checked_ios = 2130837684;
    public static final int cp_rotate_normal = 2130837685;
    public static final int cp_rotate_normal_ios = 2130837686;
    public static final int cp_screenshot_normal = 2130837687;
    public static final int cp_screenshot_normal_ios = 2130837688;
    public static final int cp_setting_normal = 2130837689;
    public static final int cp_setting_normal_ios = 2130837690;
    /**
     * This entry has no _ios twin.
     */
    public static final int cp_side_handle = 2130837691;
    /**
     * The same ordering as opacity applies here: cp_slider_normal 2130837692, _normal_disable 693,
     * _normal_disable_ios 694, _normal_ios 695.
     */
    public static final int cp_slider_normal = 2130837692;
    public static final int cp_slider_normal_disable = 2130837693;
    public static final int cp_slider_normal_disable_ios = 2130837694;
    public static final int cp_slider_normal_ios = 2130837695;
    public static final int cp_slider_pressed = 2130837696;
    public static final int cp_slider_pressed_ios = 2130837697;
    public static final int cp_take_picture_normal = 2130837698;
    public static final int cp_take_picture_normal_ios = 2130837699;
    public static final int cp_torch_checked = 2130837700;
    public static final int cp_torch_checked_ios = 2130837701;
    public static final int cp_torch_normal = 2130837702;
    public static final int cp_torch_normal_ios = 2130837703;
    public static final int cp_vibrate_checked = 2130837704;
    public static final int cp_vibrate_checked_ios = 2130837705;
    public static final int cp_vibrate_normal = 2130837706;
    public static final int cp_vibrate_normal_ios = 2130837707;
    public static final int cp_volumn_high = 2130837708;
    public static final int cp_volumn_high_ios = 2130837709;
    public static final int cp_volumn_low = 2130837710;
    public static final int cp_volumn_low_ios = 2130837711;
    public static final int cp_vpn_normal = 2130837712;
    public static final int cp_vpn_normal_ios = 2130837713;
    public static final int cp_widget_more_normal = 2130837714;
    public static final int cp_widget_more_normal_ios = 2130837715;
    public static final int cp_wifi_checked = 2130837716;
    public static final int cp_wifi_checked_ios = 2130837717;
    public static final int cp_wifi_normal = 2130837718;
    public static final int cp_wifi_normal_ios = 2130837719;
    public static final int cp_wifihot_normal = 2130837720;
    public static final int cp_wifihot_normal_ios = 2130837721;
    /**
     * Value 2130837811 lies past volumn_iamge (2130837810), not next to its neighbours by name.
     * settings_divider, settings_item_bg_normal, settings_item_bg_pressed, the two
     * settings_item_*_text_normal entries and title_bg_color also sit in 2130837812 to 2130837817.
     * Name order says nothing about numeric order.
     */
    public static final int ctrl_hide_bg = 2130837811;
    /**
     * This entry exists only in an _ios form.
     */
    public static final int default_icon_ios = 2130837722;
    public static final int dialog_ok_btn = 2130837723;
    public static final int dialog_ok_normal = 2130837724;
    public static final int dialog_ok_pressed = 2130837725;
    public static final int empty_app_icon = 2130837726;
    public static final int empty_toggle_icon = 2130837727;
    /**
     * Eight first_item_bg variants take 2130837728 to 2130837735. Their order follows the full
     * names, so _checked_ios_normal (731) comes before _checked_normal (732).
     */
    public static final int first_item_bg = 2130837728;
    public static final int first_item_bg_checked = 2130837729;
    public static final int first_item_bg_checked_ios = 2130837730;
    public static final int first_item_bg_checked_ios_normal = 2130837731;
    public static final int first_item_bg_checked_normal = 2130837732;
    public static final int first_item_bg_ios = 2130837733;
    public static final int first_item_bg_normal = 2130837734;
    public static final int first_item_bg_normal_ios = 2130837735;
    public static final int fix_position_image = 2130837736;
    public static final int flag_update = 2130837737;
    /**
     * float_image_15 (2130837739) sits between _1 (738) and _2 (740). The numeric suffix does not
     * give the offset from float_image_1.
     */
    public static final int float_image_1 = 2130837738;
    public static final int float_image_15 = 2130837739;
    public static final int float_image_2 = 2130837740;
    public static final int float_image_3 = 2130837741;
    public static final int float_image_4 = 2130837742;
    public static final int float_seeting_image = 2130837743;
    public static final int float_style_image = 2130837744;
    public static final int float_used_flag = 2130837745;
    public static final int ic_launcher = 2130837746;
    public static final int inside_drag_close_bg = 2130837747;
    public static final int inside_drag_close_bg_ios = 2130837748;
    public static final int inside_drag_up_bg = 2130837749;
    public static final int inside_drag_up_bg_ios = 2130837750;
    /**
     * Base, _off and _on take three consecutive ids, 2130837751 to 2130837753.
     */
    public static final int ios7_switch = 2130837751;
    public static final int ios7_switch_off = 2130837752;
    public static final int ios7_switch_on = 2130837753;
    public static final int ios_style_image = 2130837754;
    public static final int land_image = 2130837755;
    public static final int music_player_image = 2130837756;
    public static final int opacity_image = 2130837757;
    public static final int personalized_image = 2130837758;
    public static final int popup_window_bg = 2130837759;
    public static final int rating_prompt_star = 2130837760;
    public static final int real_time_data_selected = 2130837761;
    public static final int realtime_flow = 2130837762;
    public static final int realtime_image = 2130837763;
    public static final int realtime_nodata = 2130837764;
    public static final int realtime_stock = 2130837765;
    /**
     * The scrubber variants pair with the cp_slider and cp_opacity sets, again with _disable_ios
     * before _ios.
     */
    public static final int scrubber_primary_holo = 2130837766;
    public static final int scrubber_primary_holo_disable = 2130837767;
    public static final int scrubber_primary_holo_disable_ios = 2130837768;
    public static final int scrubber_primary_holo_ios = 2130837769;
    public static final int scrubber_progress_horizontal_holo_dark = 2130837770;
    public static final int scrubber_progress_horizontal_holo_dark_disable = 2130837771;
    public static final int scrubber_progress_horizontal_holo_dark_disable_ios = 2130837772;
    public static final int scrubber_progress_horizontal_holo_dark_ios = 2130837773;
    public static final int scrubber_secondary_holo = 2130837774;
    public static final int scrubber_track_holo_dark = 2130837775;
    public static final int scrubber_track_holo_dark_disable = 2130837776;
    public static final int scrubber_track_holo_dark_disable_ios = 2130837777;
    public static final int scrubber_track_holo_dark_ios = 2130837778;
    public static final int seek_thumb_normal = 2130837779;
    public static final int seekbar_flat_style = 2130837780;
    public static final int seekbar_style_bg = 2130837781;
    public static final int seekbar_style_progress = 2130837782;
    public static final int settings_back_indicator = 2130837783;
    public static final int settings_back_indicator_opaque = 2130837784;
    public static final int settings_back_indicator_trans = 2130837785;
    public static final int settings_checked_bg = 2130837786;
    public static final int settings_divider = 2130837812;
    public static final int settings_item_bg = 2130837787;
    public static final int settings_item_bg_normal = 2130837813;
    public static final int settings_item_bg_pressed = 2130837814;
    public static final int settings_item_big_text_normal = 2130837815;
    public static final int settings_item_small_text_normal = 2130837816;
    public static final int settings_uninstall = 2130837788;
    public static final int shake_image = 2130837789;
    public static final int start_kukool_image = 2130837790;
    public static final int start_server_image = 2130837791;
    /**
     * Nine style_touchable positions take 2130837792 to 2130837800, ordered bottom, left, right,
     * each with its own sub-order.
     */
    public static final int style_touchable_bottom_center = 2130837792;
    public static final int style_touchable_bottom_left = 2130837793;
    public static final int style_touchable_bottom_right = 2130837794;
    public static final int style_touchable_left_bottom = 2130837795;
    public static final int style_touchable_left_center = 2130837796;
    public static final int style_touchable_left_top = 2130837797;
    public static final int style_touchable_right_bottom = 2130837798;
    public static final int style_touchable_right_center = 2130837799;
    public static final int style_touchable_right_top = 2130837800;
    public static final int title_bg = 2130837801;
    public static final int title_bg_color = 2130837817;
    public static final int toggle_set_iamge = 2130837802;
    public static final int touch_bottom_area = 2130837803;
    public static final int touch_bottom_arrow = 2130837804;
    public static final int touch_left_area = 2130837805;
    public static final int touch_right_area = 2130837806;
    /**
     * R$id.touchable_area_image has the same name but a different value, 2131361861.
     */
    public static final int touchable_area_image = 2130837807;
    public static final int touchable_area_image_disable = 2130837808;
    public static final int touchable_gravity_item = 2130837809;
    public static final int volumn_iamge = 2130837810;
}
