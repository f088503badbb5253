package com.teltenor.smartcontrol.app;

/**
 * View ids fill 2131361792 to 2131361923, 132 values for 132 fields. The lowest belongs to
 * main_layout, not to the first name listed. The same name under another type (drawable, layout,
 * string, attr) is a different number.
 */
public final class R$id {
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
