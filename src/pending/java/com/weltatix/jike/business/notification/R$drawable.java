/*
 * Gives each drawable name in this package a fixed int value as a public static final constant, so
 * other code can refer to an entry by a Java identifier instead of a literal number. The class
 * holds no state beyond these constants and has no methods; callers read the fields through the
 * class name and never create an instance. Every field is a compile-time constant, so Java copies
 * each value into the class files that use it, and a changed value only reaches those callers once
 * they are recompiled. The values are large positive ints that rise down the listing in step with
 * the sorted names, in runs of consecutive numbers broken by jumps between some runs.
 */
package com.weltatix.jike.business.notification;

/**
 * Declared final so no subclass can add to or shadow these fields; with only static members and a
 * private constructor the class works purely as a namespace. Its simple name contains a dollar
 * sign, which Java allows in identifiers, so callers write R$drawable followed by the field name
 * exactly as spelled here, and they reach it like any other top-level class in this package.
 */
public final class R$drawable {
    /**
     * The first and smallest value in the class is 2131230746. From here down to abc_vector_test
     * each name takes the next integer, so 79 names cover 2131230746 through 2131230824, since
     * 2131230824 - 2131230746 + 1 = 79. Each value is far above 65535, so storing one in a short
     * or char would cut it; keep it in an int.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230746;
    /**
     * Each value in this listing is larger than the one above it, so no two names share a value. A
     * switch whose case labels come from this class therefore compiles without a duplicate-label
     * error, and an == test against one constant matches exactly one name. Keep that distinctness
     * if a value is ever edited by hand, or such switches stop compiling.
     */
    public static final int abc_action_bar_item_background_material = 2131230747;
    public static final int abc_btn_borderless_material = 2131230748;
    public static final int abc_btn_check_material = 2131230749;
    public static final int abc_btn_check_material_anim = 2131230750;
    /**
     * The digits at the end of this name and the next are part of the identifier only; the two
     * values differ by one, 2131230751 and 2131230752, and the digits have no arithmetic link to
     * them.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230751;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230752;
    public static final int abc_btn_colored_material = 2131230753;
    public static final int abc_btn_default_mtrl_shape = 2131230754;
    public static final int abc_btn_radio_material = 2131230755;
    public static final int abc_btn_radio_material_anim = 2131230756;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230757;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230758;
    /**
     * Like the names above, this one and the next keep their digit endings as plain text; their
     * values, 2131230759 and 2131230760, follow from position in the sorted run, not from those
     * digits.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230759;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230760;
    public static final int abc_cab_background_internal_bg = 2131230761;
    public static final int abc_cab_background_top_material = 2131230762;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230763;
    public static final int abc_control_background_material = 2131230764;
    public static final int abc_dialog_material_background = 2131230765;
    public static final int abc_edit_text_material = 2131230766;
    public static final int abc_ic_ab_back_material = 2131230767;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230768;
    public static final int abc_ic_clear_material = 2131230769;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230770;
    public static final int abc_ic_go_search_api_material = 2131230771;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230772;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230773;
    public static final int abc_ic_menu_overflow_material = 2131230774;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230775;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230776;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230777;
    public static final int abc_ic_search_api_material = 2131230778;
    public static final int abc_ic_voice_search_api_material = 2131230779;
    public static final int abc_item_background_holo_dark = 2131230780;
    public static final int abc_item_background_holo_light = 2131230781;
    public static final int abc_list_divider_material = 2131230782;
    public static final int abc_list_divider_mtrl_alpha = 2131230783;
    public static final int abc_list_focused_holo = 2131230784;
    public static final int abc_list_longpressed_holo = 2131230785;
    public static final int abc_list_pressed_holo_dark = 2131230786;
    public static final int abc_list_pressed_holo_light = 2131230787;
    /**
     * The _dark and _light pairs in this part of the run differ by exactly one, dark first,
     * because dark sorts before light; for example 2131230788 and 2131230789 here. Code that needs
     * the other variant should name it rather than add or subtract one, since that offset comes
     * only from sort order.
     */
    public static final int abc_list_selector_background_transition_holo_dark = 2131230788;
    public static final int abc_list_selector_background_transition_holo_light = 2131230789;
    public static final int abc_list_selector_disabled_holo_dark = 2131230790;
    public static final int abc_list_selector_disabled_holo_light = 2131230791;
    public static final int abc_list_selector_holo_dark = 2131230792;
    public static final int abc_list_selector_holo_light = 2131230793;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230794;
    public static final int abc_popup_background_mtrl_mult = 2131230795;
    public static final int abc_ratingbar_indicator_material = 2131230796;
    public static final int abc_ratingbar_material = 2131230797;
    public static final int abc_ratingbar_small_material = 2131230798;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230799;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230800;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230801;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230802;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230803;
    public static final int abc_seekbar_thumb_material = 2131230804;
    public static final int abc_seekbar_tick_mark_material = 2131230805;
    public static final int abc_seekbar_track_material = 2131230806;
    public static final int abc_spinner_mtrl_am_alpha = 2131230807;
    public static final int abc_spinner_textfield_background_material = 2131230808;
    public static final int abc_star_black_48dp = 2131230809;
    public static final int abc_star_half_black_48dp = 2131230810;
    public static final int abc_switch_thumb_material = 2131230811;
    public static final int abc_switch_track_mtrl_alpha = 2131230812;
    public static final int abc_tab_indicator_material = 2131230813;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230814;
    public static final int abc_text_cursor_material = 2131230815;
    public static final int abc_text_select_handle_left_mtrl = 2131230816;
    public static final int abc_text_select_handle_middle_mtrl = 2131230817;
    public static final int abc_text_select_handle_right_mtrl = 2131230818;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230819;
    public static final int abc_textfield_default_mtrl_alpha = 2131230820;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230821;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230822;
    public static final int abc_textfield_search_material = 2131230823;
    /**
     * Ends the run that began at the top at 2131230824. The next value in the class is 2131230826,
     * not 2131230825, so no name here takes 2131230825 and adding one to this value does not give
     * app_icon_cat.
     */
    public static final int abc_vector_test = 2131230824;
    /**
     * Sixteen app_icon_ names run without a break from 2131230826 to 2131230841, since 2131230841
     * - 2131230826 + 1 = 16. The values follow the alphabetical order of the text after app_icon_,
     * so mapping a string to one of these needs a table that lists the names; no formula over the
     * text yields the number.
     */
    public static final int app_icon_cat = 2131230826;
    public static final int app_icon_christmascookie = 2131230827;
    public static final int app_icon_firework = 2131230828;
    public static final int app_icon_jellow = 2131230829;
    public static final int app_icon_jikeyellow = 2131230830;
    public static final int app_icon_neon = 2131230831;
    public static final int app_icon_pink = 2131230832;
    public static final int app_icon_rainbow = 2131230833;
    public static final int app_icon_scarf = 2131230834;
    public static final int app_icon_skeuomorphism = 2131230835;
    /**
     * The splash and standard names sit inside the same unbroken run as the other app_icon_ names,
     * 2131230836 through 2131230840, so a range check over app_icon_ values cannot by itself tell
     * these five apart from the rest.
     */
    public static final int app_icon_splash_padding = 2131230836;
    public static final int app_icon_splash_round = 2131230837;
    public static final int app_icon_standard = 2131230838;
    public static final int app_icon_standard_background = 2131230839;
    public static final int app_icon_standard_foreground = 2131230840;
    public static final int app_icon_winter = 2131230841;
    /**
     * This pair takes 2131230848 and 2131230849. The value before them is 2131230841, so the six
     * values 2131230842 through 2131230847 belong to no name in this class.
     */
    public static final int avd_hide_password = 2131230848;
    public static final int avd_show_password = 2131230849;
    /**
     * The digits in this name and the next are only text; the values are 2131230851 and
     * 2131230852, one apart. The numbers before and after them, 2131230850 and 2131230853, are
     * taken by no name here.
     */
    public static final int bg_gradient_ar50 = 2131230851;
    public static final int bg_gradient_ar60 = 2131230852;
    public static final int bg_layout_send = 2131230854;
    public static final int bg_layout_send_enable = 2131230855;
    /**
     * Takes 2131230861 after 2131230855 above, so 2131230856 through 2131230860 have no name. The
     * three btn_check_ and btn_checkbox_ entries that follow continue one step at a time from
     * here.
     */
    public static final int bottom_sheet_modal_bar = 2131230861;
    public static final int btn_check_dark_anim = 2131230862;
    public static final int btn_check_light_anim = 2131230863;
    /**
     * Twenty btn_checkbox_ names cover 2131230864 through 2131230883 with no gap (2131230883 -
     * 2131230864 + 1 = 20). The next value, 2131230884, already belongs to btn_radio_anim, so a
     * range test meant for this prefix alone must bound both ends, for example value >= 2131230864
     * && value <= 2131230883.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230864;
    public static final int btn_checkbox_checked_pressed = 2131230865;
    public static final int btn_checkbox_checked_pressed_dark = 2131230866;
    /**
     * Long transition names like this one are single identifiers; each state name and its matching
     * _dark name sit next to each other, plain first, since the shorter name sorts first, for
     * example 2131230867 then 2131230868.
     */
    public static final int btn_checkbox_checked_pressed_to_unchecked_unpressed_animation = 2131230867;
    public static final int btn_checkbox_checked_pressed_to_unchecked_unpressed_dark_animation = 2131230868;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230869;
    public static final int btn_checkbox_checked_unpressed = 2131230870;
    public static final int btn_checkbox_checked_unpressed_dark = 2131230871;
    public static final int btn_checkbox_checked_unpressed_to_checked_pressed_animation = 2131230872;
    public static final int btn_checkbox_checked_unpressed_to_checked_pressed_dark_animation = 2131230873;
    public static final int btn_checkbox_unchecked_mtrl = 2131230874;
    public static final int btn_checkbox_unchecked_pressed = 2131230875;
    public static final int btn_checkbox_unchecked_pressed_dark = 2131230876;
    public static final int btn_checkbox_unchecked_pressed_to_checked_unpressed_animation = 2131230877;
    public static final int btn_checkbox_unchecked_pressed_to_checked_unpressed_dark_animation = 2131230878;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230879;
    public static final int btn_checkbox_unchecked_unpressed = 2131230880;
    public static final int btn_checkbox_unchecked_unpressed_dark = 2131230881;
    public static final int btn_checkbox_unchecked_unpressed_to_unchecked_pressed_animation = 2131230882;
    public static final int btn_checkbox_unchecked_unpressed_to_unchecked_pressed_dark_animation = 2131230883;
    /**
     * Thirteen btn_radio_ names run from 2131230884 to 2131230896 without a break, 2131230896 -
     * 2131230884 + 1 = 13. The run touches the checkbox run above and circle_image_placeholder
     * below at 2131230897, so prefix ranges meet edge to edge here.
     */
    public static final int btn_radio_anim = 2131230884;
    public static final int btn_radio_checked_pressed = 2131230885;
    public static final int btn_radio_checked_pressed_to_checked_unpressed = 2131230886;
    public static final int btn_radio_checked_unpressed = 2131230887;
    public static final int btn_radio_checked_unpressed_to_checked_pressed_animation = 2131230888;
    public static final int btn_radio_off_mtrl = 2131230889;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230890;
    public static final int btn_radio_on_mtrl = 2131230891;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230892;
    public static final int btn_radio_unchecked_pressed = 2131230893;
    public static final int btn_radio_unchecked_pressed_to_checked_unpressed_animation = 2131230894;
    public static final int btn_radio_unchecked_unpressed = 2131230895;
    public static final int btn_radio_unchecked_unpressed_to_unchecked_pressed_animation = 2131230896;
    public static final int circle_image_placeholder = 2131230897;
    /**
     * Takes 2131230900 after 2131230897 above, leaving 2131230898 and 2131230899 without a name.
     * The _no_icon_background variant is the next integer because it sorts directly after the
     * shorter name.
     */
    public static final int compat_splash_screen = 2131230900;
    public static final int compat_splash_screen_no_icon_background = 2131230901;
    public static final int core_toast_frame = 2131230902;
    /**
     * Five design_ names fill 2131230903 through 2131230907, after core_toast_frame at 2131230902
     * and before diary_circle at 2131230908, so this prefix has no room on either side within
     * consecutive numbering.
     */
    public static final int design_fab_background = 2131230903;
    public static final int design_ic_visibility = 2131230904;
    public static final int design_ic_visibility_off = 2131230905;
    public static final int design_password_eye = 2131230906;
    public static final int design_snackbar_background = 2131230907;
    public static final int diary_circle = 2131230908;
    public static final int grey_circle = 2131230909;
    /**
     * Takes 2131230920 after grey_circle at 2131230909, so the ten values 2131230910 through
     * 2131230919 have no name here. From this line seventeen ic_bar_ names run without a break to
     * 2131230936.
     */
    public static final int ic_bar_navbar_back_t = 2131230920;
    public static final int ic_bar_navbar_hamburger_vip = 2131230921;
    public static final int ic_bar_navbar_my_topic_t = 2131230922;
    public static final int ic_bar_navbar_pip_t = 2131230923;
    public static final int ic_bar_navbar_radio_t = 2131230924;
    public static final int ic_bar_navbar_special_care_t = 2131230925;
    public static final int ic_bar_navbar_stop_live_t = 2131230926;
    /**
     * Each _selected_t name is one below its _unselected_t partner, for example 2131230927 and
     * 2131230928, because selected sorts before unselected. Switching a tab between states should
     * use the two names; relying on the plus one would tie the code to this sort order.
     */
    public static final int ic_bar_tabbar_activity_selected_t = 2131230927;
    public static final int ic_bar_tabbar_activity_unselected_t = 2131230928;
    public static final int ic_bar_tabbar_notification_selected_t = 2131230929;
    public static final int ic_bar_tabbar_notification_unselected_t = 2131230930;
    public static final int ic_bar_tabbar_personal_selected_t = 2131230931;
    public static final int ic_bar_tabbar_personal_unselected_t = 2131230932;
    public static final int ic_bar_tabbar_search_selected_t = 2131230933;
    public static final int ic_bar_tabbar_search_unselected_t = 2131230934;
    public static final int ic_bar_tabbar_town_selected_t = 2131230935;
    public static final int ic_bar_tabbar_town_unselected_t = 2131230936;
    /**
     * Starts the longest unbroken run in the class: 149 ic_basic_ names from 2131230937 to
     * 2131231085, since 2131231085 - 2131230937 + 1 = 149. Tracing it, ic_basic_heart_t is 63 rows
     * below this line and gets 2131230937 + 63 = 2131231000.
     */
    public static final int ic_basic_add_filled_t = 2131230937;
    public static final int ic_basic_add_font_t = 2131230938;
    public static final int ic_basic_add_outline_t = 2131230939;
    public static final int ic_basic_add_t = 2131230940;
    public static final int ic_basic_add_to_list_t = 2131230941;
    public static final int ic_basic_arrow_bubble_t = 2131230942;
    public static final int ic_basic_arrow_down_t = 2131230943;
    public static final int ic_basic_arrow_left_t = 2131230944;
    public static final int ic_basic_arrow_mini_down_t = 2131230945;
    public static final int ic_basic_arrow_mini_left_t = 2131230946;
    public static final int ic_basic_arrow_mini_right_t = 2131230947;
    public static final int ic_basic_arrow_mini_up_t = 2131230948;
    public static final int ic_basic_arrow_right_t = 2131230949;
    public static final int ic_basic_arrow_up_t = 2131230950;
    public static final int ic_basic_at_t = 2131230951;
    public static final int ic_basic_ban_conversation_t = 2131230952;
    public static final int ic_basic_ban_filled_t = 2131230953;
    public static final int ic_basic_ban_outline_t = 2131230954;
    /**
     * The four bell names take 2131230955 through 2131230958 in the order off_filled, off_outline,
     * on_filled, on_outline, because off sorts before on and filled before outline; the value
     * order reflects spelling, not any on or off meaning.
     */
    public static final int ic_basic_bell_off_filled_t = 2131230955;
    public static final int ic_basic_bell_off_outline_t = 2131230956;
    public static final int ic_basic_bell_on_filled_t = 2131230957;
    public static final int ic_basic_bell_on_outline_t = 2131230958;
    public static final int ic_basic_block_t = 2131230959;
    public static final int ic_basic_bubble_t = 2131230960;
    public static final int ic_basic_calendar_t = 2131230961;
    public static final int ic_basic_camera_mini_t = 2131230962;
    public static final int ic_basic_camera_t = 2131230963;
    public static final int ic_basic_caret_down_t = 2131230964;
    public static final int ic_basic_caret_left_t = 2131230965;
    public static final int ic_basic_caret_right_t = 2131230966;
    public static final int ic_basic_caret_up_t = 2131230967;
    public static final int ic_basic_checkmark_filled_t = 2131230968;
    public static final int ic_basic_checkmark_outline_t = 2131230969;
    public static final int ic_basic_checkmark_t = 2131230970;
    public static final int ic_basic_choosevideo_t = 2131230971;
    public static final int ic_basic_close_filled_t = 2131230972;
    public static final int ic_basic_close_mini_t = 2131230973;
    public static final int ic_basic_close_outline_t = 2131230974;
    public static final int ic_basic_close_t = 2131230975;
    public static final int ic_basic_coin_t = 2131230976;
    public static final int ic_basic_collect_filled_t = 2131230977;
    public static final int ic_basic_collect_outline_t = 2131230978;
    public static final int ic_basic_copy_t = 2131230979;
    public static final int ic_basic_delete_filled_t = 2131230980;
    public static final int ic_basic_delete_outline_t = 2131230981;
    public static final int ic_basic_dot_t = 2131230982;
    public static final int ic_basic_double_arrow_t = 2131230983;
    public static final int ic_basic_download_t = 2131230984;
    public static final int ic_basic_edit_t = 2131230985;
    public static final int ic_basic_exit_t = 2131230986;
    /**
     * Here the filled variant is one below the outline variant, 2131230987 and 2131230988, and the
     * eyeclose pair follows at 2131230989 and 2131230990 because eye_ sorts before eyeclose_ at
     * the underscore.
     */
    public static final int ic_basic_eye_filled_t = 2131230987;
    public static final int ic_basic_eye_outline_t = 2131230988;
    public static final int ic_basic_eyeclose_filled_t = 2131230989;
    public static final int ic_basic_eyeclose_outline_t = 2131230990;
    public static final int ic_basic_feedback_t = 2131230991;
    public static final int ic_basic_female_t = 2131230992;
    public static final int ic_basic_gallery_t = 2131230993;
    public static final int ic_basic_gift_t = 2131230994;
    public static final int ic_basic_globe_t = 2131230995;
    public static final int ic_basic_half_circle_t = 2131230996;
    public static final int ic_basic_hamburger_t = 2131230997;
    public static final int ic_basic_handpick_t = 2131230998;
    public static final int ic_basic_hashtag_outline_t = 2131230999;
    public static final int ic_basic_heart_t = 2131231000;
    public static final int ic_basic_image_t = 2131231001;
    public static final int ic_basic_images_t = 2131231002;
    public static final int ic_basic_info_filled_t = 2131231003;
    public static final int ic_basic_info_outline_t = 2131231004;
    public static final int ic_basic_jikeyellow_t = 2131231005;
    public static final int ic_basic_like_t = 2131231006;
    public static final int ic_basic_link_t = 2131231007;
    public static final int ic_basic_list_t = 2131231008;
    public static final int ic_basic_live_photo_t = 2131231009;
    public static final int ic_basic_location_filled_t = 2131231010;
    public static final int ic_basic_location_outline_t = 2131231011;
    public static final int ic_basic_lock_mini_t = 2131231012;
    public static final int ic_basic_lock_t = 2131231013;
    public static final int ic_basic_mail_filled_t = 2131231014;
    public static final int ic_basic_mail_outline_t = 2131231015;
    public static final int ic_basic_male_t = 2131231016;
    public static final int ic_basic_more_t = 2131231017;
    public static final int ic_basic_music_t = 2131231018;
    public static final int ic_basic_question_filled_t = 2131231019;
    public static final int ic_basic_question_outline_t = 2131231020;
    public static final int ic_basic_refresh_t = 2131231021;
    public static final int ic_basic_repost_t = 2131231022;
    public static final int ic_basic_resend_mini_t = 2131231023;
    public static final int ic_basic_resend_t = 2131231024;
    public static final int ic_basic_respect_t = 2131231025;
    public static final int ic_basic_safari_t = 2131231026;
    public static final int ic_basic_scan_t = 2131231027;
    public static final int ic_basic_search_filled_t = 2131231028;
    public static final int ic_basic_search_outline_t = 2131231029;
    public static final int ic_basic_setting_t = 2131231030;
    public static final int ic_basic_share_t = 2131231031;
    public static final int ic_basic_sink_t = 2131231032;
    public static final int ic_basic_smile_face_filled_t = 2131231033;
    public static final int ic_basic_sort_t = 2131231034;
    public static final int ic_basic_stars_filled_t = 2131231035;
    public static final int ic_basic_stars_outline_t = 2131231036;
    public static final int ic_basic_stick_stick_t = 2131231037;
    public static final int ic_basic_stick_unstick_t = 2131231038;
    public static final int ic_basic_stop_live_t = 2131231039;
    public static final int ic_basic_story_t = 2131231040;
    public static final int ic_basic_swtich_t = 2131231041;
    public static final int ic_basic_text_filled_t = 2131231042;
    public static final int ic_basic_text_outlined_t = 2131231043;
    public static final int ic_basic_town_filled_t = 2131231044;
    public static final int ic_basic_town_outline_t = 2131231045;
    public static final int ic_basic_uncollect_outline_t = 2131231046;
    public static final int ic_basic_unhandpick_t = 2131231047;
    public static final int ic_basic_unlive_photo_t = 2131231048;
    public static final int ic_basic_unlock_t = 2131231049;
    public static final int ic_basic_unsink_t = 2131231050;
    public static final int ic_basic_user_check_filled_t = 2131231051;
    public static final int ic_basic_user_check_outline_t = 2131231052;
    public static final int ic_basic_user_filled_t = 2131231053;
    public static final int ic_basic_user_info_outline_t = 2131231054;
    public static final int ic_basic_user_outline_t = 2131231055;
    public static final int ic_basic_user_plus_t = 2131231056;
    public static final int ic_basic_users_filled_t = 2131231057;
    public static final int ic_basic_users_outline_t = 2131231058;
    public static final int ic_basic_video_t = 2131231059;
    public static final int ic_basic_wallet_t = 2131231060;
    public static final int ic_basic_warn2_filled_t = 2131231061;
    public static final int ic_basic_warn2_outline_t = 2131231062;
    public static final int ic_basic_warn_filled_t = 2131231063;
    public static final int ic_basic_warn_outline_t = 2131231064;
    /**
     * These 21 withcolor names, 2131231065 through 2131231085, have no _t ending unlike most names
     * above, yet they continue the same unbroken run, so the ending cannot be used to split the
     * run by value.
     */
    public static final int ic_basic_withcolor_alipay = 2131231065;
    public static final int ic_basic_withcolor_arrow_bubble = 2131231066;
    public static final int ic_basic_withcolor_eth = 2131231067;
    public static final int ic_basic_withcolor_filter_heart = 2131231068;
    public static final int ic_basic_withcolor_jikeyellow = 2131231069;
    public static final int ic_basic_withcolor_jikeyellow_jikeyellowbg = 2131231070;
    public static final int ic_basic_withcolor_popular_hashtag = 2131231071;
    public static final int ic_basic_withcolor_post = 2131231072;
    public static final int ic_basic_withcolor_share_card = 2131231073;
    public static final int ic_basic_withcolor_socialmedia_qq = 2131231074;
    public static final int ic_basic_withcolor_socialmedia_wechat = 2131231075;
    public static final int ic_basic_withcolor_socialmedia_wechat_time_line = 2131231076;
    public static final int ic_basic_withcolor_socialmedia_weibo = 2131231077;
    public static final int ic_basic_withcolor_topic_icon_blue = 2131231078;
    public static final int ic_basic_withcolor_topic_icon_gray = 2131231079;
    public static final int ic_basic_withcolor_topic_icon_white = 2131231080;
    public static final int ic_basic_withcolor_verified = 2131231081;
    public static final int ic_basic_withcolor_verified_verified_dev = 2131231082;
    public static final int ic_basic_withcolor_verified_verified_yellow = 2131231083;
    public static final int ic_basic_withcolor_watermark = 2131231084;
    public static final int ic_basic_withcolor_wechat = 2131231085;
    /**
     * Takes 2131231088 after 2131231085, so 2131231086 and 2131231087 have no name in this class.
     */
    public static final int ic_clock_black_24dp = 2131231088;
    /**
     * Eight ic_common_ names span nine values: 2131231094, then 2131231096 through 2131231102. No
     * name here takes 2131231095, so stepping by one from ic_common_arrow_down reaches no constant
     * at all.
     */
    public static final int ic_common_arrow_down = 2131231094;
    public static final int ic_common_arrow_left = 2131231096;
    public static final int ic_common_arrow_right = 2131231097;
    public static final int ic_common_checkmark_blue = 2131231098;
    public static final int ic_common_close_black_rounded = 2131231099;
    public static final int ic_common_close_gray = 2131231100;
    public static final int ic_common_close_white_rounded = 2131231101;
    public static final int ic_common_download = 2131231102;
    /**
     * Seven names run 2131231107 through 2131231113 without a break; the value before is
     * 2131231102, leaving 2131231103 through 2131231106 without a name.
     */
    public static final int ic_contentoperation_check_conversation_t = 2131231107;
    public static final int ic_contentoperation_copy_text_t = 2131231108;
    public static final int ic_contentoperation_fold_t = 2131231109;
    public static final int ic_contentoperation_original_message_t = 2131231110;
    public static final int ic_contentoperation_select_all_t = 2131231111;
    public static final int ic_contentoperation_unfold_t = 2131231112;
    public static final int ic_contentoperation_web_search_t = 2131231113;
    public static final int ic_feedback_sendpic = 2131231117;
    /**
     * Twenty-seven ic_homepage_ names run from 2131231119 to 2131231145 with no gap. In each pair
     * the _connected name is one below its _unconnected partner, for example 2131231119 and
     * 2131231120, because connected sorts before unconnected.
     */
    public static final int ic_homepage_connect_mobile_connected = 2131231119;
    public static final int ic_homepage_connect_mobile_unconnected = 2131231120;
    public static final int ic_homepage_connect_qq_connected = 2131231121;
    public static final int ic_homepage_connect_qq_unconnected = 2131231122;
    public static final int ic_homepage_connect_wechat_connected = 2131231123;
    public static final int ic_homepage_connect_wechat_unconnected = 2131231124;
    public static final int ic_homepage_connect_weibo_connected = 2131231125;
    public static final int ic_homepage_connect_weibo_unconnected = 2131231126;
    public static final int ic_homepage_delete = 2131231127;
    public static final int ic_homepage_more_browsing_history = 2131231128;
    public static final int ic_homepage_more_flutter = 2131231129;
    public static final int ic_homepage_more_jalmerex = 2131231130;
    public static final int ic_homepage_more_lab = 2131231131;
    public static final int ic_homepage_more_log_out = 2131231132;
    public static final int ic_homepage_more_my_collection = 2131231133;
    public static final int ic_homepage_more_share_jike = 2131231134;
    public static final int ic_homepage_more_support_center = 2131231135;
    public static final int ic_homepage_more_systemsetting = 2131231136;
    public static final int ic_homepage_more_teenagermode = 2131231137;
    public static final int ic_homepage_more_wallet = 2131231138;
    public static final int ic_homepage_profile_badge = 2131231139;
    public static final int ic_homepage_profile_basic_information = 2131231140;
    public static final int ic_homepage_profile_career = 2131231141;
    public static final int ic_homepage_profile_education = 2131231142;
    public static final int ic_homepage_profile_self_description = 2131231143;
    public static final int ic_homepage_topic_manager = 2131231144;
    public static final int ic_homepage_topic_talent = 2131231145;
    public static final int ic_jike_live_calendar = 2131231148;
    /**
     * Fifteen names follow here without a break, 2131231149 through 2131231163, directly after
     * 2131231148 on the line above; 2131231164 is skipped before the next name at 2131231165.
     */
    public static final int ic_jikelive_eye = 2131231149;
    public static final int ic_jikelive_feedback = 2131231150;
    public static final int ic_jikelive_gradient_logo = 2131231151;
    public static final int ic_jikelive_jikelive_logo = 2131231152;
    public static final int ic_jikelive_jikelive_on_live = 2131231153;
    public static final int ic_jikelive_new = 2131231154;
    public static final int ic_jikelive_pause = 2131231155;
    public static final int ic_jikelive_phone_front = 2131231156;
    public static final int ic_jikelive_repost = 2131231157;
    public static final int ic_jikelive_set_backward = 2131231158;
    public static final int ic_jikelive_share_card = 2131231159;
    public static final int ic_jikelive_shining = 2131231160;
    public static final int ic_jikelive_shrink = 2131231161;
    public static final int ic_jikelive_trailer = 2131231162;
    public static final int ic_jikelive_trailer_t = 2131231163;
    public static final int ic_jikeyellowletterbox_paperplane_t = 2131231165;
    public static final int ic_jikeyellowletterbox_quillpen = 2131231166;
    public static final int ic_jikeyellowletterbox_quillpen_quillpen_inactive = 2131231167;
    public static final int ic_jikeyellowletterbox_stamp_nodate_t = 2131231168;
    public static final int ic_keyboard_black_24dp = 2131231169;
    /**
     * The ic_login_ names do not form one run: two values at 2131231181 and 2131231182, then a
     * jump to 2131231192 at ic_login_hidden_password, leaving the nine values 2131231183 through
     * 2131231191 without a name. A second break follows at 2131231197, between
     * ic_login_show_password and the next name.
     */
    public static final int ic_login_apple = 2131231181;
    public static final int ic_login_apple_filled = 2131231182;
    public static final int ic_login_hidden_password = 2131231192;
    public static final int ic_login_phone = 2131231193;
    public static final int ic_login_phone_filled = 2131231194;
    public static final int ic_login_qq = 2131231195;
    public static final int ic_login_show_password = 2131231196;
    public static final int ic_login_wechat_white = 2131231198;
    public static final int ic_login_weibo = 2131231199;
    /**
     * Three ic_m3_chip_ names take 2131231200 through 2131231202, and ic_media_landscape_t follows
     * at 2131231203, so this short prefix sits edge to edge with the next one.
     */
    public static final int ic_m3_chip_check = 2131231200;
    public static final int ic_m3_chip_checked_circle = 2131231201;
    public static final int ic_m3_chip_close = 2131231202;
    /**
     * Sixteen ic_media_ names run from 2131231203 to 2131231218 with no gap; the pause, play, skip
     * and volume names each come as filled then outline, one apart, for example 2131231207 and
     * 2131231208.
     */
    public static final int ic_media_landscape_t = 2131231203;
    public static final int ic_media_logo_dotmusic_t = 2131231204;
    public static final int ic_media_logo_jike_t = 2131231205;
    public static final int ic_media_logo_moo_t = 2131231206;
    public static final int ic_media_pause_filled_t = 2131231207;
    public static final int ic_media_pause_outline_t = 2131231208;
    public static final int ic_media_play_filled_t = 2131231209;
    public static final int ic_media_play_outline_t = 2131231210;
    public static final int ic_media_skip_back_filled_t = 2131231211;
    public static final int ic_media_skip_back_outline_t = 2131231212;
    public static final int ic_media_skip_forward_filled_t = 2131231213;
    public static final int ic_media_skip_forward_outline_t = 2131231214;
    public static final int ic_media_volume_off_filled_t = 2131231215;
    public static final int ic_media_volume_off_outline_t = 2131231216;
    public static final int ic_media_volume_on_filled_t = 2131231217;
    public static final int ic_media_volume_on_outline_t = 2131231218;
    /**
     * Four values 2131231222 through 2131231225; the _shining name sits between _selected and
     * _unselected because it extends the shorter name, so its value is not at either end.
     */
    public static final int ic_messages_hide = 2131231222;
    public static final int ic_messages_like_selected = 2131231223;
    public static final int ic_messages_like_selected_shining = 2131231224;
    public static final int ic_messages_like_unselected = 2131231225;
    public static final int ic_more_horiz_white_24dp = 2131231228;
    public static final int ic_mtrl_checked_circle = 2131231229;
    public static final int ic_mtrl_chip_checked_black = 2131231230;
    public static final int ic_mtrl_chip_checked_circle = 2131231231;
    public static final int ic_mtrl_chip_close_circle = 2131231232;
    public static final int ic_navbar_back = 2131231233;
    public static final int ic_navbar_close = 2131231234;
    public static final int ic_navbar_query = 2131231236;
    /**
     * These two names are three apart, 2131231257 and 2131231260, and the next name, at
     * 2131231261, starts a four-name run ending at 2131231264, so even neighbouring lines can
     * differ by more than one.
     */
    public static final int ic_personaltab_activity_choose_video = 2131231257;
    public static final int ic_personaltab_activity_take_photo = 2131231260;
    public static final int ic_post_commentlimt_limit_following = 2131231261;
    public static final int ic_post_commentlimt_limt_vip = 2131231262;
    public static final int ic_post_commentlimt_with_limit = 2131231263;
    public static final int ic_post_commentlimt_without_limit = 2131231264;
    /**
     * Takes 2131231278 on its own; the values before and after are 2131231264 and 2131231299,
     * leaving thirteen values below it and twenty above it without a name.
     */
    public static final int ic_share_old_sharingcard_logo_bottom = 2131231278;
    /**
     * Five ic_wallet_ names run from 2131231299 to 2131231303, and icon_background at 2131231304
     * continues the same run.
     */
    public static final int ic_wallet_bill = 2131231299;
    public static final int ic_wallet_my_wallet = 2131231300;
    public static final int ic_wallet_recharge_record = 2131231301;
    public static final int ic_wallet_reward_record = 2131231302;
    public static final int ic_wallet_withdraw_record = 2131231303;
    public static final int icon_background = 2131231304;
    /**
     * Starts the illustration_ names: 127 names from here to illustration_worldcup_soccer, spread
     * over 156 values from 2131231311 to 2131231466, since 2131231466 - 2131231311 + 1 = 156. The
     * run has breaks, so counting rows from this line gives a value only up to the first break at
     * 2131231356.
     */
    public static final int illustration_general_animation_animation_sprite = 2131231311;
    public static final int illustration_general_animation_tag_delete_animation_sprite = 2131231312;
    public static final int illustration_general_dialog_allow_location = 2131231313;
    public static final int illustration_general_dialog_allow_notification = 2131231314;
    public static final int illustration_general_dialog_change_username = 2131231315;
    public static final int illustration_general_dialog_comment_fold_comment = 2131231316;
    public static final int illustration_general_dialog_connect_phonenumber = 2131231317;
    public static final int illustration_general_dialog_live_photo = 2131231318;
    public static final int illustration_general_dialog_teenager_mode = 2131231319;
    public static final int illustration_general_dialog_upgrade_app_header = 2131231320;
    public static final int illustration_general_dialog_weibo_login_header = 2131231321;
    /**
     * The double underscore is part of this identifier and the next; callers must type both
     * underscores, since Java resolves fields by exact name. Because an underscore sorts before a
     * letter, these two names come before the gesture_story_ names that follow.
     */
    public static final int illustration_general_instruction_gesture__video_player_horizontal_scroll = 2131231322;
    public static final int illustration_general_instruction_gesture__video_player_vertical_scroll = 2131231323;
    public static final int illustration_general_instruction_gesture_story_scroll_down = 2131231324;
    public static final int illustration_general_instruction_gesture_story_scroll_up = 2131231325;
    public static final int illustration_general_placeholder_404 = 2131231326;
    public static final int illustration_general_placeholder_anonymous_topic_creator = 2131231327;
    public static final int illustration_general_placeholder_default_avatar = 2131231328;
    public static final int illustration_general_placeholder_do_not_submit_to_topic = 2131231329;
    public static final int illustration_general_placeholder_link = 2131231330;
    public static final int illustration_general_placeholder_load_failure = 2131231331;
    public static final int illustration_general_placeholder_load_failure_normal_size = 2131231332;
    public static final int illustration_general_placeholder_location_services = 2131231333;
    public static final int illustration_general_placeholder_network_error = 2131231334;
    public static final int illustration_general_placeholder_no_favourite_message = 2131231335;
    public static final int illustration_general_placeholder_no_follower = 2131231336;
    public static final int illustration_general_placeholder_no_keyword = 2131231337;
    public static final int illustration_general_placeholder_no_notification = 2131231338;
    public static final int illustration_general_placeholder_no_only_view = 2131231339;
    public static final int illustration_general_placeholder_no_search_result = 2131231340;
    public static final int illustration_general_placeholder_privacy_protection = 2131231341;
    public static final int illustration_general_placeholder_resolve_link = 2131231342;
    public static final int illustration_general_placeholder_save_data_image = 2131231343;
    public static final int illustration_general_placeholder_story_picture = 2131231344;
    public static final int illustration_general_placeholder_subscribed_topics_locked = 2131231345;
    public static final int illustration_general_placeholder_system_messages = 2131231346;
    public static final int illustration_general_post = 2131231347;
    public static final int illustration_general_showcase_activity_suggest_find_friends_arrow = 2131231348;
    public static final int illustration_general_showcase_appicon_personal_card = 2131231349;
    public static final int illustration_general_showcase_created_in_shanghai = 2131231350;
    public static final int illustration_general_showcase_guoguo = 2131231351;
    public static final int illustration_general_showcase_thx_for_share = 2131231352;
    public static final int illustration_general_warming_web_leave_jike = 2131231353;
    public static final int illustration_general_warming_web_network_error = 2131231354;
    public static final int illustration_general_warming_web_no_access = 2131231355;
    /**
     * Takes 2131231357 after 2131231355 above, the first break in the illustration_ run;
     * 2131231356 belongs to no name.
     */
    public static final int illustration_homepage_dialog_home_page_open_address_book = 2131231357;
    public static final int illustration_homepage_dialog_homepage_unlock_guoguo = 2131231358;
    public static final int illustration_homepage_dialog_personal_page_dairy_leave_edit = 2131231359;
    public static final int illustration_homepage_dialog_personal_page_meet_friends = 2131231360;
    public static final int illustration_homepage_dialog_personal_page_meet_school_topic = 2131231361;
    public static final int illustration_homepage_dialog_personal_page_unlock_radio = 2131231362;
    public static final int illustration_homepage_dialog_personal_page_unlock_track = 2131231363;
    public static final int illustration_homepage_dialog_personal_page_update_to_dairy = 2131231364;
    public static final int illustration_homepage_placeholder_banned_user = 2131231365;
    public static final int illustration_homepage_placeholder_detail_of_medal_none = 2131231366;
    public static final int illustration_homepage_placeholder_detail_profile = 2131231367;
    public static final int illustration_homepage_placeholder_following_tab_adjust_feed = 2131231368;
    public static final int illustration_homepage_placeholder_no_activity = 2131231369;
    public static final int illustration_homepage_placeholder_paper_plane = 2131231370;
    public static final int illustration_homepage_sheet_username_logo = 2131231371;
    public static final int illustration_homepage_showcase_edit_avator_preview_feed = 2131231372;
    public static final int illustration_homepage_showcase_edit_avator_preview_home_page = 2131231373;
    public static final int illustration_homepage_showcase_home_page_not_login = 2131231374;
    public static final int illustration_homepage_showcase_personal_page_edit_example1 = 2131231375;
    public static final int illustration_homepage_showcase_personal_page_edit_example2 = 2131231376;
    public static final int illustration_homepage_showcase_personal_page_edit_example3 = 2131231377;
    public static final int illustration_homepagecard_footprint_illustration_footprint_lightspot = 2131231378;
    public static final int illustration_homepagecard_footprint_illustration_footprint_mask = 2131231379;
    public static final int illustration_homepagecard_showcase_personal_page_card_lock = 2131231380;
    public static final int illustration_homepagecard_showcase_personal_page_card_music = 2131231381;
    public static final int illustration_homepagecard_showcase_personal_page_card_school = 2131231382;
    public static final int illustration_homepagecard_showcase_personal_page_card_topic = 2131231383;
    public static final int illustration_invitation_dialog_invitation_invite_friend = 2131231384;
    public static final int illustration_invitation_showcase_invitation_wechat = 2131231385;
    public static final int illustration_invitation_showcase_invitation_weibo = 2131231386;
    public static final int illustration_jikelab_showcase_jikelab_desktop_friend = 2131231387;
    public static final int illustration_jikelab_showcase_jikelab_finished = 2131231388;
    public static final int illustration_jikelab_showcase_jikelab_jikeradio = 2131231389;
    public static final int illustration_jikelive_showcase_live_cardshare_circles = 2131231390;
    public static final int illustration_jikelive_showcase_live_cardshare_shadows = 2131231391;
    public static final int illustration_jikelive_showcase_live_default_cover = 2131231392;
    public static final int illustration_jikelive_showcase_none_chatting_records = 2131231393;
    public static final int illustration_jikeradio_showcase_jikeradio_pointer = 2131231395;
    public static final int illustration_jiketown_map = 2131231396;
    public static final int illustration_jiketown_placeholder_no_activity = 2131231397;
    public static final int illustration_jiketown_placeholder_no_profile = 2131231398;
    public static final int illustration_jiketown_placeholder_trumpet = 2131231399;
    public static final int illustration_jikewallet_showcase_wallet_empty = 2131231400;
    public static final int illustration_jikewallet_showcase_wallet_full = 2131231401;
    public static final int illustration_jikeyellowletterbox_jikeyellowgradientstripe = 2131231402;
    public static final int illustration_jikeyellowletterbox_letterbox_illustration_1 = 2131231403;
    /**
     * Jumps to 2131231407 from 2131231403, so 2131231404 through 2131231406 have no name; an
     * offset counted from the top of the illustration_ names is off by four from here on.
     */
    public static final int illustration_login_dialog_suggest_login = 2131231407;
    public static final int illustration_login_showcase_login_linklocal = 2131231408;
    public static final int illustration_login_showcase_login_logo = 2131231409;
    public static final int illustration_login_showcase_login_sheet_guoguo = 2131231410;
    /**
     * Takes 2131231421 after 2131231410, leaving the ten values 2131231411 through 2131231420
     * without a name.
     */
    public static final int illustration_personalcard_showcase_personal_card_dot = 2131231421;
    public static final int illustration_personalcard_showcase_personal_card_dot_vip = 2131231422;
    public static final int illustration_personalcard_showcase_personal_card_vip_riband = 2131231423;
    public static final int illustration_respect_dialog_respect_introduction = 2131231424;
    public static final int illustration_respect_showcase_respect_ball = 2131231425;
    public static final int illustration_setting_illustration_setting_showcase = 2131231426;
    public static final int illustration_setting_showcase_teenagermode_off = 2131231428;
    public static final int illustration_setting_showcase_teenagermode_on = 2131231429;
    /**
     * These three names take 2131231431, 2131231432 and 2131231433 in the order one, three, two,
     * because the words sort as text. The order of the values therefore does not match the numbers
     * the words spell, so a sequence of steps must be listed by name, not by value.
     */
    public static final int illustration_story_instruction_stroy_introduction_one = 2131231431;
    public static final int illustration_story_instruction_stroy_introduction_three = 2131231432;
    public static final int illustration_story_instruction_stroy_introduction_two = 2131231433;
    public static final int illustration_story_showcase_diary_circle = 2131231434;
    public static final int illustration_story_showcase_grey_circle = 2131231435;
    public static final int illustration_story_showcase_hamburger_vip = 2131231436;
    public static final int illustration_story_showcase_story_download = 2131231437;
    public static final int illustration_story_showcase_stroy_thumb_up = 2131231438;
    public static final int illustration_story_showcase_stroy_thumb_up_shining = 2131231439;
    public static final int illustration_story_showcase_video_circle = 2131231440;
    /**
     * Ten names run from 2131231451 to 2131231460 after 2131231440 above, leaving 2131231441
     * through 2131231450 without a name.
     */
    public static final int illustration_topic_showcase_activity_topic_tutorial = 2131231451;
    public static final int illustration_topic_showcase_share_hashtag = 2131231452;
    public static final int illustration_topic_showcase_sharelink_hashtag = 2131231453;
    public static final int illustration_topic_showcase_topicdetail_nocover = 2131231454;
    public static final int illustration_topic_topicsharecard_placeholder_topic_share_card_no_follower = 2131231455;
    public static final int illustration_topic_topicsharecard_showcase_topic_share_card_background = 2131231456;
    public static final int illustration_topic_topicsharecard_showcase_topic_share_card_fingerprint = 2131231457;
    public static final int illustration_topic_topicsharecard_showcase_topic_share_card_jike_logo = 2131231458;
    public static final int illustration_topic_topicsharecard_showcase_topic_share_card_ticket_background = 2131231459;
    public static final int illustration_topic_topicsharecard_showcase_topic_share_card_ticket_normal_background = 2131231460;
    public static final int illustration_wallet_bg_wallet = 2131231463;
    public static final int illustration_wallet_placeholder_no_bill = 2131231464;
    public static final int illustration_worldcup_hand_2 = 2131231465;
    public static final int illustration_worldcup_soccer = 2131231466;
    /**
     * Eight m3_ names fill 2131231469 through 2131231476 with no gap. The next name,
     * material_cursor_drawable, is at 2131231497, leaving twenty values without a name.
     */
    public static final int m3_appbar_background = 2131231469;
    public static final int m3_popupmenu_background_overlay = 2131231470;
    public static final int m3_radiobutton_ripple = 2131231471;
    public static final int m3_selection_control_ripple = 2131231472;
    public static final int m3_tabs_background = 2131231473;
    public static final int m3_tabs_line_indicator = 2131231474;
    public static final int m3_tabs_rounded_line_indicator = 2131231475;
    public static final int m3_tabs_transparent_background = 2131231476;
    public static final int material_cursor_drawable = 2131231497;
    public static final int material_ic_calendar_black_24dp = 2131231498;
    public static final int material_ic_clear_black_24dp = 2131231499;
    public static final int material_ic_edit_black_24dp = 2131231500;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231501;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231502;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231503;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231504;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231505;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231506;
    /**
     * Ten mtrl_ names run from 2131231509 to 2131231518, and navigation_empty_icon continues the
     * run at 2131231519.
     */
    public static final int mtrl_dialog_background = 2131231509;
    public static final int mtrl_dropdown_arrow = 2131231510;
    public static final int mtrl_ic_arrow_drop_down = 2131231511;
    public static final int mtrl_ic_arrow_drop_up = 2131231512;
    public static final int mtrl_ic_cancel = 2131231513;
    public static final int mtrl_ic_error = 2131231514;
    public static final int mtrl_navigation_bar_item_background = 2131231515;
    public static final int mtrl_popupmenu_background = 2131231516;
    public static final int mtrl_popupmenu_background_overlay = 2131231517;
    public static final int mtrl_tabs_default_indicator = 2131231518;
    public static final int navigation_empty_icon = 2131231519;
    /**
     * Twelve notification_ names run from 2131231521 to 2131231532, and
     * notify_panel_notification_icon_bg continues at 2131231533; the sort puts notification_
     * before notify_ because the letters differ at the fifth character.
     */
    public static final int notification_action_background = 2131231521;
    public static final int notification_bg = 2131231522;
    public static final int notification_bg_low = 2131231523;
    public static final int notification_bg_low_normal = 2131231524;
    public static final int notification_bg_low_pressed = 2131231525;
    public static final int notification_bg_more_users = 2131231526;
    public static final int notification_bg_normal = 2131231527;
    public static final int notification_bg_normal_pressed = 2131231528;
    public static final int notification_icon_background = 2131231529;
    public static final int notification_template_icon_bg = 2131231530;
    public static final int notification_template_icon_low_bg = 2131231531;
    public static final int notification_tile_bg = 2131231532;
    public static final int notify_panel_notification_icon_bg = 2131231533;
    public static final int placeholder_default_avatar = 2131231535;
    public static final int placeholder_load_failure = 2131231537;
    public static final int placeholder_load_failure_normal = 2131231538;
    /**
     * Six names run from 2131231556 to 2131231561. The radius digits sort as text, so radius_10
     * comes before radius_2 and takes the smallest value; a value here cannot be read as growing
     * with the radius number.
     */
    public static final int round_rect_radius_10_img_placeholder = 2131231556;
    public static final int round_rect_radius_2_img_placeholder = 2131231557;
    public static final int round_rect_radius_4_img_placeholder = 2131231558;
    public static final int round_rect_radius_5_img_placeholder = 2131231559;
    public static final int round_rect_radius_6_img_placeholder = 2131231560;
    public static final int round_rect_top_radius_16_img_placeholder = 2131231561;
    public static final int shadow_bottom_bar = 2131231564;
    public static final int shadow_transparent_black_alpha_50 = 2131231566;
    /**
     * Takes 2131231582 after 2131231566, leaving fifteen values without a name;
     * test_level_drawable follows at 2131231583.
     */
    public static final int test_custom_background = 2131231582;
    public static final int test_level_drawable = 2131231583;
    public static final int tooltip_frame_dark = 2131231585;
    public static final int tooltip_frame_light = 2131231586;
    /**
     * The largest value in the class. The span from 2131230746 to 2131231606 holds 861 integers
     * but only 617 names, so 244 values in it have no name; a loop over the span or an array sized
     * by it must allow for those holes. Even this value is 16252041 below Integer.MAX_VALUE, so it
     * fits in an int.
     */
    public static final int video_circle = 2131231606;

    /**
     * Private, so only this class could create an instance, and nothing in it does. Without this
     * line Java would supply a public no-argument constructor, letting callers make pointless
     * instances of a class that has only static fields.
     */
    private R$drawable() {
    }
}
