/*
 * Gives fixed int values to names: each field is a public static final int constant expression
 * that other code reads by name, and nothing in the class computes, changes or looks up a value at
 * run time. The 539 constants are listed in ascending character order of their names, and their
 * values rise strictly from each entry to the next, from 2131230746 to 2131231586, so every value
 * is distinct. The values are not contiguous: that span covers 841 integers but only 539 are used,
 * so no value can be found from a neighbour by adding or subtracting. Because the fields are
 * constant expressions, javac copies each value into every class that reads it, so a changed value
 * reaches callers only after they are recompiled.
 */
package com.weltatix.glide;

/**
 * Declared final and given only a private constructor, so it can be neither subclassed nor
 * instantiated from outside, and its whole surface is static fields read as R$drawable.name. Each
 * field is a constant expression, so it can serve as a switch case label. Because all 539 values
 * differ, no two labels taken from this class can collide in one switch.
 */
public final class R$drawable {
    /**
     * Lowest value in the class, 2131230746; every later field holds a larger number, so sorting
     * the constants by value gives the same order as this listing. The highest value, 2131231586,
     * is 16252061 below Integer.MAX_VALUE, so adding a small offset to any of these values cannot
     * overflow an int.
     */
    public final static int abc_ab_share_pack_mtrl_alpha = 2131230746;
    public final static int abc_action_bar_item_background_material = 2131230747;
    public final static int abc_btn_borderless_material = 2131230748;
    public final static int abc_btn_check_material = 2131230749;
    public final static int abc_btn_check_material_anim = 2131230750;
    /**
     * From the first field down to abc_spinner_textfield_background_material the values run
     * without a gap, each exactly one above the one before, as 2131230751 here and 2131230752 on
     * the next field show; this stretch of 63 fields is an exception, not a rule the class keeps.
     */
    public final static int abc_btn_check_to_on_mtrl_000 = 2131230751;
    public final static int abc_btn_check_to_on_mtrl_015 = 2131230752;
    public final static int abc_btn_colored_material = 2131230753;
    public final static int abc_btn_default_mtrl_shape = 2131230754;
    public final static int abc_btn_radio_material = 2131230755;
    public final static int abc_btn_radio_material_anim = 2131230756;
    public final static int abc_btn_radio_to_on_mtrl_000 = 2131230757;
    public final static int abc_btn_radio_to_on_mtrl_015 = 2131230758;
    public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230759;
    public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230760;
    public final static int abc_cab_background_internal_bg = 2131230761;
    public final static int abc_cab_background_top_material = 2131230762;
    public final static int abc_cab_background_top_mtrl_alpha = 2131230763;
    public final static int abc_control_background_material = 2131230764;
    public final static int abc_dialog_material_background = 2131230765;
    public final static int abc_edit_text_material = 2131230766;
    public final static int abc_ic_ab_back_material = 2131230767;
    public final static int abc_ic_arrow_drop_right_black_24dp = 2131230768;
    public final static int abc_ic_clear_material = 2131230769;
    public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230770;
    public final static int abc_ic_go_search_api_material = 2131230771;
    public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230772;
    public final static int abc_ic_menu_cut_mtrl_alpha = 2131230773;
    public final static int abc_ic_menu_overflow_material = 2131230774;
    public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230775;
    public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230776;
    public final static int abc_ic_menu_share_mtrl_alpha = 2131230777;
    public final static int abc_ic_search_api_material = 2131230778;
    public final static int abc_ic_voice_search_api_material = 2131230779;
    public final static int abc_item_background_holo_dark = 2131230780;
    public final static int abc_item_background_holo_light = 2131230781;
    public final static int abc_list_divider_material = 2131230782;
    public final static int abc_list_divider_mtrl_alpha = 2131230783;
    public final static int abc_list_focused_holo = 2131230784;
    public final static int abc_list_longpressed_holo = 2131230785;
    public final static int abc_list_pressed_holo_dark = 2131230786;
    public final static int abc_list_pressed_holo_light = 2131230787;
    public final static int abc_list_selector_background_transition_holo_dark = 2131230788;
    public final static int abc_list_selector_background_transition_holo_light = 2131230789;
    public final static int abc_list_selector_disabled_holo_dark = 2131230790;
    public final static int abc_list_selector_disabled_holo_light = 2131230791;
    public final static int abc_list_selector_holo_dark = 2131230792;
    public final static int abc_list_selector_holo_light = 2131230793;
    public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230794;
    public final static int abc_popup_background_mtrl_mult = 2131230795;
    public final static int abc_ratingbar_indicator_material = 2131230796;
    public final static int abc_ratingbar_material = 2131230797;
    public final static int abc_ratingbar_small_material = 2131230798;
    public final static int abc_scrubber_control_off_mtrl_alpha = 2131230799;
    public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230800;
    public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230801;
    public final static int abc_scrubber_primary_mtrl_alpha = 2131230802;
    public final static int abc_scrubber_track_mtrl_alpha = 2131230803;
    public final static int abc_seekbar_thumb_material = 2131230804;
    public final static int abc_seekbar_tick_mark_material = 2131230805;
    public final static int abc_seekbar_track_material = 2131230806;
    public final static int abc_spinner_mtrl_am_alpha = 2131230807;
    public final static int abc_spinner_textfield_background_material = 2131230808;
    /**
     * The sequence breaks here: the field above holds 2131230808 and this one 2131230811, so
     * 2131230809 and 2131230810 belong to no field in this class. Code that stepped from one
     * constant to the next by adding 1 would land on those unused numbers.
     */
    public final static int abc_switch_thumb_material = 2131230811;
    public final static int abc_switch_track_mtrl_alpha = 2131230812;
    public final static int abc_tab_indicator_material = 2131230813;
    public final static int abc_tab_indicator_mtrl_alpha = 2131230814;
    public final static int abc_text_cursor_material = 2131230815;
    /**
     * Another break: 2131230815 above, 2131230819 here, so three values are skipped. Like every
     * field here, this one is meant to be read by name; its numeric distance from a neighbour
     * carries no meaning.
     */
    public final static int abc_textfield_activated_mtrl_alpha = 2131230819;
    public final static int abc_textfield_default_mtrl_alpha = 2131230820;
    public final static int abc_textfield_search_activated_mtrl_alpha = 2131230821;
    public final static int abc_textfield_search_default_mtrl_alpha = 2131230822;
    public final static int abc_textfield_search_material = 2131230823;
    public final static int abc_vector_test = 2131230824;
    /**
     * Skips 2131230825, one past abc_vector_test at 2131230824. The run that starts here continues
     * one by one for 16 fields, through 2131230841.
     */
    public final static int app_icon_cat = 2131230826;
    public final static int app_icon_christmascookie = 2131230827;
    public final static int app_icon_firework = 2131230828;
    public final static int app_icon_jellow = 2131230829;
    public final static int app_icon_jikeyellow = 2131230830;
    public final static int app_icon_neon = 2131230831;
    public final static int app_icon_pink = 2131230832;
    public final static int app_icon_rainbow = 2131230833;
    public final static int app_icon_scarf = 2131230834;
    public final static int app_icon_skeuomorphism = 2131230835;
    public final static int app_icon_splash_padding = 2131230836;
    public final static int app_icon_splash_round = 2131230837;
    public final static int app_icon_standard = 2131230838;
    public final static int app_icon_standard_background = 2131230839;
    public final static int app_icon_standard_foreground = 2131230840;
    public final static int app_icon_winter = 2131230841;
    /**
     * Jumps from 2131230841 to 2131230848, leaving six values unused; the next field follows at
     * 2131230849.
     */
    public final static int avd_hide_password = 2131230848;
    public final static int avd_show_password = 2131230849;
    /**
     * After 2131230849 the next value is 2131230864, a jump of 15. From here through
     * btn_checkbox_unchecked_to_checked_mtrl_animation the fields are spaced five apart
     * (2131230864, 2131230869, 2131230874, 2131230879), so even inside one group the step is not
     * always 1.
     */
    public final static int btn_checkbox_checked_mtrl = 2131230864;
    public final static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230869;
    public final static int btn_checkbox_unchecked_mtrl = 2131230874;
    public final static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230879;
    /**
     * The step changes again: 2131230879 above, 2131230889 here, and this field and the next three
     * then follow one apart up to 2131230892.
     */
    public final static int btn_radio_off_mtrl = 2131230889;
    public final static int btn_radio_off_to_on_mtrl_animation = 2131230890;
    public final static int btn_radio_on_mtrl = 2131230891;
    public final static int btn_radio_on_to_off_mtrl_animation = 2131230892;
    /**
     * Resumes at 2131230900 after seven unused values; the eight fields through
     * design_snackbar_background run one apart to 2131230907.
     */
    public final static int compat_splash_screen = 2131230900;
    public final static int compat_splash_screen_no_icon_background = 2131230901;
    public final static int core_toast_frame = 2131230902;
    public final static int design_fab_background = 2131230903;
    public final static int design_ic_visibility = 2131230904;
    public final static int design_ic_visibility_off = 2131230905;
    public final static int design_password_eye = 2131230906;
    public final static int design_snackbar_background = 2131230907;
    /**
     * Starts the longest unbroken run in the class, 166 fields from 2131230920 to the last
     * ic_basic_withcolor field at 2131231085, each one above the last. Within the run, value minus
     * 2131230920 gives a field's offset from this one; ic_bar_tabbar_town_selected_t holds
     * 2131230935, offset 15.
     */
    public final static int ic_bar_navbar_back_t = 2131230920;
    public final static int ic_bar_navbar_hamburger_vip = 2131230921;
    public final static int ic_bar_navbar_my_topic_t = 2131230922;
    public final static int ic_bar_navbar_pip_t = 2131230923;
    public final static int ic_bar_navbar_radio_t = 2131230924;
    public final static int ic_bar_navbar_special_care_t = 2131230925;
    public final static int ic_bar_navbar_stop_live_t = 2131230926;
    /**
     * Paired fields such as this one and the next differ by exactly 1 (2131230927 and 2131230928)
     * only because their names sort next to each other. Nothing in the class ties the two values
     * together, so each should be picked by its own name rather than by adding 1 to its partner.
     */
    public final static int ic_bar_tabbar_activity_selected_t = 2131230927;
    public final static int ic_bar_tabbar_activity_unselected_t = 2131230928;
    public final static int ic_bar_tabbar_notification_selected_t = 2131230929;
    public final static int ic_bar_tabbar_notification_unselected_t = 2131230930;
    public final static int ic_bar_tabbar_personal_selected_t = 2131230931;
    public final static int ic_bar_tabbar_personal_unselected_t = 2131230932;
    public final static int ic_bar_tabbar_search_selected_t = 2131230933;
    public final static int ic_bar_tabbar_search_unselected_t = 2131230934;
    public final static int ic_bar_tabbar_town_selected_t = 2131230935;
    public final static int ic_bar_tabbar_town_unselected_t = 2131230936;
    public final static int ic_basic_add_filled_t = 2131230937;
    public final static int ic_basic_add_font_t = 2131230938;
    public final static int ic_basic_add_outline_t = 2131230939;
    public final static int ic_basic_add_t = 2131230940;
    public final static int ic_basic_add_to_list_t = 2131230941;
    public final static int ic_basic_arrow_bubble_t = 2131230942;
    public final static int ic_basic_arrow_down_t = 2131230943;
    public final static int ic_basic_arrow_left_t = 2131230944;
    public final static int ic_basic_arrow_mini_down_t = 2131230945;
    public final static int ic_basic_arrow_mini_left_t = 2131230946;
    public final static int ic_basic_arrow_mini_right_t = 2131230947;
    public final static int ic_basic_arrow_mini_up_t = 2131230948;
    public final static int ic_basic_arrow_right_t = 2131230949;
    public final static int ic_basic_arrow_up_t = 2131230950;
    public final static int ic_basic_at_t = 2131230951;
    public final static int ic_basic_ban_conversation_t = 2131230952;
    public final static int ic_basic_ban_filled_t = 2131230953;
    public final static int ic_basic_ban_outline_t = 2131230954;
    public final static int ic_basic_bell_off_filled_t = 2131230955;
    public final static int ic_basic_bell_off_outline_t = 2131230956;
    public final static int ic_basic_bell_on_filled_t = 2131230957;
    public final static int ic_basic_bell_on_outline_t = 2131230958;
    public final static int ic_basic_block_t = 2131230959;
    public final static int ic_basic_bubble_t = 2131230960;
    public final static int ic_basic_calendar_t = 2131230961;
    public final static int ic_basic_camera_mini_t = 2131230962;
    public final static int ic_basic_camera_t = 2131230963;
    public final static int ic_basic_caret_down_t = 2131230964;
    public final static int ic_basic_caret_left_t = 2131230965;
    public final static int ic_basic_caret_right_t = 2131230966;
    public final static int ic_basic_caret_up_t = 2131230967;
    /**
     * The three checkmark fields hold 2131230968, 2131230969 and 2131230970; the plain checkmark_t
     * form comes last because its 't' follows the 'f' of filled and the 'o' of outline after the
     * shared prefix.
     */
    public final static int ic_basic_checkmark_filled_t = 2131230968;
    public final static int ic_basic_checkmark_outline_t = 2131230969;
    public final static int ic_basic_checkmark_t = 2131230970;
    public final static int ic_basic_choosevideo_t = 2131230971;
    public final static int ic_basic_close_filled_t = 2131230972;
    public final static int ic_basic_close_mini_t = 2131230973;
    public final static int ic_basic_close_outline_t = 2131230974;
    public final static int ic_basic_close_t = 2131230975;
    public final static int ic_basic_coin_t = 2131230976;
    public final static int ic_basic_collect_filled_t = 2131230977;
    public final static int ic_basic_collect_outline_t = 2131230978;
    public final static int ic_basic_copy_t = 2131230979;
    public final static int ic_basic_delete_filled_t = 2131230980;
    public final static int ic_basic_delete_outline_t = 2131230981;
    public final static int ic_basic_dot_t = 2131230982;
    public final static int ic_basic_double_arrow_t = 2131230983;
    public final static int ic_basic_download_t = 2131230984;
    public final static int ic_basic_edit_t = 2131230985;
    public final static int ic_basic_exit_t = 2131230986;
    public final static int ic_basic_eye_filled_t = 2131230987;
    public final static int ic_basic_eye_outline_t = 2131230988;
    public final static int ic_basic_eyeclose_filled_t = 2131230989;
    public final static int ic_basic_eyeclose_outline_t = 2131230990;
    public final static int ic_basic_feedback_t = 2131230991;
    public final static int ic_basic_female_t = 2131230992;
    public final static int ic_basic_gallery_t = 2131230993;
    public final static int ic_basic_gift_t = 2131230994;
    public final static int ic_basic_globe_t = 2131230995;
    public final static int ic_basic_half_circle_t = 2131230996;
    public final static int ic_basic_hamburger_t = 2131230997;
    public final static int ic_basic_handpick_t = 2131230998;
    public final static int ic_basic_hashtag_outline_t = 2131230999;
    /**
     * Value 2131231000 lies well inside the unbroken run, not at a boundary: it is offset 80 from
     * 2131230920 and sits 80 fields after ic_bar_navbar_back_t, so the round number has no special
     * standing.
     */
    public final static int ic_basic_heart_t = 2131231000;
    public final static int ic_basic_image_t = 2131231001;
    public final static int ic_basic_images_t = 2131231002;
    public final static int ic_basic_info_filled_t = 2131231003;
    public final static int ic_basic_info_outline_t = 2131231004;
    public final static int ic_basic_jikeyellow_t = 2131231005;
    public final static int ic_basic_like_t = 2131231006;
    public final static int ic_basic_link_t = 2131231007;
    public final static int ic_basic_list_t = 2131231008;
    public final static int ic_basic_live_photo_t = 2131231009;
    public final static int ic_basic_location_filled_t = 2131231010;
    public final static int ic_basic_location_outline_t = 2131231011;
    public final static int ic_basic_lock_mini_t = 2131231012;
    public final static int ic_basic_lock_t = 2131231013;
    public final static int ic_basic_mail_filled_t = 2131231014;
    public final static int ic_basic_mail_outline_t = 2131231015;
    public final static int ic_basic_male_t = 2131231016;
    public final static int ic_basic_more_t = 2131231017;
    public final static int ic_basic_music_t = 2131231018;
    public final static int ic_basic_question_filled_t = 2131231019;
    public final static int ic_basic_question_outline_t = 2131231020;
    public final static int ic_basic_refresh_t = 2131231021;
    public final static int ic_basic_repost_t = 2131231022;
    public final static int ic_basic_resend_mini_t = 2131231023;
    public final static int ic_basic_resend_t = 2131231024;
    public final static int ic_basic_respect_t = 2131231025;
    public final static int ic_basic_safari_t = 2131231026;
    public final static int ic_basic_scan_t = 2131231027;
    public final static int ic_basic_search_filled_t = 2131231028;
    public final static int ic_basic_search_outline_t = 2131231029;
    public final static int ic_basic_setting_t = 2131231030;
    public final static int ic_basic_share_t = 2131231031;
    public final static int ic_basic_sink_t = 2131231032;
    public final static int ic_basic_smile_face_filled_t = 2131231033;
    public final static int ic_basic_sort_t = 2131231034;
    public final static int ic_basic_stars_filled_t = 2131231035;
    public final static int ic_basic_stars_outline_t = 2131231036;
    public final static int ic_basic_stick_stick_t = 2131231037;
    public final static int ic_basic_stick_unstick_t = 2131231038;
    public final static int ic_basic_stop_live_t = 2131231039;
    public final static int ic_basic_story_t = 2131231040;
    public final static int ic_basic_swtich_t = 2131231041;
    public final static int ic_basic_text_filled_t = 2131231042;
    public final static int ic_basic_text_outlined_t = 2131231043;
    public final static int ic_basic_town_filled_t = 2131231044;
    public final static int ic_basic_town_outline_t = 2131231045;
    public final static int ic_basic_uncollect_outline_t = 2131231046;
    public final static int ic_basic_unhandpick_t = 2131231047;
    public final static int ic_basic_unlive_photo_t = 2131231048;
    public final static int ic_basic_unlock_t = 2131231049;
    public final static int ic_basic_unsink_t = 2131231050;
    public final static int ic_basic_user_check_filled_t = 2131231051;
    public final static int ic_basic_user_check_outline_t = 2131231052;
    public final static int ic_basic_user_filled_t = 2131231053;
    public final static int ic_basic_user_info_outline_t = 2131231054;
    public final static int ic_basic_user_outline_t = 2131231055;
    public final static int ic_basic_user_plus_t = 2131231056;
    public final static int ic_basic_users_filled_t = 2131231057;
    public final static int ic_basic_users_outline_t = 2131231058;
    public final static int ic_basic_video_t = 2131231059;
    public final static int ic_basic_wallet_t = 2131231060;
    /**
     * The warn2 entries sort before the plain warn entries because the character '2' precedes '_'
     * in character order, which is why 2131231061 and 2131231062 come before 2131231063 and
     * 2131231064.
     */
    public final static int ic_basic_warn2_filled_t = 2131231061;
    public final static int ic_basic_warn2_outline_t = 2131231062;
    public final static int ic_basic_warn_filled_t = 2131231063;
    public final static int ic_basic_warn_outline_t = 2131231064;
    public final static int ic_basic_withcolor_alipay = 2131231065;
    public final static int ic_basic_withcolor_arrow_bubble = 2131231066;
    public final static int ic_basic_withcolor_eth = 2131231067;
    public final static int ic_basic_withcolor_filter_heart = 2131231068;
    public final static int ic_basic_withcolor_jikeyellow = 2131231069;
    public final static int ic_basic_withcolor_jikeyellow_jikeyellowbg = 2131231070;
    public final static int ic_basic_withcolor_popular_hashtag = 2131231071;
    public final static int ic_basic_withcolor_post = 2131231072;
    public final static int ic_basic_withcolor_share_card = 2131231073;
    public final static int ic_basic_withcolor_socialmedia_qq = 2131231074;
    public final static int ic_basic_withcolor_socialmedia_wechat = 2131231075;
    public final static int ic_basic_withcolor_socialmedia_wechat_time_line = 2131231076;
    public final static int ic_basic_withcolor_socialmedia_weibo = 2131231077;
    public final static int ic_basic_withcolor_topic_icon_blue = 2131231078;
    public final static int ic_basic_withcolor_topic_icon_gray = 2131231079;
    public final static int ic_basic_withcolor_topic_icon_white = 2131231080;
    public final static int ic_basic_withcolor_verified = 2131231081;
    public final static int ic_basic_withcolor_verified_verified_dev = 2131231082;
    public final static int ic_basic_withcolor_verified_verified_yellow = 2131231083;
    public final static int ic_basic_withcolor_watermark = 2131231084;
    public final static int ic_basic_withcolor_wechat = 2131231085;
    /**
     * The long run ends above at 2131231085; this field holds 2131231088, so 2131231086 and
     * 2131231087 belong to no field.
     */
    public final static int ic_clock_black_24dp = 2131231088;
    /**
     * Jumps ten values, from 2131231088 to 2131231099; the following field takes 2131231100.
     */
    public final static int ic_common_close_black_rounded = 2131231099;
    public final static int ic_common_close_gray = 2131231100;
    /**
     * Resumes at 2131231107 after 2131231100; the seven fields through
     * ic_contentoperation_web_search_t run one apart to 2131231113.
     */
    public final static int ic_contentoperation_check_conversation_t = 2131231107;
    public final static int ic_contentoperation_copy_text_t = 2131231108;
    public final static int ic_contentoperation_fold_t = 2131231109;
    public final static int ic_contentoperation_original_message_t = 2131231110;
    public final static int ic_contentoperation_select_all_t = 2131231111;
    public final static int ic_contentoperation_unfold_t = 2131231112;
    public final static int ic_contentoperation_web_search_t = 2131231113;
    /**
     * Five values, 2131231114 to 2131231118, are unused before this field; a run of 27 fields
     * starts here and ends at 2131231145.
     */
    public final static int ic_homepage_connect_mobile_connected = 2131231119;
    public final static int ic_homepage_connect_mobile_unconnected = 2131231120;
    public final static int ic_homepage_connect_qq_connected = 2131231121;
    public final static int ic_homepage_connect_qq_unconnected = 2131231122;
    public final static int ic_homepage_connect_wechat_connected = 2131231123;
    public final static int ic_homepage_connect_wechat_unconnected = 2131231124;
    public final static int ic_homepage_connect_weibo_connected = 2131231125;
    public final static int ic_homepage_connect_weibo_unconnected = 2131231126;
    public final static int ic_homepage_delete = 2131231127;
    public final static int ic_homepage_more_browsing_history = 2131231128;
    public final static int ic_homepage_more_flutter = 2131231129;
    public final static int ic_homepage_more_jalmerex = 2131231130;
    public final static int ic_homepage_more_lab = 2131231131;
    public final static int ic_homepage_more_log_out = 2131231132;
    public final static int ic_homepage_more_my_collection = 2131231133;
    public final static int ic_homepage_more_share_jike = 2131231134;
    public final static int ic_homepage_more_support_center = 2131231135;
    public final static int ic_homepage_more_systemsetting = 2131231136;
    public final static int ic_homepage_more_teenagermode = 2131231137;
    public final static int ic_homepage_more_wallet = 2131231138;
    public final static int ic_homepage_profile_badge = 2131231139;
    public final static int ic_homepage_profile_basic_information = 2131231140;
    public final static int ic_homepage_profile_career = 2131231141;
    public final static int ic_homepage_profile_education = 2131231142;
    public final static int ic_homepage_profile_self_description = 2131231143;
    public final static int ic_homepage_topic_manager = 2131231144;
    public final static int ic_homepage_topic_talent = 2131231145;
    /**
     * Skips 2131231146 and 2131231147; the run that starts here covers 16 fields, up to
     * 2131231163.
     */
    public final static int ic_jike_live_calendar = 2131231148;
    public final static int ic_jikelive_eye = 2131231149;
    public final static int ic_jikelive_feedback = 2131231150;
    public final static int ic_jikelive_gradient_logo = 2131231151;
    public final static int ic_jikelive_jikelive_logo = 2131231152;
    public final static int ic_jikelive_jikelive_on_live = 2131231153;
    public final static int ic_jikelive_new = 2131231154;
    public final static int ic_jikelive_pause = 2131231155;
    public final static int ic_jikelive_phone_front = 2131231156;
    public final static int ic_jikelive_repost = 2131231157;
    public final static int ic_jikelive_set_backward = 2131231158;
    public final static int ic_jikelive_share_card = 2131231159;
    public final static int ic_jikelive_shining = 2131231160;
    public final static int ic_jikelive_shrink = 2131231161;
    public final static int ic_jikelive_trailer = 2131231162;
    public final static int ic_jikelive_trailer_t = 2131231163;
    /**
     * Only 2131231164 is skipped; this field and the four after it take 2131231165 through
     * 2131231169.
     */
    public final static int ic_jikeyellowletterbox_paperplane_t = 2131231165;
    public final static int ic_jikeyellowletterbox_quillpen = 2131231166;
    public final static int ic_jikeyellowletterbox_quillpen_quillpen_inactive = 2131231167;
    public final static int ic_jikeyellowletterbox_stamp_nodate_t = 2131231168;
    public final static int ic_keyboard_black_24dp = 2131231169;
    /**
     * 2131231169 is followed by 2131231181, so eleven values go unused here; after this field and
     * the next the values jump again.
     */
    public final static int ic_login_apple = 2131231181;
    public final static int ic_login_apple_filled = 2131231182;
    /**
     * After 2131231182 comes 2131231192, a gap of nine. This and the next four fields run one
     * apart to 2131231196, and 2131231197 is then skipped.
     */
    public final static int ic_login_hidden_password = 2131231192;
    public final static int ic_login_phone = 2131231193;
    public final static int ic_login_phone_filled = 2131231194;
    public final static int ic_login_qq = 2131231195;
    public final static int ic_login_show_password = 2131231196;
    public final static int ic_login_wechat_white = 2131231198;
    public final static int ic_login_weibo = 2131231199;
    /**
     * Skips 2131231200 to 2131231202; sixteen fields follow one apart, ending at 2131231218.
     */
    public final static int ic_media_landscape_t = 2131231203;
    public final static int ic_media_logo_dotmusic_t = 2131231204;
    public final static int ic_media_logo_jike_t = 2131231205;
    public final static int ic_media_logo_moo_t = 2131231206;
    public final static int ic_media_pause_filled_t = 2131231207;
    public final static int ic_media_pause_outline_t = 2131231208;
    public final static int ic_media_play_filled_t = 2131231209;
    public final static int ic_media_play_outline_t = 2131231210;
    public final static int ic_media_skip_back_filled_t = 2131231211;
    public final static int ic_media_skip_back_outline_t = 2131231212;
    public final static int ic_media_skip_forward_filled_t = 2131231213;
    public final static int ic_media_skip_forward_outline_t = 2131231214;
    public final static int ic_media_volume_off_filled_t = 2131231215;
    public final static int ic_media_volume_off_outline_t = 2131231216;
    public final static int ic_media_volume_on_filled_t = 2131231217;
    public final static int ic_media_volume_on_outline_t = 2131231218;
    /**
     * Nine values are unused after 2131231218; this field and the four after it take 2131231228 to
     * 2131231232.
     */
    public final static int ic_more_horiz_white_24dp = 2131231228;
    public final static int ic_mtrl_checked_circle = 2131231229;
    public final static int ic_mtrl_chip_checked_black = 2131231230;
    public final static int ic_mtrl_chip_checked_circle = 2131231231;
    public final static int ic_mtrl_chip_close_circle = 2131231232;
    /**
     * A lone field at 2131231236, with three unused values before it and twenty-four after it.
     */
    public final static int ic_navbar_query = 2131231236;
    /**
     * Four fields run from 2131231261 to 2131231264; then 2131231265 to 2131231277 go unused
     * before the next field.
     */
    public final static int ic_post_commentlimt_limit_following = 2131231261;
    public final static int ic_post_commentlimt_limt_vip = 2131231262;
    public final static int ic_post_commentlimt_with_limit = 2131231263;
    public final static int ic_post_commentlimt_without_limit = 2131231264;
    public final static int ic_share_old_sharingcard_logo_bottom = 2131231278;
    /**
     * Twenty values are unused before this field: 2131231278 above, 2131231299 here. This and the
     * next five fields take 2131231299 through 2131231304; icon_background sorts after every ic_
     * field because '_' precedes 'o'.
     */
    public final static int ic_wallet_bill = 2131231299;
    public final static int ic_wallet_my_wallet = 2131231300;
    public final static int ic_wallet_recharge_record = 2131231301;
    public final static int ic_wallet_reward_record = 2131231302;
    public final static int ic_wallet_withdraw_record = 2131231303;
    public final static int icon_background = 2131231304;
    /**
     * Starts a run of 45 fields, 2131231311 to 2131231355, each one above the last.
     */
    public final static int illustration_general_animation_animation_sprite = 2131231311;
    public final static int illustration_general_animation_tag_delete_animation_sprite = 2131231312;
    public final static int illustration_general_dialog_allow_location = 2131231313;
    public final static int illustration_general_dialog_allow_notification = 2131231314;
    public final static int illustration_general_dialog_change_username = 2131231315;
    public final static int illustration_general_dialog_comment_fold_comment = 2131231316;
    public final static int illustration_general_dialog_connect_phonenumber = 2131231317;
    public final static int illustration_general_dialog_live_photo = 2131231318;
    public final static int illustration_general_dialog_teenager_mode = 2131231319;
    public final static int illustration_general_dialog_upgrade_app_header = 2131231320;
    public final static int illustration_general_dialog_weibo_login_header = 2131231321;
    public final static int illustration_general_instruction_gesture__video_player_horizontal_scroll = 2131231322;
    public final static int illustration_general_instruction_gesture__video_player_vertical_scroll = 2131231323;
    public final static int illustration_general_instruction_gesture_story_scroll_down = 2131231324;
    public final static int illustration_general_instruction_gesture_story_scroll_up = 2131231325;
    public final static int illustration_general_placeholder_404 = 2131231326;
    public final static int illustration_general_placeholder_anonymous_topic_creator = 2131231327;
    public final static int illustration_general_placeholder_default_avatar = 2131231328;
    public final static int illustration_general_placeholder_do_not_submit_to_topic = 2131231329;
    public final static int illustration_general_placeholder_link = 2131231330;
    public final static int illustration_general_placeholder_load_failure = 2131231331;
    public final static int illustration_general_placeholder_load_failure_normal_size = 2131231332;
    public final static int illustration_general_placeholder_location_services = 2131231333;
    public final static int illustration_general_placeholder_network_error = 2131231334;
    public final static int illustration_general_placeholder_no_favourite_message = 2131231335;
    public final static int illustration_general_placeholder_no_follower = 2131231336;
    public final static int illustration_general_placeholder_no_keyword = 2131231337;
    public final static int illustration_general_placeholder_no_notification = 2131231338;
    public final static int illustration_general_placeholder_no_only_view = 2131231339;
    public final static int illustration_general_placeholder_no_search_result = 2131231340;
    public final static int illustration_general_placeholder_privacy_protection = 2131231341;
    public final static int illustration_general_placeholder_resolve_link = 2131231342;
    public final static int illustration_general_placeholder_save_data_image = 2131231343;
    public final static int illustration_general_placeholder_story_picture = 2131231344;
    public final static int illustration_general_placeholder_subscribed_topics_locked = 2131231345;
    public final static int illustration_general_placeholder_system_messages = 2131231346;
    public final static int illustration_general_post = 2131231347;
    public final static int illustration_general_showcase_activity_suggest_find_friends_arrow = 2131231348;
    public final static int illustration_general_showcase_appicon_personal_card = 2131231349;
    public final static int illustration_general_showcase_created_in_shanghai = 2131231350;
    public final static int illustration_general_showcase_guoguo = 2131231351;
    public final static int illustration_general_showcase_thx_for_share = 2131231352;
    public final static int illustration_general_warming_web_leave_jike = 2131231353;
    public final static int illustration_general_warming_web_network_error = 2131231354;
    public final static int illustration_general_warming_web_no_access = 2131231355;
    /**
     * 2131231356 is unused; the run from here covers 37 fields up to 2131231393 before another
     * single skip.
     */
    public final static int illustration_homepage_dialog_home_page_open_address_book = 2131231357;
    public final static int illustration_homepage_dialog_homepage_unlock_guoguo = 2131231358;
    public final static int illustration_homepage_dialog_personal_page_dairy_leave_edit = 2131231359;
    public final static int illustration_homepage_dialog_personal_page_meet_friends = 2131231360;
    public final static int illustration_homepage_dialog_personal_page_meet_school_topic = 2131231361;
    public final static int illustration_homepage_dialog_personal_page_unlock_radio = 2131231362;
    public final static int illustration_homepage_dialog_personal_page_unlock_track = 2131231363;
    public final static int illustration_homepage_dialog_personal_page_update_to_dairy = 2131231364;
    public final static int illustration_homepage_placeholder_banned_user = 2131231365;
    public final static int illustration_homepage_placeholder_detail_of_medal_none = 2131231366;
    public final static int illustration_homepage_placeholder_detail_profile = 2131231367;
    public final static int illustration_homepage_placeholder_following_tab_adjust_feed = 2131231368;
    public final static int illustration_homepage_placeholder_no_activity = 2131231369;
    public final static int illustration_homepage_placeholder_paper_plane = 2131231370;
    public final static int illustration_homepage_sheet_username_logo = 2131231371;
    public final static int illustration_homepage_showcase_edit_avator_preview_feed = 2131231372;
    public final static int illustration_homepage_showcase_edit_avator_preview_home_page = 2131231373;
    public final static int illustration_homepage_showcase_home_page_not_login = 2131231374;
    public final static int illustration_homepage_showcase_personal_page_edit_example1 = 2131231375;
    public final static int illustration_homepage_showcase_personal_page_edit_example2 = 2131231376;
    public final static int illustration_homepage_showcase_personal_page_edit_example3 = 2131231377;
    public final static int illustration_homepagecard_footprint_illustration_footprint_lightspot = 2131231378;
    public final static int illustration_homepagecard_footprint_illustration_footprint_mask = 2131231379;
    public final static int illustration_homepagecard_showcase_personal_page_card_lock = 2131231380;
    public final static int illustration_homepagecard_showcase_personal_page_card_music = 2131231381;
    public final static int illustration_homepagecard_showcase_personal_page_card_school = 2131231382;
    public final static int illustration_homepagecard_showcase_personal_page_card_topic = 2131231383;
    public final static int illustration_invitation_dialog_invitation_invite_friend = 2131231384;
    public final static int illustration_invitation_showcase_invitation_wechat = 2131231385;
    public final static int illustration_invitation_showcase_invitation_weibo = 2131231386;
    public final static int illustration_jikelab_showcase_jikelab_desktop_friend = 2131231387;
    public final static int illustration_jikelab_showcase_jikelab_finished = 2131231388;
    public final static int illustration_jikelab_showcase_jikelab_jikeradio = 2131231389;
    public final static int illustration_jikelive_showcase_live_cardshare_circles = 2131231390;
    public final static int illustration_jikelive_showcase_live_cardshare_shadows = 2131231391;
    public final static int illustration_jikelive_showcase_live_default_cover = 2131231392;
    public final static int illustration_jikelive_showcase_none_chatting_records = 2131231393;
    /**
     * Skips 2131231394, since the field above holds 2131231393; from here the values run one apart
     * to 2131231403.
     */
    public final static int illustration_jikeradio_showcase_jikeradio_pointer = 2131231395;
    public final static int illustration_jiketown_map = 2131231396;
    public final static int illustration_jiketown_placeholder_no_activity = 2131231397;
    public final static int illustration_jiketown_placeholder_no_profile = 2131231398;
    public final static int illustration_jiketown_placeholder_trumpet = 2131231399;
    public final static int illustration_jikewallet_showcase_wallet_empty = 2131231400;
    public final static int illustration_jikewallet_showcase_wallet_full = 2131231401;
    public final static int illustration_jikeyellowletterbox_jikeyellowgradientstripe = 2131231402;
    public final static int illustration_jikeyellowletterbox_letterbox_illustration_1 = 2131231403;
    /**
     * Resumes at 2131231407 after three unused values; four fields follow through 2131231410.
     */
    public final static int illustration_login_dialog_suggest_login = 2131231407;
    public final static int illustration_login_showcase_login_linklocal = 2131231408;
    public final static int illustration_login_showcase_login_logo = 2131231409;
    public final static int illustration_login_showcase_login_sheet_guoguo = 2131231410;
    /**
     * Ten values, 2131231411 to 2131231420, are unused; the values then climb one apart to
     * 2131231426 before 2131231427 is skipped.
     */
    public final static int illustration_personalcard_showcase_personal_card_dot = 2131231421;
    public final static int illustration_personalcard_showcase_personal_card_dot_vip = 2131231422;
    public final static int illustration_personalcard_showcase_personal_card_vip_riband = 2131231423;
    public final static int illustration_respect_dialog_respect_introduction = 2131231424;
    public final static int illustration_respect_showcase_respect_ball = 2131231425;
    public final static int illustration_setting_illustration_setting_showcase = 2131231426;
    /**
     * 2131231428 and 2131231429 sit between two single unused values, 2131231427 before and
     * 2131231430 after.
     */
    public final static int illustration_setting_showcase_teenagermode_off = 2131231428;
    public final static int illustration_setting_showcase_teenagermode_on = 2131231429;
    /**
     * Starts a run of ten fields, 2131231431 to 2131231440. The introduction_one,
     * introduction_three and introduction_two entries take ascending values in that order, because
     * names sort by their characters, not by the number they spell.
     */
    public final static int illustration_story_instruction_stroy_introduction_one = 2131231431;
    public final static int illustration_story_instruction_stroy_introduction_three = 2131231432;
    public final static int illustration_story_instruction_stroy_introduction_two = 2131231433;
    public final static int illustration_story_showcase_diary_circle = 2131231434;
    public final static int illustration_story_showcase_grey_circle = 2131231435;
    public final static int illustration_story_showcase_hamburger_vip = 2131231436;
    public final static int illustration_story_showcase_story_download = 2131231437;
    public final static int illustration_story_showcase_stroy_thumb_up = 2131231438;
    public final static int illustration_story_showcase_stroy_thumb_up_shining = 2131231439;
    public final static int illustration_story_showcase_video_circle = 2131231440;
    /**
     * Ten values, 2131231441 to 2131231450, are unused before this field; ten fields then run one
     * apart to 2131231460.
     */
    public final static int illustration_topic_showcase_activity_topic_tutorial = 2131231451;
    public final static int illustration_topic_showcase_share_hashtag = 2131231452;
    public final static int illustration_topic_showcase_sharelink_hashtag = 2131231453;
    public final static int illustration_topic_showcase_topicdetail_nocover = 2131231454;
    public final static int illustration_topic_topicsharecard_placeholder_topic_share_card_no_follower = 2131231455;
    public final static int illustration_topic_topicsharecard_showcase_topic_share_card_background = 2131231456;
    public final static int illustration_topic_topicsharecard_showcase_topic_share_card_fingerprint = 2131231457;
    public final static int illustration_topic_topicsharecard_showcase_topic_share_card_jike_logo = 2131231458;
    public final static int illustration_topic_topicsharecard_showcase_topic_share_card_ticket_background = 2131231459;
    public final static int illustration_topic_topicsharecard_showcase_topic_share_card_ticket_normal_background = 2131231460;
    /**
     * Two values are skipped, 2131231461 and 2131231462; this and the next three fields run to
     * 2131231466.
     */
    public final static int illustration_wallet_bg_wallet = 2131231463;
    public final static int illustration_wallet_placeholder_no_bill = 2131231464;
    public final static int illustration_worldcup_hand_2 = 2131231465;
    public final static int illustration_worldcup_soccer = 2131231466;
    /**
     * Thirty values are skipped after 2131231466; this field opens a run of ten that climbs one
     * apart to 2131231506.
     */
    public final static int material_cursor_drawable = 2131231497;
    public final static int material_ic_calendar_black_24dp = 2131231498;
    public final static int material_ic_clear_black_24dp = 2131231499;
    public final static int material_ic_edit_black_24dp = 2131231500;
    public final static int material_ic_keyboard_arrow_left_black_24dp = 2131231501;
    public final static int material_ic_keyboard_arrow_next_black_24dp = 2131231502;
    public final static int material_ic_keyboard_arrow_previous_black_24dp = 2131231503;
    public final static int material_ic_keyboard_arrow_right_black_24dp = 2131231504;
    public final static int material_ic_menu_arrow_down_black_24dp = 2131231505;
    public final static int material_ic_menu_arrow_up_black_24dp = 2131231506;
    /**
     * Skips 2131231507 and 2131231508; eight fields then run one apart to 2131231516.
     */
    public final static int mtrl_dialog_background = 2131231509;
    public final static int mtrl_dropdown_arrow = 2131231510;
    public final static int mtrl_ic_arrow_drop_down = 2131231511;
    public final static int mtrl_ic_arrow_drop_up = 2131231512;
    public final static int mtrl_ic_cancel = 2131231513;
    public final static int mtrl_ic_error = 2131231514;
    public final static int mtrl_navigation_bar_item_background = 2131231515;
    public final static int mtrl_popupmenu_background = 2131231516;
    /**
     * 2131231517 is unused; this field and the next hold 2131231518 and 2131231519.
     */
    public final static int mtrl_tabs_default_indicator = 2131231518;
    public final static int navigation_empty_icon = 2131231519;
    /**
     * After a single skipped value this field opens a run of five, 2131231521 to 2131231525.
     */
    public final static int notification_action_background = 2131231521;
    public final static int notification_bg = 2131231522;
    public final static int notification_bg_low = 2131231523;
    public final static int notification_bg_low_normal = 2131231524;
    public final static int notification_bg_low_pressed = 2131231525;
    /**
     * 2131231526 is skipped between notification_bg_low_pressed and this field; seven fields
     * follow one apart to 2131231533.
     */
    public final static int notification_bg_normal = 2131231527;
    public final static int notification_bg_normal_pressed = 2131231528;
    public final static int notification_icon_background = 2131231529;
    public final static int notification_template_icon_bg = 2131231530;
    public final static int notification_template_icon_low_bg = 2131231531;
    public final static int notification_tile_bg = 2131231532;
    public final static int notify_panel_notification_icon_bg = 2131231533;
    /**
     * A lone field at 2131231535, with 2131231534 and 2131231536 both unused on either side.
     */
    public final static int placeholder_default_avatar = 2131231535;
    public final static int placeholder_load_failure = 2131231537;
    public final static int placeholder_load_failure_normal = 2131231538;
    /**
     * The widest gap in the class: 2131231538 above and 2131231582 here, so the 43 values between
     * them belong to no field.
     */
    public final static int test_custom_background = 2131231582;
    /**
     * Skips 2131231583 and 2131231584; this field and the next, at 2131231586, close the table,
     * and 2131231586 is the largest value any field holds.
     */
    public final static int tooltip_frame_dark = 2131231585;
    public final static int tooltip_frame_light = 2131231586;

    /**
     * Private and empty so that no instance can be made outside the class; with the final
     * modifier, the class serves only to hold the static constants above.
     */
    private R$drawable() {
    }
}
