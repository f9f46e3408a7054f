/*
 * Fixed integer ids, one public constant per name, for code that needs them as plain ints.
 */
package com.google.android.gms.compat;

public final class ResourceIds {
    /**
     * Each constant initialised inline is a compile-time constant, so references to it are copied
     * into the calling code when that code is compiled.
     */
    public static final int action_container = 2131296317;
    public static final int action_divider = 2131296319;
    public static final int action_image = 2131296320;
    public static final int action_text = 2131296326;
    public static final int actions = 2131296327;
    public static final int async = 2131296363;
    public static final int blocking = 2131296380;
    public static final int bottom = 2131296382;
    public static final int chronometer = 2131296427;
    public static final int end = 2131296518;
    public static final int forever = 2131296546;
    /**
     * Declared without a value and assigned in the static block, so it is not a compile-time
     * constant and callers read it from this class at run time.
     */
    public static final int glide_custom_view_target_tag;
    public static final int icon = 2131296601;
    public static final int icon_group = 2131296604;
    public static final int info = 2131296623;
    public static final int italic = 2131296631;
    public static final int left = 2131296645;
    public static final int line1 = 2131296653;
    public static final int line3 = 2131296654;
    public static final int none = 2131296751;
    public static final int normal = 2131296752;
    public static final int notification_background = 2131296755;
    public static final int notification_main_column = 2131296757;
    public static final int notification_main_column_container = 2131296758;
    public static final int right = 2131296816;
    public static final int right_icon = 2131296819;
    public static final int right_side = 2131296820;
    public static final int start = 2131296914;
    public static final int tag_transition_group = 2131296948;
    public static final int tag_unhandled_key_event_manager = 2131296949;
    public static final int tag_unhandled_key_listeners = 2131296950;
    public static final int text = 2131296952;
    public static final int text2 = 2131296953;
    public static final int time = 2131296970;
    public static final int title = 2131296976;
    public static final int top = 2131296986;

    static {
        // Runs once, when the class initialises, before any read of glide_custom_view_target_tag.
        glide_custom_view_target_tag = 2131296574;
    }
}
