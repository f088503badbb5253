package com.teltenor.smartcontrol.app;

/**
 * Layout ids fill 2130903040 to 2130903070, 31 values for 31 fields. Each is inflated by id, so
 * the name must match its layout file name exactly as spelled.
 */
public final class R$layout {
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
