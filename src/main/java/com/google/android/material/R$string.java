/*
 * Maps each name to a fixed int identifier through public static final int fields, with no methods
 * or instance state. Callers read a field and pass the int wherever a string identifier is
 * expected; nothing here looks a value up. Fields given a value where they are declared are
 * compile-time constants, so the Java compiler copies their numbers into calling classes. The
 * blank fields get their numbers only when the static initializer runs during class
 * initialization. Every value in the class is distinct, so each name selects its own entry.
 */
package com.google.android.material;

/**
 * Declared final so it cannot be subclassed; with no declared constructor Java supplies a public
 * no-argument one, but every member is static and needs no instance.
 */
public final class R$string {
    /**
     * Constants assigned at their declaration are inlined at compile time, so changing one here
     * without recompiling the classes that read it leaves those classes using the old number.
     */
    public static final int abc_action_bar_home_description = 2131886097;
    public static final int abc_action_bar_up_description = 2131886098;
    public static final int abc_action_menu_overflow_description = 2131886099;
    public static final int abc_action_mode_done = 2131886100;
    public static final int abc_activity_chooser_view_see_all = 2131886101;
    public static final int abc_activitychooserview_choose_application = 2131886102;
    public static final int abc_capital_off = 2131886103;
    public static final int abc_capital_on = 2131886104;
    public static final int abc_menu_alt_shortcut_label = 2131886105;
    public static final int abc_menu_ctrl_shortcut_label = 2131886106;
    public static final int abc_menu_delete_shortcut_label = 2131886107;
    public static final int abc_menu_enter_shortcut_label = 2131886108;
    public static final int abc_menu_function_shortcut_label = 2131886109;
    public static final int abc_menu_meta_shortcut_label = 2131886110;
    public static final int abc_menu_shift_shortcut_label = 2131886111;
    public static final int abc_menu_space_shortcut_label = 2131886112;
    public static final int abc_menu_sym_shortcut_label = 2131886113;
    public static final int abc_prepend_shortcut_label = 2131886114;
    public static final int abc_search_hint = 2131886115;
    public static final int abc_searchview_description_clear = 2131886116;
    public static final int abc_searchview_description_query = 2131886117;
    public static final int abc_searchview_description_search = 2131886118;
    public static final int abc_searchview_description_submit = 2131886119;
    public static final int abc_searchview_description_voice = 2131886120;
    public static final int abc_shareactionprovider_share_with = 2131886121;
    public static final int abc_shareactionprovider_share_with_application = 2131886122;
    public static final int abc_toolbar_collapse_description = 2131886123;
    /**
     * The identifiers are not contiguous across groups: this one is 2131886146 while the previous
     * field is 2131886123, so code must not derive one identifier by adding an offset to another.
     */
    public static final int appbar_scrolling_view_behavior = 2131886146;
    public static final int bottom_sheet_behavior = 2131886158;
    /**
     * Blank final field with no initializer, so the static block must assign it exactly once. A
     * read from another class goes through the field at run time and first triggers initialization
     * of this class.
     */
    public static final int character_counter_content_description;
    public static final int character_counter_overflowed_content_description;
    public static final int character_counter_pattern;
    public static final int chip_text = 2131886199;
    public static final int clear_text_end_icon_content_description;
    public static final int error_icon_content_description;
    public static final int exposed_dropdown_menu_content_description;
    /**
     * Declaration order is not value order: this field holds 2131886336 and the next holds
     * 2131886335, so nothing should assume the fields ascend as listed.
     */
    public static final int fab_transformation_sheet_behavior = 2131886336;
    public static final int fab_transformation_scrim_behavior = 2131886335;
    public static final int hide_bottom_view_on_scroll_behavior = 2131886352;
    public static final int icon_content_description = 2131886427;
    public static final int item_view_role_description;
    public static final int material_slider_range_end;
    public static final int material_slider_range_start;
    public static final int mtrl_badge_numberless_content_description;
    public static final int mtrl_chip_close_icon_content_description;
    public static final int mtrl_exceed_max_badge_number_content_description;
    public static final int mtrl_exceed_max_badge_number_suffix;
    /**
     * The date picker entries fill the unbroken run 2131886721 through 2131886751, some assigned
     * here and the rest in the static block. For example, mtrl_picker_announce_current_selection
     * takes 2131886723, between the inline values 2131886722 and 2131886724.
     */
    public static final int mtrl_picker_a11y_next_month = 2131886721;
    public static final int mtrl_picker_a11y_prev_month = 2131886722;
    public static final int mtrl_picker_announce_current_selection;
    public static final int mtrl_picker_cancel = 2131886724;
    public static final int mtrl_picker_confirm = 2131886725;
    public static final int mtrl_picker_date_header_selected;
    public static final int mtrl_picker_date_header_title = 2131886727;
    public static final int mtrl_picker_date_header_unselected;
    public static final int mtrl_picker_day_of_week_column_header;
    public static final int mtrl_picker_invalid_format;
    public static final int mtrl_picker_invalid_format_example;
    public static final int mtrl_picker_invalid_format_use;
    public static final int mtrl_picker_invalid_range;
    public static final int mtrl_picker_navigate_to_year_description;
    public static final int mtrl_picker_out_of_range;
    public static final int mtrl_picker_range_header_only_end_selected;
    public static final int mtrl_picker_range_header_only_start_selected;
    public static final int mtrl_picker_range_header_selected;
    public static final int mtrl_picker_range_header_title = 2131886739;
    public static final int mtrl_picker_range_header_unselected;
    public static final int mtrl_picker_save = 2131886741;
    public static final int mtrl_picker_text_input_date_hint = 2131886742;
    public static final int mtrl_picker_text_input_date_range_end_hint = 2131886743;
    public static final int mtrl_picker_text_input_date_range_start_hint = 2131886744;
    public static final int mtrl_picker_text_input_day_abbr;
    public static final int mtrl_picker_text_input_month_abbr;
    public static final int mtrl_picker_text_input_year_abbr;
    public static final int mtrl_picker_toggle_to_calendar_input_mode;
    public static final int mtrl_picker_toggle_to_day_selection;
    public static final int mtrl_picker_toggle_to_text_input_mode;
    public static final int mtrl_picker_toggle_to_year_selection;
    public static final int password_toggle_content_description;
    public static final int path_password_eye = 2131886802;
    public static final int path_password_eye_mask_strike_through = 2131886803;
    public static final int path_password_eye_mask_visible = 2131886804;
    public static final int path_password_strike_through = 2131886805;
    public static final int search_menu_title = 2131887028;
    public static final int status_bar_notification_info_overflow = 2131887102;

    static {
        // These assignments follow no declared order and none reads another field, so reordering
        // them changes nothing. Removing one leaves its blank final unassigned, and the class then
        // fails to compile.
        clear_text_end_icon_content_description = 2131886208;
        character_counter_content_description = 2131886193;
        character_counter_overflowed_content_description = 2131886194;
        character_counter_pattern = 2131886195;
        error_icon_content_description = 2131886278;
        exposed_dropdown_menu_content_description = 2131886334;
        item_view_role_description = 2131886593;
        material_slider_range_end = 2131886663;
        material_slider_range_start = 2131886664;
        mtrl_badge_numberless_content_description = 2131886717;
        mtrl_chip_close_icon_content_description = 2131886718;
        mtrl_exceed_max_badge_number_content_description = 2131886719;
        mtrl_exceed_max_badge_number_suffix = 2131886720;
        mtrl_picker_date_header_selected = 2131886726;
        mtrl_picker_date_header_unselected = 2131886728;
        mtrl_picker_day_of_week_column_header = 2131886729;
        mtrl_picker_invalid_format = 2131886730;
        mtrl_picker_invalid_format_example = 2131886731;
        mtrl_picker_invalid_format_use = 2131886732;
        mtrl_picker_invalid_range = 2131886733;
        mtrl_picker_navigate_to_year_description = 2131886734;
        mtrl_picker_out_of_range = 2131886735;
        mtrl_picker_range_header_only_end_selected = 2131886736;
        mtrl_picker_range_header_only_start_selected = 2131886737;
        mtrl_picker_range_header_selected = 2131886738;
        mtrl_picker_range_header_unselected = 2131886740;
        mtrl_picker_text_input_day_abbr = 2131886745;
        mtrl_picker_text_input_month_abbr = 2131886746;
        mtrl_picker_text_input_year_abbr = 2131886747;
        mtrl_picker_toggle_to_calendar_input_mode = 2131886748;
        mtrl_picker_toggle_to_day_selection = 2131886749;
        mtrl_picker_toggle_to_text_input_mode = 2131886750;
        mtrl_picker_toggle_to_year_selection = 2131886751;
        // Placed near the end, yet its value 2131886723 sits between mtrl_picker_a11y_prev_month
        // and mtrl_picker_cancel, so position in this block says nothing about the number.
        mtrl_picker_announce_current_selection = 2131886723;
        // Final assignment: once the block completes, all 35 blank fields declared above hold
        // their values, and readers in other classes see those numbers.
        password_toggle_content_description = 2131886801;
    }
}
