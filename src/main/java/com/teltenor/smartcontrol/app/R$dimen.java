package com.teltenor.smartcontrol.app;

/**
 * Eight dimension ids fill 2131165184 to 2131165191. The lowest value belongs to
 * control_panel_content_width, not to the first field listed.
 */
public final class R$dimen {
    public static final int auto_lock_textview_size = 2131165187;
    public static final int bottom_line_item_icon_size = 2131165188;
    public static final int control_panel_content_width = 2131165184;
    public static final int control_panel_music_progress_width = 2131165185;
    public static final int data_network_dialog_width = 2131165189;
    public static final int first_line_layout_width = 2131165186;
    public static final int personalized_item_height = 2131165190;
    public static final int settings_item_height = 2131165191;
}
