package com.teltenor.smartcontrol.app;

/**
 * String ids fill 2131099648 to 2131099776, 129 values for 129 fields. Name order and value order
 * differ, so no id can be computed from a neighbour's.
 */
public final class R$string {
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
