package com.teltenor.smartcontrol.app;

public final class R {

    /**
     * Attribute ids run from 2130771968 to 2130771987, 20 values for 20 fields. Each value also
     * appears in an R$styleable array, so changing one here alone breaks that array's link to it.
     */
    public static final class attr {
        /**
         * Equals Switcher[0] in R$styleable, the slot that Switcher_animationDuration = 0 reads.
         */
        public static final int animationDuration = 2130771984;
        public static final int closedInsideHandle = 2130771971;
        /**
         * Same name as R$id.content (2131361868) but a different value. An attribute id and a view id
         * are not interchangeable.
         */
        public static final int content = 2130771968;
        public static final int decreaseButton = 2130771986;
        public static final int dragView = 2130771978;
        public static final int fadeColor = 2130771976;
        public static final int flingVelocity = 2130771977;
        public static final int idleTimeout = 2130771985;
        public static final int increaseButton = 2130771987;
        /**
         * Same name as R$id.insideHandle (2131361867). Pass this one only where an attribute id is
         * expected.
         */
        public static final int insideHandle = 2130771969;
        public static final int openedInsideHandle = 2130771970;
        public static final int overlay = 2130771979;
        public static final int panelHeight = 2130771973;
        public static final int paralaxOffset = 2130771975;
        public static final int shadowHeight = 2130771974;
        public static final int showNums = 2130771972;
        public static final int transitionDrawable = 2130771980;
        public static final int transitionDrawableLength = 2130771981;
        public static final int transitionTextColorDown = 2130771983;
        public static final int transitionTextColorUp = 2130771982;
    }

    /**
     * Eight color ids fill 2131230720 to 2131230727 with no gaps. Field order is by name, not by
     * value: rating_prompt_cancel_textcolor is 2131230725, after transparent at 2131230724.
     */
    public static final class color {
        public static final int rating_prompt_cancel_textcolor = 2131230725;
        public static final int rating_prompt_ok_textcolor = 2131230726;
        public static final int settings_item_color = 2131230727;
        public static final int settings_item_text_color_disable = 2131230720;
        public static final int settings_item_text_color_enable = 2131230721;
        public static final int text_normal = 2131230722;
        public static final int text_selected = 2131230723;
        public static final int transparent = 2131230724;
    }

    /**
     * Eight dimension ids fill 2131165184 to 2131165191. The lowest value belongs to
     * control_panel_content_width, not to the first field listed.
     */
    public static final class dimen {
        public static final int auto_lock_textview_size = 2131165187;
        public static final int bottom_line_item_icon_size = 2131165188;
        public static final int control_panel_content_width = 2131165184;
        public static final int control_panel_music_progress_width = 2131165185;
        public static final int data_network_dialog_width = 2131165189;
        public static final int first_line_layout_width = 2131165186;
        public static final int personalized_item_height = 2131165190;
        public static final int settings_item_height = 2131165191;
    }

    /**
     * Drawable ids fill 2130837504 to 2130837817, 314 values for 314 fields. Every field is a
     * compile-time constant that javac copies into the classes using it, so a changed value only takes
     * effect where those classes are recompiled. Values must match the packaged resource table. Names
     * must stay exactly as the resource names they mirror, including their spelling.
     */
    public static final class drawable {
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

    /**
     * View ids fill 2131361792 to 2131361923, 132 values for 132 fields. The lowest belongs to
     * main_layout, not to the first name listed. The same name under another type (drawable, layout,
     * string, attr) is a different number.
     */
    public static final class id {
        public static final int alert_no_longer = 2131361812;
        public static final int alpha_range_higher = 2131361845;
        public static final int alpha_range_lower = 2131361844;
        /**
         * View id only. The drawable of the same name is R$drawable.ambilight_iamge, 2130837505.
         */
        public static final int ambilight_iamge = 2131361833;
        public static final int app_icon = 2131361800;
        public static final int app_label = 2131361801;
        public static final int app_list = 2131361854;
        public static final int app_list_item = 2131361799;
        public static final int app_select = 2131361823;
        public static final int app_show_set_layout = 2131361841;
        public static final int arrow_enabled = 2131361898;
        public static final int battery_text = 2131361874;
        public static final int blur_style = 2131361832;
        public static final int bottom_selected = 2131361902;
        public static final int cancel_btn = 2131361813;
        public static final int cc_duration_progress = 2131361921;
        public static final int cc_duration_remain = 2131361923;
        public static final int cc_music_forward = 2131361919;
        public static final int cc_music_icon = 2131361914;
        public static final int cc_music_layout = 2131361880;
        public static final int cc_music_music_name = 2131361916;
        public static final int cc_music_play = 2131361918;
        public static final int cc_music_play_progress = 2131361922;
        public static final int cc_music_player_name = 2131361915;
        public static final int cc_music_rewind = 2131361917;
        public static final int cc_music_setting = 2131361920;
        public static final int china_stock_value = 2131361850;
        public static final int clean_memory = 2131361888;
        public static final int clean_memory_layout = 2131361887;
        public static final int clean_memory_settings = 2131361858;
        /**
         * Not the platform's android.R.id.content and not R$attr.content. The three are separate ids.
         */
        public static final int content = 2131361868;
        public static final int control_first_item_bg = 2131361809;
        public static final int control_first_item_image = 2131361810;
        public static final int controls_center = 2131361855;
        public static final int controls_center_back = 2131361793;
        public static final int controls_center_style = 2131361828;
        public static final int cp_app_icon = 2131361805;
        public static final int cp_clear_image = 2131361807;
        public static final int cp_clear_text = 2131361808;
        public static final int cp_image_bg = 2131361804;
        public static final int first_line_layout = 2131361875;
        public static final int float_image = 2131361815;
        public static final int float_image_used = 2131361816;
        public static final int floating_window_display = 2131361863;
        public static final int floating_window_select = 2131361864;
        public static final int gesture_image = 2131361886;
        public static final int grid_layout_other = 2131361865;
        public static final int height_range_higher = 2131361910;
        public static final int height_range_lower = 2131361909;
        public static final int hide_app_frame = 2131361794;
        public static final int hide_app_gridview = 2131361796;
        public static final int hide_toggle_gridview = 2131361895;
        public static final int hide_toggles_frame = 2131361894;
        public static final int icon_style = 2131361835;
        public static final int icon_style_text = 2131361834;
        /**
         * Same name as R$attr.insideHandle (2130771969). Lookups with the wrong class silently miss.
         */
        public static final int insideHandle = 2131361867;
        public static final int ios_style = 2131361831;
        public static final int left_selected = 2131361900;
        public static final int main_layout = 2131361792;
        public static final int music_player_item_icon = 2131361825;
        public static final int music_player_item_name = 2131361826;
        public static final int music_player_item_selected = 2131361827;
        public static final int music_player_list = 2131361824;
        public static final int ok_btn = 2131361814;
        public static final int opacity_high = 2131361879;
        public static final int opacity_low = 2131361877;
        public static final int opacity_seekbar = 2131361878;
        public static final int pager = 2131361822;
        public static final int panel_background = 2131361869;
        public static final int personalized_settings = 2131361856;
        public static final int prompt_text = 2131361795;
        public static final int rating_prompt_cancel = 2131361847;
        public static final int rating_prompt_ok = 2131361848;
        public static final int real_time_data = 2131361857;
        public static final int real_time_data_item_icon = 2131361851;
        public static final int real_time_data_item_name = 2131361852;
        public static final int real_time_data_item_selected = 2131361853;
        public static final int real_time_data_list = 2131361849;
        public static final int real_time_show = 2131361873;
        public static final int right_selected = 2131361904;
        public static final int scroll_bottom_line = 2131361806;
        public static final int scroll_bottom_line_layout = 2131361885;
        public static final int scroll_first_line = 2131361811;
        public static final int scrollview_content = 2131361798;
        public static final int set_app_shorcut_image = 2131361842;
        public static final int set_app_shortcut_text = 2131361843;
        public static final int set_opacity_layout = 2131361876;
        public static final int set_volumn_layout = 2131361881;
        public static final int set_widget_more = 2131361872;
        public static final int settings_panel_alpha = 2131361846;
        /**
         * Consecutive with the width/height range ids: width_range_lower 906, width_range_higher 907,
         * settings_touchable_width 908, height_range_lower 909, height_range_higher 910,
         * settings_touchable_height 911.
         */
        public static final int settings_touchable_height = 2131361911;
        public static final int settings_touchable_width = 2131361908;
        public static final int shake_to_open = 2131361830;
        public static final int show_app_scrollview = 2131361797;
        public static final int show_bottom_line = 2131361836;
        public static final int show_clean_memory = 2131361802;
        public static final int show_land = 2131361829;
        public static final int show_music_player = 2131361837;
        public static final int show_opacity_seekbar = 2131361838;
        public static final int show_toggles_scrollview = 2131361896;
        public static final int show_volumn_seekbar = 2131361839;
        public static final int sliding_panel = 2131361866;
        public static final int speed_up_str = 2131361890;
        public static final int sys_app_indicator = 2131361821;
        public static final int sys_apps_btn = 2131361820;
        public static final int toggle_icon = 2131361892;
        /**
         * R$layout.toggle_item (2130903064) has the same name. This one identifies a view inside a
         * layout, not the layout itself.
         */
        public static final int toggle_item = 2131361891;
        public static final int toggle_name = 2131361893;
        public static final int toggle_set_layout = 2131361840;
        public static final int top_panel = 2131361871;
        public static final int touch_image = 2131361897;
        public static final int touchable_area = 2131361860;
        /**
         * Same name as the drawable touchable_area_image (2130837807) with a different value.
         */
        public static final int touchable_area_image = 2131361861;
        public static final int touchable_area_text = 2131361862;
        public static final int touchable_bottom = 2131361901;
        public static final int touchable_gravity_item_btn = 2131361913;
        public static final int touchable_gravity_item_image = 2131361912;
        public static final int touchable_grid_view = 2131361905;
        public static final int touchable_left = 2131361899;
        public static final int touchable_right = 2131361903;
        public static final int uninstall = 2131361859;
        public static final int useless_divider = 2131361817;
        public static final int used_memory_percentage = 2131361889;
        public static final int user_app_indicator = 2131361819;
        public static final int user_apps_btn = 2131361818;
        public static final int volume_high = 2131361884;
        public static final int volume_low = 2131361882;
        public static final int volumn_seekbar = 2131361883;
        public static final int white_list_layout = 2131361803;
        public static final int widget_layout = 2131361870;
        public static final int width_range_higher = 2131361907;
        public static final int width_range_lower = 2131361906;
    }

    /**
     * Layout ids fill 2130903040 to 2130903070, 31 values for 31 fields. Each is inflated by id, so
     * the name must match its layout file name exactly as spelled.
     */
    public static final class layout {
        public static final int activity_screenshot = 2130903040;
        public static final int app_settings_layout = 2130903041;
        public static final int applist_item = 2130903042;
        public static final int clean_memory_activity = 2130903043;
        public static final int control_bottom_item = 2130903044;
        public static final int control_bottom_line = 2130903045;
        public static final int control_clear_item = 2130903046;
        public static final int control_first_item = 2130903047;
        public static final int control_first_line = 2130903048;
        public static final int data_network_alert_dialog = 2130903049;
        public static final int float_gridview_item = 2130903050;
        public static final int memory_white_list = 2130903051;
        public static final int memory_white_list_item = 2130903052;
        public static final int music_player_activty = 2130903053;
        public static final int music_player_list_item = 2130903054;
        public static final int personalized_settings_layout = 2130903055;
        public static final int rating_prompt_dialog = 2130903056;
        public static final int real_time_data_activty = 2130903057;
        public static final int real_time_data_footer = 2130903058;
        public static final int real_time_data_list_item = 2130903059;
        public static final int running_app_list = 2130903060;
        public static final int settings_layout = 2130903061;
        public static final int settings_style = 2130903062;
        public static final int sliding_control_panel = 2130903063;
        /**
         * Same name as R$id.toggle_item (2131361891). Inflate with this value, not the view id.
         */
        public static final int toggle_item = 2130903064;
        public static final int toggle_settings_layout = 2130903065;
        public static final int touch_area = 2130903066;
        public static final int touch_settings_layout = 2130903067;
        public static final int touchable_gridview_item = 2130903068;
        public static final int unlock_activity = 2130903069;
        public static final int wk_view_music_layout = 2130903070;
    }

    /**
     * Only raw entry. It can be opened as a stream by this id, and renaming the raw file changes the
     * field name.
     */
    public static final class raw {
        public static final int sound_screenshot = 2131034112;
    }

    /**
     * String ids fill 2131099648 to 2131099776, 129 values for 129 fields. Name order and value order
     * differ, so no id can be computed from a neighbour's.
     */
    public static final class string {
        public static final int alpha_percent_higher = 2131099766;
        public static final int alpha_percent_zero = 2131099767;
        /**
         * app_name is 2131099768, near the top of the range beside alpha_percent_* and range_*
         * entries, not near app_settings_title (2131099648).
         */
        public static final int app_name = 2131099768;
        public static final int app_settings_title = 2131099648;
        public static final int btn_text_continue = 2131099649;
        public static final int choose_settings_prompt_text = 2131099650;
        public static final int clean_memory_result = 2131099651;
        public static final int cleaning_memory = 2131099652;
        public static final int click_speedup = 2131099653;
        public static final int cp_label_airmode = 2131099654;
        /**
         * cp_label_auto_lock (2131099757) belongs to a block running to 2131099765 after waiting
         * (756). package_name, the rating_prompt_* strings, title_customize_panel, title_other and
         * title_theme_style share that block.
         */
        public static final int cp_label_auto_lock = 2131099757;
        public static final int cp_label_autolight = 2131099655;
        public static final int cp_label_bt = 2131099656;
        public static final int cp_label_clear = 2131099657;
        public static final int cp_label_data = 2131099658;
        public static final int cp_label_gps = 2131099659;
        public static final int cp_label_home = 2131099660;
        public static final int cp_label_lockscreen = 2131099661;
        public static final int cp_label_mute = 2131099662;
        public static final int cp_label_night_mode = 2131099663;
        /**
         * cp_label_off and cp_label_on are adjacent, 2131099664 and 2131099665.
         */
        public static final int cp_label_off = 2131099664;
        public static final int cp_label_on = 2131099665;
        public static final int cp_label_onlinemusic = 2131099666;
        public static final int cp_label_recenttask = 2131099667;
        public static final int cp_label_rotate = 2131099668;
        public static final int cp_label_screenshot = 2131099669;
        public static final int cp_label_silent_camera = 2131099670;
        public static final int cp_label_silent_camera_fail = 2131099671;
        public static final int cp_label_silent_camera_fail_focus = 2131099672;
        public static final int cp_label_silent_camera_outofmemory = 2131099673;
        public static final int cp_label_silent_camera_success = 2131099674;
        public static final int cp_label_silent_camera_wait = 2131099675;
        public static final int cp_label_torch = 2131099676;
        public static final int cp_label_vibrate = 2131099677;
        public static final int cp_label_vpn = 2131099678;
        public static final int cp_label_wifi = 2131099679;
        public static final int cp_label_wifihot = 2131099680;
        public static final int cp_music_title_text = 2131099681;
        public static final int cs_music_playtime_default = 2131099769;
        public static final int dialog_cancel = 2131099682;
        public static final int durationformatlong = 2131099770;
        public static final int durationformatshort = 2131099771;
        public static final int height_range_higher = 2131099772;
        public static final int height_range_zero = 2131099773;
        public static final int insert_sd_card = 2131099683;
        public static final int laucher_url = 2131099684;
        public static final int memory_already_clean = 2131099685;
        public static final int music_player_name = 2131099686;
        public static final int music_track_name = 2131099687;
        public static final int need_sim_card = 2131099688;
        public static final int no_freeable_memory = 2131099689;
        public static final int no_longer_alert = 2131099690;
        public static final int notice_content = 2131099691;
        public static final int online_music_url = 2131099774;
        public static final int package_name = 2131099758;
        public static final int panel_alpha = 2131099692;
        public static final int please_wait_text = 2131099693;
        public static final int pree_back_key_return = 2131099694;
        public static final int range_hundred_percent = 2131099775;
        public static final int range_zero = 2131099776;
        public static final int rating_prompt_dialog_cancel = 2131099759;
        public static final int rating_prompt_dialog_ok = 2131099760;
        public static final int rating_prompt_dialog_sub = 2131099761;
        public static final int rating_prompt_dialog_title = 2131099762;
        public static final int recommend_launcher = 2131099695;
        public static final int screenshot_failed = 2131099696;
        public static final int screenshot_success = 2131099697;
        public static final int sd_card_low = 2131099698;
        public static final int start_launcher = 2131099699;
        public static final int str_add_admin_explanation = 2131099700;
        public static final int sysapps = 2131099701;
        public static final int system_player_label = 2131099702;
        public static final int title_app_set = 2131099703;
        public static final int title_arrow_click_to_expand = 2131099704;
        public static final int title_blur = 2131099705;
        public static final int title_clean_memory = 2131099706;
        public static final int title_clean_memory_settings = 2131099707;
        public static final int title_controls_center = 2131099708;
        public static final int title_controls_center_style = 2131099709;
        public static final int title_controls_indicator = 2131099710;
        public static final int title_customize_panel = 2131099763;
        public static final int title_dji_index = 2131099711;
        public static final int title_fchi_index = 2131099712;
        public static final int title_floating_window_display = 2131099713;
        public static final int title_flow = 2131099714;
        public static final int title_ftse_index = 2131099715;
        public static final int title_gdaxi_index = 2131099716;
        public static final int title_gspc_index = 2131099717;
        public static final int title_hsi_index = 2131099718;
        public static final int title_icon_style = 2131099719;
        public static final int title_ios_style = 2131099720;
        public static final int title_ixic_index = 2131099721;
        public static final int title_land = 2131099722;
        public static final int title_memory_white_list = 2131099723;
        public static final int title_n225_index = 2131099724;
        public static final int title_no_data = 2131099725;
        public static final int title_notice = 2131099726;
        public static final int title_other = 2131099764;
        public static final int title_personalized_settings = 2131099727;
        public static final int title_real_time = 2131099728;
        public static final int title_shake_open = 2131099729;
        public static final int title_show_bottom_line = 2131099730;
        public static final int title_show_music_player = 2131099731;
        public static final int title_show_opacity_seekbar = 2131099732;
        public static final int title_show_volumn_seekbar = 2131099733;
        public static final int title_theme_style = 2131099765;
        public static final int title_toggle_set = 2131099734;
        public static final int title_touchable_area = 2131099735;
        public static final int title_twii_index = 2131099736;
        public static final int title_uninstall = 2131099737;
        public static final int toggle_settings_title = 2131099738;
        public static final int touchable_area = 2131099739;
        public static final int touchable_bottom = 2131099740;
        /**
         * Position labels are not a contiguous nine. touchable_gravity, touchable_height and
         * touchable_left sit between touchable_bottom_right (743) and touchable_left_bottom (747).
         */
        public static final int touchable_bottom_center = 2131099741;
        public static final int touchable_bottom_left = 2131099742;
        public static final int touchable_bottom_right = 2131099743;
        public static final int touchable_gravity = 2131099744;
        public static final int touchable_height = 2131099745;
        public static final int touchable_left = 2131099746;
        public static final int touchable_left_bottom = 2131099747;
        public static final int touchable_left_center = 2131099748;
        public static final int touchable_left_top = 2131099749;
        public static final int touchable_right = 2131099750;
        public static final int touchable_right_bottom = 2131099751;
        public static final int touchable_right_center = 2131099752;
        public static final int touchable_right_top = 2131099753;
        public static final int touchable_width = 2131099754;
        public static final int userapps = 2131099755;
        public static final int waiting = 2131099756;
    }

    /**
     * Four style ids, 2131296256 to 2131296259, one per style or theme. Use them where a style
     * resource id is expected.
     */
    public static final class style {
        public static final int DialogLocate = 2131296256;
        public static final int Theme_AppStartLoadTranslucent = 2131296257;
        public static final int Theme_Dialog_Common = 2131296258;
        public static final int Transparent = 2131296259;
    }

    /**
     * Each *_name constant is an index into the array of the same prefix, for reading values from a
     * TypedArray. Index and array position must agree, or the wrong attribute is read.
     */
    public static final class styleable {
        /**
         * ControlPanel_content = 0 reads ControlPanel[0] = 2130771968, which is R$attr.content.
         * closedInsideHandle = 3 reads 2130771971.
         */
        public static final int ControlPanel_closedInsideHandle = 3;
        public static final int ControlPanel_content = 0;
        public static final int ControlPanel_insideHandle = 1;
        public static final int ControlPanel_openedInsideHandle = 2;
        public static final int ScrollPanel_showNums = 0;
        /**
         * dragView = 5 reads SlidingUpPanelLayout[5] = 2130771978, which is R$attr.dragView. Indices
         * follow the attribute values, not the field names.
         */
        public static final int SlidingUpPanelLayout_dragView = 5;
        public static final int SlidingUpPanelLayout_fadeColor = 3;
        public static final int SlidingUpPanelLayout_flingVelocity = 4;
        public static final int SlidingUpPanelLayout_overlay = 6;
        public static final int SlidingUpPanelLayout_panelHeight = 0;
        public static final int SlidingUpPanelLayout_paralaxOffset = 2;
        public static final int SlidingUpPanelLayout_shadowHeight = 1;
        /**
         * transitionTextColorUp = 2 reads SmoothButton[2] = 2130771982, and transitionTextColorDown =
         * 3 reads 2130771983.
         */
        public static final int SmoothButton_transitionDrawable = 0;
        public static final int SmoothButton_transitionDrawableLength = 1;
        public static final int SmoothButton_transitionTextColorDown = 3;
        public static final int SmoothButton_transitionTextColorUp = 2;
        /**
         * idleTimeout = 1 reads Switcher[1] = 2130771985. decreaseButton = 2 precedes increaseButton =
         * 3, matching their attribute values.
         */
        public static final int Switcher_animationDuration = 0;
        public static final int Switcher_decreaseButton = 2;
        public static final int Switcher_idleTimeout = 1;
        public static final int Switcher_increaseButton = 3;
        /**
         * Each array lists attribute ids in ascending order, the order attribute arrays need when
         * styled attributes are obtained. The position of each id must match its index constant above.
         */
        public static final int[] ControlPanel = {2130771968, 2130771969, 2130771970, 2130771971};
        public static final int[] ScrollPanel = {2130771972};
        public static final int[] SlidingUpPanelLayout = {2130771973, 2130771974, 2130771975, 2130771976, 2130771977, 2130771978, 2130771979};
        public static final int[] SmoothButton = {2130771980, 2130771981, 2130771982, 2130771983};
        public static final int[] Switcher = {2130771984, 2130771985, 2130771986, 2130771987};
    }

    /**
     * Two xml entries, each id naming its own file under the xml resources.
     */
    public static final class xml {
        public static final int device_admin = 2130968576;
        public static final int lock_screen_admin = 2130968577;
    }
}
