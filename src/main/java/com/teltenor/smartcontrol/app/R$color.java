package com.teltenor.smartcontrol.app;

/**
 * Eight color ids fill 2131230720 to 2131230727 with no gaps. Field order is by name, not by
 * value: rating_prompt_cancel_textcolor is 2131230725, after transparent at 2131230724.
 */
public final class R$color {
    public static final int rating_prompt_cancel_textcolor = 2131230725;
    public static final int rating_prompt_ok_textcolor = 2131230726;
    public static final int settings_item_color = 2131230727;
    public static final int settings_item_text_color_disable = 2131230720;
    public static final int settings_item_text_color_enable = 2131230721;
    public static final int text_normal = 2131230722;
    public static final int text_selected = 2131230723;
    public static final int transparent = 2131230724;
}
