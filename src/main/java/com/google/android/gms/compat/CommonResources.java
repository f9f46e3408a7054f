/*
 * Holds named integer constants and no logic or state. Because each field is a static final int
 * set to a constant, Java inlines its value into any class that reads it, so a changed value here
 * only reaches callers once they are compiled again.
 */
package com.google.android.gms.compat;

public final class CommonResources {

    /**
     * From here through common_google_signin_btn_text_light_normal_background the values rise by
     * exactly one per constant.
     */
    public static final int common_full_open_on_phone = 2131230850;
    public static final int common_google_signin_btn_icon_dark = 2131230851;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230852;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230853;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230854;
    public static final int common_google_signin_btn_icon_disabled = 2131230855;
    public static final int common_google_signin_btn_icon_light = 2131230856;
    public static final int common_google_signin_btn_icon_light_focused = 2131230857;
    public static final int common_google_signin_btn_icon_light_normal = 2131230858;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230859;
    public static final int common_google_signin_btn_text_dark = 2131230860;
    public static final int common_google_signin_btn_text_dark_focused = 2131230861;
    public static final int common_google_signin_btn_text_dark_normal = 2131230862;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230863;
    public static final int common_google_signin_btn_text_disabled = 2131230864;
    public static final int common_google_signin_btn_text_light = 2131230865;
    public static final int common_google_signin_btn_text_light_focused = 2131230866;
    public static final int common_google_signin_btn_text_light_normal = 2131230867;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230868;
    /**
     * The run breaks here, as this value is 18 above the constant before it, and the next constant
     * follows it by one.
     */
    public static final int googleg_disabled_color_18 = 2131230886;
    public static final int googleg_standard_color_18 = 2131230887;

}
