/*
 * Maps drawable names to fixed int resource IDs so that other code can refer to each drawable by
 * symbol instead of by raw number. Almost every field is a constant written inline. Eight
 * login-connection fields are declared blank and get their values in the static initializer at the
 * end of the class. Nothing here computes or changes a value at run time, and the only constructor
 * is private and empty, so the static fields are all the class offers. In declaration order the
 * values rise, and every one shares the upper half 0x7f08.
 */
package com.weltatix.jike.business.account;

/**
 * Holds only static state. Because the class is final and its one constructor is private, no
 * instance or subclass can exist, and callers read each field through the class name.
 */
public final class R$drawable {
  /**
   * Every field with an inline initializer is a constant variable, so javac copies its value into
   * each class that reads it. A number changed in this file reaches those classes only after they
   * are recompiled. Under Android's resource ID layout the top byte names the package and the next
   * byte the resource type, which is why all entries share 0x7f08 and only the low 16 bits tell
   * them apart. As an int, 0x7f08001a is 2131230746, far below Integer.MAX_VALUE, so these IDs
   * stay positive.
   */
  public final static int abc_ab_share_pack_mtrl_alpha=0x7f08001a;

  public final static int abc_action_bar_item_background_material=0x7f08001b;

  public final static int abc_btn_borderless_material=0x7f08001c;

  public final static int abc_btn_check_material=0x7f08001d;

  /**
   * The _anim entry has its own ID, distinct from the static entry above it. Code that wants the
   * animated variant must name this field, since no value here is worked out from another.
   */
  public final static int abc_btn_check_material_anim=0x7f08001e;

  /**
   * The numeric suffixes _000 and _015 are only part of the names. The IDs 0x7f08001f and
   * 0x7f080020 differ by one because the two sit next to each other in this table, not because of
   * the suffix.
   */
  public final static int abc_btn_check_to_on_mtrl_000=0x7f08001f;

  public final static int abc_btn_check_to_on_mtrl_015=0x7f080020;

  public final static int abc_btn_colored_material=0x7f080021;

  public final static int abc_btn_default_mtrl_shape=0x7f080022;

  public final static int abc_btn_radio_material=0x7f080023;

  public final static int abc_btn_radio_material_anim=0x7f080024;

  public final static int abc_btn_radio_to_on_mtrl_000=0x7f080025;

  public final static int abc_btn_radio_to_on_mtrl_015=0x7f080026;

  /**
   * These switch entries carry five-digit suffixes but take the next two IDs after the radio pair,
   * 0x7f080027 and 0x7f080028, continuing the same unbroken run.
   */
  public final static int abc_btn_switch_to_on_mtrl_00001=0x7f080027;

  public final static int abc_btn_switch_to_on_mtrl_00012=0x7f080028;

  public final static int abc_cab_background_internal_bg=0x7f080029;

  public final static int abc_cab_background_top_material=0x7f08002a;

  public final static int abc_cab_background_top_mtrl_alpha=0x7f08002b;

  public final static int abc_control_background_material=0x7f08002c;

  public final static int abc_dialog_material_background=0x7f08002d;

  public final static int abc_edit_text_material=0x7f08002e;

  public final static int abc_ic_ab_back_material=0x7f08002f;

  public final static int abc_ic_arrow_drop_right_black_24dp=0x7f080030;

  public final static int abc_ic_clear_material=0x7f080031;

  public final static int abc_ic_commit_search_api_mtrl_alpha=0x7f080032;

  public final static int abc_ic_go_search_api_material=0x7f080033;

  public final static int abc_ic_menu_copy_mtrl_am_alpha=0x7f080034;

  public final static int abc_ic_menu_cut_mtrl_alpha=0x7f080035;

  public final static int abc_ic_menu_overflow_material=0x7f080036;

  public final static int abc_ic_menu_paste_mtrl_am_alpha=0x7f080037;

  public final static int abc_ic_menu_selectall_mtrl_alpha=0x7f080038;

  public final static int abc_ic_menu_share_mtrl_alpha=0x7f080039;

  public final static int abc_ic_search_api_material=0x7f08003a;

  public final static int abc_ic_voice_search_api_material=0x7f08003b;

  public final static int abc_item_background_holo_dark=0x7f08003c;

  public final static int abc_item_background_holo_light=0x7f08003d;

  public final static int abc_list_divider_material=0x7f08003e;

  public final static int abc_list_divider_mtrl_alpha=0x7f08003f;

  public final static int abc_list_focused_holo=0x7f080040;

  public final static int abc_list_longpressed_holo=0x7f080041;

  public final static int abc_list_pressed_holo_dark=0x7f080042;

  public final static int abc_list_pressed_holo_light=0x7f080043;

  public final static int abc_list_selector_background_transition_holo_dark=0x7f080044;

  public final static int abc_list_selector_background_transition_holo_light=0x7f080045;

  public final static int abc_list_selector_disabled_holo_dark=0x7f080046;

  public final static int abc_list_selector_disabled_holo_light=0x7f080047;

  public final static int abc_list_selector_holo_dark=0x7f080048;

  public final static int abc_list_selector_holo_light=0x7f080049;

  public final static int abc_menu_hardkey_panel_mtrl_mult=0x7f08004a;

  public final static int abc_popup_background_mtrl_mult=0x7f08004b;

  public final static int abc_ratingbar_indicator_material=0x7f08004c;

  public final static int abc_ratingbar_material=0x7f08004d;

  public final static int abc_ratingbar_small_material=0x7f08004e;

  public final static int abc_scrubber_control_off_mtrl_alpha=0x7f08004f;

  public final static int abc_scrubber_control_to_pressed_mtrl_000=0x7f080050;

  public final static int abc_scrubber_control_to_pressed_mtrl_005=0x7f080051;

  public final static int abc_scrubber_primary_mtrl_alpha=0x7f080052;

  public final static int abc_scrubber_track_mtrl_alpha=0x7f080053;

  public final static int abc_seekbar_thumb_material=0x7f080054;

  public final static int abc_seekbar_tick_mark_material=0x7f080055;

  public final static int abc_seekbar_track_material=0x7f080056;

  public final static int abc_spinner_mtrl_am_alpha=0x7f080057;

  public final static int abc_spinner_textfield_background_material=0x7f080058;

  public final static int abc_star_black_48dp=0x7f080059;

  public final static int abc_star_half_black_48dp=0x7f08005a;

  public final static int abc_switch_thumb_material=0x7f08005b;

  public final static int abc_switch_track_mtrl_alpha=0x7f08005c;

  public final static int abc_tab_indicator_material=0x7f08005d;

  public final static int abc_tab_indicator_mtrl_alpha=0x7f08005e;

  public final static int abc_text_cursor_material=0x7f08005f;

  public final static int abc_text_select_handle_left_mtrl=0x7f080060;

  public final static int abc_text_select_handle_middle_mtrl=0x7f080061;

  public final static int abc_text_select_handle_right_mtrl=0x7f080062;

  public final static int abc_textfield_activated_mtrl_alpha=0x7f080063;

  public final static int abc_textfield_default_mtrl_alpha=0x7f080064;

  public final static int abc_textfield_search_activated_mtrl_alpha=0x7f080065;

  public final static int abc_textfield_search_default_mtrl_alpha=0x7f080066;

  public final static int abc_textfield_search_material=0x7f080067;

  /**
   * abc_vector_test closes the first unbroken run, which climbs by exactly one from 0x7f08001a up
   * to 0x7f080068.
   */
  public final static int abc_vector_test=0x7f080068;

  /**
   * The next value is 0x7f08006a, not 0x7f080069. Adding one to abc_vector_test gives a number no
   * field here holds, so an ID has to be read from its named field rather than computed from a
   * neighbour.
   */
  public final static int app_icon_cat=0x7f08006a;

  public final static int app_icon_christmascookie=0x7f08006b;

  public final static int app_icon_firework=0x7f08006c;

  public final static int app_icon_jellow=0x7f08006d;

  public final static int app_icon_jikeyellow=0x7f08006e;

  public final static int app_icon_neon=0x7f08006f;

  public final static int app_icon_pink=0x7f080070;

  public final static int app_icon_rainbow=0x7f080071;

  public final static int app_icon_scarf=0x7f080072;

  public final static int app_icon_skeuomorphism=0x7f080073;

  public final static int app_icon_splash_padding=0x7f080074;

  public final static int app_icon_splash_round=0x7f080075;

  public final static int app_icon_standard=0x7f080076;

  /**
   * The background and foreground entries have their own IDs, 0x7f080077 and 0x7f080078, separate
   * from app_icon_standard at 0x7f080076. A caller that needs all three parts must read each
   * field.
   */
  public final static int app_icon_standard_background=0x7f080077;

  public final static int app_icon_standard_foreground=0x7f080078;

  public final static int app_icon_winter=0x7f080079;

  /**
   * After app_icon_winter at 0x7f080079 the numbering resumes at 0x7f080080, so this hide and show
   * pair sits apart from the icon block. The next entries skip 0x7f080082 and 0x7f080085 as well.
   */
  public final static int avd_hide_password=0x7f080080;

  public final static int avd_show_password=0x7f080081;

  public final static int bg_gradient_ar50=0x7f080083;

  public final static int bg_gradient_ar60=0x7f080084;

  public final static int bg_layout_send=0x7f080086;

  public final static int bg_layout_send_enable=0x7f080087;

  /**
   * The value jumps from 0x7f080087 to 0x7f08008d here. An ID range check such as first to last of
   * a group would therefore take in numbers that belong to no field in this class.
   */
  public final static int bottom_sheet_modal_bar=0x7f08008d;

  public final static int btn_check_dark_anim=0x7f08008e;

  public final static int btn_check_light_anim=0x7f08008f;

  public final static int btn_checkbox_checked_mtrl=0x7f080090;

  public final static int btn_checkbox_checked_pressed=0x7f080091;

  public final static int btn_checkbox_checked_pressed_dark=0x7f080092;

  /**
   * These long names spell out the start state, the end state and whether the variant is dark.
   * Each combination has its own ID, so choosing the dark variant means naming the field that
   * carries _dark. Here it happens to be one above its light twin, 0x7f080093 against 0x7f080094,
   * but only because the names sort next to each other.
   */
  public final static int btn_checkbox_checked_pressed_to_unchecked_unpressed_animation=0x7f080093;

  public final static int btn_checkbox_checked_pressed_to_unchecked_unpressed_dark_animation=0x7f080094;

  public final static int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f080095;

  public final static int btn_checkbox_checked_unpressed=0x7f080096;

  public final static int btn_checkbox_checked_unpressed_dark=0x7f080097;

  public final static int btn_checkbox_checked_unpressed_to_checked_pressed_animation=0x7f080098;

  public final static int btn_checkbox_checked_unpressed_to_checked_pressed_dark_animation=0x7f080099;

  public final static int btn_checkbox_unchecked_mtrl=0x7f08009a;

  public final static int btn_checkbox_unchecked_pressed=0x7f08009b;

  public final static int btn_checkbox_unchecked_pressed_dark=0x7f08009c;

  public final static int btn_checkbox_unchecked_pressed_to_checked_unpressed_animation=0x7f08009d;

  public final static int btn_checkbox_unchecked_pressed_to_checked_unpressed_dark_animation=0x7f08009e;

  public final static int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f08009f;

  public final static int btn_checkbox_unchecked_unpressed=0x7f0800a0;

  public final static int btn_checkbox_unchecked_unpressed_dark=0x7f0800a1;

  public final static int btn_checkbox_unchecked_unpressed_to_unchecked_pressed_animation=0x7f0800a2;

  public final static int btn_checkbox_unchecked_unpressed_to_unchecked_pressed_dark_animation=0x7f0800a3;

  /**
   * The radio entries repeat the pattern of the checkbox block: static states, and transition
   * entries whose names give both ends of the change. Every one has a distinct ID from 0x7f0800a4
   * to 0x7f0800b0.
   */
  public final static int btn_radio_anim=0x7f0800a4;

  public final static int btn_radio_checked_pressed=0x7f0800a5;

  public final static int btn_radio_checked_pressed_to_checked_unpressed=0x7f0800a6;

  public final static int btn_radio_checked_unpressed=0x7f0800a7;

  public final static int btn_radio_checked_unpressed_to_checked_pressed_animation=0x7f0800a8;

  public final static int btn_radio_off_mtrl=0x7f0800a9;

  public final static int btn_radio_off_to_on_mtrl_animation=0x7f0800aa;

  public final static int btn_radio_on_mtrl=0x7f0800ab;

  public final static int btn_radio_on_to_off_mtrl_animation=0x7f0800ac;

  public final static int btn_radio_unchecked_pressed=0x7f0800ad;

  public final static int btn_radio_unchecked_pressed_to_checked_unpressed_animation=0x7f0800ae;

  public final static int btn_radio_unchecked_unpressed=0x7f0800af;

  public final static int btn_radio_unchecked_unpressed_to_unchecked_pressed_animation=0x7f0800b0;

  public final static int circle_image_placeholder=0x7f0800b1;

  /**
   * compat_splash_screen starts at 0x7f0800b4, two past circle_image_placeholder at 0x7f0800b1.
   * Its no-icon-background twin follows at 0x7f0800b5.
   */
  public final static int compat_splash_screen=0x7f0800b4;

  public final static int compat_splash_screen_no_icon_background=0x7f0800b5;

  public final static int core_toast_frame=0x7f0800b6;

  public final static int design_fab_background=0x7f0800b7;

  public final static int design_ic_visibility=0x7f0800b8;

  public final static int design_ic_visibility_off=0x7f0800b9;

  public final static int design_password_eye=0x7f0800ba;

  public final static int design_snackbar_background=0x7f0800bb;

  public final static int diary_circle=0x7f0800bc;

  public final static int grey_circle=0x7f0800bd;

  /**
   * The ic_bar group opens at 0x7f0800c8, a jump from grey_circle at 0x7f0800bd. The trailing _t
   * on these names is part of the identifier and is needed to reach the field.
   */
  public final static int ic_bar_navbar_back_t=0x7f0800c8;

  public final static int ic_bar_navbar_hamburger_vip=0x7f0800c9;

  public final static int ic_bar_navbar_my_topic_t=0x7f0800ca;

  public final static int ic_bar_navbar_pip_t=0x7f0800cb;

  public final static int ic_bar_navbar_radio_t=0x7f0800cc;

  public final static int ic_bar_navbar_special_care_t=0x7f0800cd;

  public final static int ic_bar_navbar_stop_live_t=0x7f0800ce;

  /**
   * Tab bar icons come in selected and unselected pairs with adjacent IDs, the selected one lower,
   * for example 0x7f0800cf and 0x7f0800d0. That adjacency comes from name ordering alone, and
   * nothing in this class keeps it, so a caller toggling state should hold both fields.
   */
  public final static int ic_bar_tabbar_activity_selected_t=0x7f0800cf;

  public final static int ic_bar_tabbar_activity_unselected_t=0x7f0800d0;

  public final static int ic_bar_tabbar_notification_selected_t=0x7f0800d1;

  public final static int ic_bar_tabbar_notification_unselected_t=0x7f0800d2;

  public final static int ic_bar_tabbar_personal_selected_t=0x7f0800d3;

  public final static int ic_bar_tabbar_personal_unselected_t=0x7f0800d4;

  public final static int ic_bar_tabbar_search_selected_t=0x7f0800d5;

  public final static int ic_bar_tabbar_search_unselected_t=0x7f0800d6;

  public final static int ic_bar_tabbar_town_selected_t=0x7f0800d7;

  public final static int ic_bar_tabbar_town_unselected_t=0x7f0800d8;

  /**
   * The ic_basic group runs without a break from 0x7f0800d9 to 0x7f08016d. Filled and outline
   * variants of one icon are separate entries, so a caller picks a style by choosing the field
   * name.
   */
  public final static int ic_basic_add_filled_t=0x7f0800d9;

  public final static int ic_basic_add_font_t=0x7f0800da;

  public final static int ic_basic_add_outline_t=0x7f0800db;

  public final static int ic_basic_add_t=0x7f0800dc;

  public final static int ic_basic_add_to_list_t=0x7f0800dd;

  public final static int ic_basic_arrow_bubble_t=0x7f0800de;

  public final static int ic_basic_arrow_down_t=0x7f0800df;

  public final static int ic_basic_arrow_left_t=0x7f0800e0;

  public final static int ic_basic_arrow_mini_down_t=0x7f0800e1;

  public final static int ic_basic_arrow_mini_left_t=0x7f0800e2;

  public final static int ic_basic_arrow_mini_right_t=0x7f0800e3;

  public final static int ic_basic_arrow_mini_up_t=0x7f0800e4;

  public final static int ic_basic_arrow_right_t=0x7f0800e5;

  public final static int ic_basic_arrow_up_t=0x7f0800e6;

  public final static int ic_basic_at_t=0x7f0800e7;

  public final static int ic_basic_ban_conversation_t=0x7f0800e8;

  public final static int ic_basic_ban_filled_t=0x7f0800e9;

  public final static int ic_basic_ban_outline_t=0x7f0800ea;

  public final static int ic_basic_bell_off_filled_t=0x7f0800eb;

  public final static int ic_basic_bell_off_outline_t=0x7f0800ec;

  public final static int ic_basic_bell_on_filled_t=0x7f0800ed;

  public final static int ic_basic_bell_on_outline_t=0x7f0800ee;

  public final static int ic_basic_block_t=0x7f0800ef;

  public final static int ic_basic_bubble_t=0x7f0800f0;

  public final static int ic_basic_calendar_t=0x7f0800f1;

  public final static int ic_basic_camera_mini_t=0x7f0800f2;

  public final static int ic_basic_camera_t=0x7f0800f3;

  public final static int ic_basic_caret_down_t=0x7f0800f4;

  public final static int ic_basic_caret_left_t=0x7f0800f5;

  public final static int ic_basic_caret_right_t=0x7f0800f6;

  public final static int ic_basic_caret_up_t=0x7f0800f7;

  /**
   * Three checkmark entries (filled, outline and plain) take three consecutive IDs, 0x7f0800f8 to
   * 0x7f0800fa. The plain name is a separate resource, not an alias of either styled one.
   */
  public final static int ic_basic_checkmark_filled_t=0x7f0800f8;

  public final static int ic_basic_checkmark_outline_t=0x7f0800f9;

  public final static int ic_basic_checkmark_t=0x7f0800fa;

  public final static int ic_basic_choosevideo_t=0x7f0800fb;

  public final static int ic_basic_close_filled_t=0x7f0800fc;

  public final static int ic_basic_close_mini_t=0x7f0800fd;

  public final static int ic_basic_close_outline_t=0x7f0800fe;

  public final static int ic_basic_close_t=0x7f0800ff;

  public final static int ic_basic_coin_t=0x7f080100;

  public final static int ic_basic_collect_filled_t=0x7f080101;

  public final static int ic_basic_collect_outline_t=0x7f080102;

  public final static int ic_basic_copy_t=0x7f080103;

  public final static int ic_basic_delete_filled_t=0x7f080104;

  public final static int ic_basic_delete_outline_t=0x7f080105;

  public final static int ic_basic_dot_t=0x7f080106;

  public final static int ic_basic_double_arrow_t=0x7f080107;

  public final static int ic_basic_download_t=0x7f080108;

  public final static int ic_basic_edit_t=0x7f080109;

  public final static int ic_basic_exit_t=0x7f08010a;

  public final static int ic_basic_eye_filled_t=0x7f08010b;

  public final static int ic_basic_eye_outline_t=0x7f08010c;

  public final static int ic_basic_eyeclose_filled_t=0x7f08010d;

  public final static int ic_basic_eyeclose_outline_t=0x7f08010e;

  public final static int ic_basic_feedback_t=0x7f08010f;

  public final static int ic_basic_female_t=0x7f080110;

  public final static int ic_basic_gallery_t=0x7f080111;

  public final static int ic_basic_gift_t=0x7f080112;

  public final static int ic_basic_globe_t=0x7f080113;

  public final static int ic_basic_half_circle_t=0x7f080114;

  public final static int ic_basic_hamburger_t=0x7f080115;

  public final static int ic_basic_handpick_t=0x7f080116;

  public final static int ic_basic_hashtag_outline_t=0x7f080117;

  public final static int ic_basic_heart_t=0x7f080118;

  public final static int ic_basic_image_t=0x7f080119;

  public final static int ic_basic_images_t=0x7f08011a;

  public final static int ic_basic_info_filled_t=0x7f08011b;

  public final static int ic_basic_info_outline_t=0x7f08011c;

  public final static int ic_basic_jikeyellow_t=0x7f08011d;

  public final static int ic_basic_like_t=0x7f08011e;

  public final static int ic_basic_link_t=0x7f08011f;

  public final static int ic_basic_list_t=0x7f080120;

  public final static int ic_basic_live_photo_t=0x7f080121;

  public final static int ic_basic_location_filled_t=0x7f080122;

  public final static int ic_basic_location_outline_t=0x7f080123;

  public final static int ic_basic_lock_mini_t=0x7f080124;

  public final static int ic_basic_lock_t=0x7f080125;

  public final static int ic_basic_mail_filled_t=0x7f080126;

  public final static int ic_basic_mail_outline_t=0x7f080127;

  public final static int ic_basic_male_t=0x7f080128;

  public final static int ic_basic_more_t=0x7f080129;

  public final static int ic_basic_music_t=0x7f08012a;

  public final static int ic_basic_question_filled_t=0x7f08012b;

  public final static int ic_basic_question_outline_t=0x7f08012c;

  public final static int ic_basic_refresh_t=0x7f08012d;

  public final static int ic_basic_repost_t=0x7f08012e;

  public final static int ic_basic_resend_mini_t=0x7f08012f;

  public final static int ic_basic_resend_t=0x7f080130;

  public final static int ic_basic_respect_t=0x7f080131;

  public final static int ic_basic_safari_t=0x7f080132;

  public final static int ic_basic_scan_t=0x7f080133;

  public final static int ic_basic_search_filled_t=0x7f080134;

  public final static int ic_basic_search_outline_t=0x7f080135;

  public final static int ic_basic_setting_t=0x7f080136;

  public final static int ic_basic_share_t=0x7f080137;

  public final static int ic_basic_sink_t=0x7f080138;

  public final static int ic_basic_smile_face_filled_t=0x7f080139;

  public final static int ic_basic_sort_t=0x7f08013a;

  public final static int ic_basic_stars_filled_t=0x7f08013b;

  public final static int ic_basic_stars_outline_t=0x7f08013c;

  public final static int ic_basic_stick_stick_t=0x7f08013d;

  public final static int ic_basic_stick_unstick_t=0x7f08013e;

  public final static int ic_basic_stop_live_t=0x7f08013f;

  public final static int ic_basic_story_t=0x7f080140;

  public final static int ic_basic_swtich_t=0x7f080141;

  public final static int ic_basic_text_filled_t=0x7f080142;

  public final static int ic_basic_text_outlined_t=0x7f080143;

  public final static int ic_basic_town_filled_t=0x7f080144;

  public final static int ic_basic_town_outline_t=0x7f080145;

  /**
   * The un- prefixed names (uncollect, unhandpick, unlive_photo, unlock, unsink) are entries of
   * their own. They do not toggle the IDs of their positive counterparts, for example
   * ic_basic_sink_t at 0x7f080138 against ic_basic_unsink_t at 0x7f08014a.
   */
  public final static int ic_basic_uncollect_outline_t=0x7f080146;

  public final static int ic_basic_unhandpick_t=0x7f080147;

  public final static int ic_basic_unlive_photo_t=0x7f080148;

  public final static int ic_basic_unlock_t=0x7f080149;

  public final static int ic_basic_unsink_t=0x7f08014a;

  public final static int ic_basic_user_check_filled_t=0x7f08014b;

  public final static int ic_basic_user_check_outline_t=0x7f08014c;

  public final static int ic_basic_user_filled_t=0x7f08014d;

  public final static int ic_basic_user_info_outline_t=0x7f08014e;

  public final static int ic_basic_user_outline_t=0x7f08014f;

  public final static int ic_basic_user_plus_t=0x7f080150;

  public final static int ic_basic_users_filled_t=0x7f080151;

  public final static int ic_basic_users_outline_t=0x7f080152;

  public final static int ic_basic_video_t=0x7f080153;

  public final static int ic_basic_wallet_t=0x7f080154;

  public final static int ic_basic_warn2_filled_t=0x7f080155;

  public final static int ic_basic_warn2_outline_t=0x7f080156;

  public final static int ic_basic_warn_filled_t=0x7f080157;

  public final static int ic_basic_warn_outline_t=0x7f080158;

  /**
   * The withcolor entries drop the _t suffix that most ic_basic names carry. Only the name tells
   * the two families apart, as ic_basic_jikeyellow_t at 0x7f08011d and
   * ic_basic_withcolor_jikeyellow at 0x7f08015d show.
   */
  public final static int ic_basic_withcolor_alipay=0x7f080159;

  public final static int ic_basic_withcolor_arrow_bubble=0x7f08015a;

  public final static int ic_basic_withcolor_eth=0x7f08015b;

  public final static int ic_basic_withcolor_filter_heart=0x7f08015c;

  public final static int ic_basic_withcolor_jikeyellow=0x7f08015d;

  public final static int ic_basic_withcolor_jikeyellow_jikeyellowbg=0x7f08015e;

  public final static int ic_basic_withcolor_popular_hashtag=0x7f08015f;

  public final static int ic_basic_withcolor_post=0x7f080160;

  public final static int ic_basic_withcolor_share_card=0x7f080161;

  public final static int ic_basic_withcolor_socialmedia_qq=0x7f080162;

  public final static int ic_basic_withcolor_socialmedia_wechat=0x7f080163;

  public final static int ic_basic_withcolor_socialmedia_wechat_time_line=0x7f080164;

  public final static int ic_basic_withcolor_socialmedia_weibo=0x7f080165;

  public final static int ic_basic_withcolor_topic_icon_blue=0x7f080166;

  public final static int ic_basic_withcolor_topic_icon_gray=0x7f080167;

  public final static int ic_basic_withcolor_topic_icon_white=0x7f080168;

  public final static int ic_basic_withcolor_verified=0x7f080169;

  public final static int ic_basic_withcolor_verified_verified_dev=0x7f08016a;

  public final static int ic_basic_withcolor_verified_verified_yellow=0x7f08016b;

  public final static int ic_basic_withcolor_watermark=0x7f08016c;

  public final static int ic_basic_withcolor_wechat=0x7f08016d;

  /**
   * Numbering jumps from 0x7f08016d to 0x7f080170 here and skips again among the ic_common
   * entries, which hold 0x7f080174, 0x7f080176 and then run from 0x7f080178.
   */
  public final static int ic_clock_black_24dp=0x7f080170;

  public final static int ic_common_arrow_authorize=0x7f080174;

  public final static int ic_common_arrow_down=0x7f080176;

  public final static int ic_common_arrow_left=0x7f080178;

  public final static int ic_common_arrow_right=0x7f080179;

  public final static int ic_common_checkmark_blue=0x7f08017a;

  public final static int ic_common_close_black_rounded=0x7f08017b;

  public final static int ic_common_close_gray=0x7f08017c;

  public final static int ic_common_close_white_rounded=0x7f08017d;

  public final static int ic_common_download=0x7f08017e;

  /**
   * The content operation group starts at 0x7f080183, after ic_common_download at 0x7f08017e, and
   * runs unbroken to 0x7f080189.
   */
  public final static int ic_contentoperation_check_conversation_t=0x7f080183;

  public final static int ic_contentoperation_copy_text_t=0x7f080184;

  public final static int ic_contentoperation_fold_t=0x7f080185;

  public final static int ic_contentoperation_original_message_t=0x7f080186;

  public final static int ic_contentoperation_select_all_t=0x7f080187;

  public final static int ic_contentoperation_unfold_t=0x7f080188;

  public final static int ic_contentoperation_web_search_t=0x7f080189;

  public final static int ic_feedback_sendpic=0x7f08018d;

  /**
   * These homepage connect entries look like the login connect entries further down but have
   * different IDs. For example ic_homepage_connect_mobile_connected is 0x7f08018f while
   * ic_login_connect_mobile_connected is 0x7f0801cf, so swapping one name for the other changes
   * which drawable is referenced.
   */
  public final static int ic_homepage_connect_mobile_connected=0x7f08018f;

  public final static int ic_homepage_connect_mobile_unconnected=0x7f080190;

  public final static int ic_homepage_connect_qq_connected=0x7f080191;

  public final static int ic_homepage_connect_qq_unconnected=0x7f080192;

  public final static int ic_homepage_connect_wechat_connected=0x7f080193;

  public final static int ic_homepage_connect_wechat_unconnected=0x7f080194;

  public final static int ic_homepage_connect_weibo_connected=0x7f080195;

  public final static int ic_homepage_connect_weibo_unconnected=0x7f080196;

  public final static int ic_homepage_delete=0x7f080197;

  public final static int ic_homepage_more_browsing_history=0x7f080198;

  public final static int ic_homepage_more_flutter=0x7f080199;

  public final static int ic_homepage_more_jalmerex=0x7f08019a;

  public final static int ic_homepage_more_lab=0x7f08019b;

  public final static int ic_homepage_more_log_out=0x7f08019c;

  public final static int ic_homepage_more_my_collection=0x7f08019d;

  public final static int ic_homepage_more_share_jike=0x7f08019e;

  public final static int ic_homepage_more_support_center=0x7f08019f;

  public final static int ic_homepage_more_systemsetting=0x7f0801a0;

  public final static int ic_homepage_more_teenagermode=0x7f0801a1;

  public final static int ic_homepage_more_wallet=0x7f0801a2;

  public final static int ic_homepage_profile_badge=0x7f0801a3;

  public final static int ic_homepage_profile_basic_information=0x7f0801a4;

  public final static int ic_homepage_profile_career=0x7f0801a5;

  public final static int ic_homepage_profile_education=0x7f0801a6;

  public final static int ic_homepage_profile_self_description=0x7f0801a7;

  public final static int ic_homepage_topic_manager=0x7f0801a8;

  public final static int ic_homepage_topic_talent=0x7f0801a9;

  /**
   * After ic_homepage_topic_talent at 0x7f0801a9 the IDs resume at 0x7f0801ac. The ic_jikelive
   * entries that follow then run unbroken to 0x7f0801ba.
   */
  public final static int ic_jike_live_calendar=0x7f0801ac;

  public final static int ic_jikelive_eye=0x7f0801ad;

  public final static int ic_jikelive_feedback=0x7f0801ae;

  public final static int ic_jikelive_gradient_logo=0x7f0801af;

  public final static int ic_jikelive_jikelive_logo=0x7f0801b0;

  public final static int ic_jikelive_jikelive_on_live=0x7f0801b1;

  public final static int ic_jikelive_new=0x7f0801b2;

  public final static int ic_jikelive_pause=0x7f0801b3;

  public final static int ic_jikelive_phone_front=0x7f0801b4;

  public final static int ic_jikelive_repost=0x7f0801b5;

  public final static int ic_jikelive_set_backward=0x7f0801b6;

  public final static int ic_jikelive_share_card=0x7f0801b7;

  public final static int ic_jikelive_shining=0x7f0801b8;

  public final static int ic_jikelive_shrink=0x7f0801b9;

  public final static int ic_jikelive_trailer=0x7f0801ba;

  public final static int ic_jikelive_trailer_t=0x7f0801bb;

  public final static int ic_jikeyellowletterbox_paperplane_t=0x7f0801bd;

  public final static int ic_jikeyellowletterbox_quillpen=0x7f0801be;

  public final static int ic_jikeyellowletterbox_quillpen_quillpen_inactive=0x7f0801bf;

  public final static int ic_jikeyellowletterbox_stamp_nodate_t=0x7f0801c0;

  public final static int ic_keyboard_black_24dp=0x7f0801c1;

  /**
   * ic_login_apple takes 0x7f0801cd after ic_keyboard_black_24dp at 0x7f0801c1. Its filled variant
   * at 0x7f0801ce is the last inline value before the eight blank finals.
   */
  public final static int ic_login_apple=0x7f0801cd;

  public final static int ic_login_apple_filled=0x7f0801ce;

  /**
   * This and the next seven fields are blank finals, so they are not compile-time constants. Other
   * classes read them from this class at run time, which first triggers its static initialization,
   * rather than copying a number in. They also cannot serve as switch case labels or annotation
   * values the way the inline fields can.
   */
  public final static int ic_login_connect_mobile_connected;

  public final static int ic_login_connect_mobile_unconnected;

  public final static int ic_login_connect_qq_connected;

  public final static int ic_login_connect_qq_unconnected;

  public final static int ic_login_connect_wechat_connected;

  public final static int ic_login_connect_wechat_unconnected;

  public final static int ic_login_connect_weibo_connected;

  /**
   * Java requires each blank final to be assigned exactly once before the static initializer
   * finishes. Dropping or repeating any of the eight assignments below makes the class fail to
   * compile.
   */
  public final static int ic_login_connect_weibo_unconnected;

  /**
   * Numbering resumes at 0x7f0801d7, one past 0x7f0801d6, the last value the static block assigns.
   * The eight blank finals therefore fill the slot between ic_login_apple_filled at 0x7f0801ce and
   * this entry without a hole or an overlap.
   */
  public final static int ic_login_display_password=0x7f0801d7;

  public final static int ic_login_hidden_password=0x7f0801d8;

  public final static int ic_login_phone=0x7f0801d9;

  public final static int ic_login_phone_filled=0x7f0801da;

  public final static int ic_login_qq=0x7f0801db;

  public final static int ic_login_show_password=0x7f0801dc;

  /**
   * The toggle selector at 0x7f0801dd is a separate entry from the display, hidden and show
   * password icons around it. A caller that wants state-dependent switching names this field, not
   * one of the single-state ones.
   */
  public final static int ic_login_toggle_password_selector=0x7f0801dd;

  public final static int ic_login_wechat_white=0x7f0801de;

  public final static int ic_login_weibo=0x7f0801df;

  /**
   * The ic_m3 chip entries and the ic_mtrl chip entries further down have similar names but
   * distinct IDs. ic_m3_chip_checked_circle is 0x7f0801e1 while ic_mtrl_chip_checked_circle is
   * 0x7f0801ff.
   */
  public final static int ic_m3_chip_check=0x7f0801e0;

  public final static int ic_m3_chip_checked_circle=0x7f0801e1;

  public final static int ic_m3_chip_close=0x7f0801e2;

  public final static int ic_media_landscape_t=0x7f0801e3;

  public final static int ic_media_logo_dotmusic_t=0x7f0801e4;

  public final static int ic_media_logo_jike_t=0x7f0801e5;

  public final static int ic_media_logo_moo_t=0x7f0801e6;

  /**
   * Every media control has filled and outline forms as separate IDs, for example pause at
   * 0x7f0801e7 and 0x7f0801e8. The same holds for play, both skip directions and both volume
   * states.
   */
  public final static int ic_media_pause_filled_t=0x7f0801e7;

  public final static int ic_media_pause_outline_t=0x7f0801e8;

  public final static int ic_media_play_filled_t=0x7f0801e9;

  public final static int ic_media_play_outline_t=0x7f0801ea;

  public final static int ic_media_skip_back_filled_t=0x7f0801eb;

  public final static int ic_media_skip_back_outline_t=0x7f0801ec;

  public final static int ic_media_skip_forward_filled_t=0x7f0801ed;

  public final static int ic_media_skip_forward_outline_t=0x7f0801ee;

  public final static int ic_media_volume_off_filled_t=0x7f0801ef;

  public final static int ic_media_volume_off_outline_t=0x7f0801f0;

  public final static int ic_media_volume_on_filled_t=0x7f0801f1;

  public final static int ic_media_volume_on_outline_t=0x7f0801f2;

  public final static int ic_messages_like_selected=0x7f0801f7;

  public final static int ic_messages_like_selected_shining=0x7f0801f8;

  public final static int ic_messages_like_unselected=0x7f0801f9;

  public final static int ic_more_horiz_white_24dp=0x7f0801fc;

  public final static int ic_mtrl_checked_circle=0x7f0801fd;

  public final static int ic_mtrl_chip_checked_black=0x7f0801fe;

  public final static int ic_mtrl_chip_checked_circle=0x7f0801ff;

  public final static int ic_mtrl_chip_close_circle=0x7f080200;

  /**
   * The navbar entries hold 0x7f080201, 0x7f080202 and 0x7f080204, so even within one short group
   * the IDs are not contiguous.
   */
  public final static int ic_navbar_back=0x7f080201;

  public final static int ic_navbar_close=0x7f080202;

  public final static int ic_navbar_query=0x7f080204;

  /**
   * The personal tab entries sit at 0x7f080219 and 0x7f08021c, a jump of 0x15 from
   * ic_navbar_query, followed by the comment-limit group from 0x7f08021d.
   */
  public final static int ic_personaltab_activity_choose_video=0x7f080219;

  public final static int ic_personaltab_activity_take_photo=0x7f08021c;

  public final static int ic_post_commentlimt_limit_following=0x7f08021d;

  public final static int ic_post_commentlimt_limt_vip=0x7f08021e;

  public final static int ic_post_commentlimt_with_limit=0x7f08021f;

  public final static int ic_post_commentlimt_without_limit=0x7f080220;

  public final static int ic_share_old_sharingcard_logo_bottom=0x7f08022e;

  public final static int ic_wallet_bill=0x7f080243;

  public final static int ic_wallet_my_wallet=0x7f080244;

  public final static int ic_wallet_recharge_record=0x7f080245;

  public final static int ic_wallet_reward_record=0x7f080246;

  public final static int ic_wallet_withdraw_record=0x7f080247;

  /**
   * icon_background at 0x7f080248 is its own entry, unrelated by value to
   * app_icon_standard_background at 0x7f080077. The similar names do not point to a shared
   * drawable.
   */
  public final static int icon_background=0x7f080248;

  /**
   * The illustration entries start here at 0x7f08024f and form the longest named family in the
   * class. The segment after the family name, such as general, homepage, jikelive or wallet,
   * groups them, and the IDs follow that alphabetical order.
   */
  public final static int illustration_general_animation_animation_sprite=0x7f08024f;

  public final static int illustration_general_animation_tag_delete_animation_sprite=0x7f080250;

  public final static int illustration_general_dialog_allow_location=0x7f080251;

  public final static int illustration_general_dialog_allow_notification=0x7f080252;

  public final static int illustration_general_dialog_change_username=0x7f080253;

  public final static int illustration_general_dialog_comment_fold_comment=0x7f080254;

  public final static int illustration_general_dialog_connect_phonenumber=0x7f080255;

  public final static int illustration_general_dialog_live_photo=0x7f080256;

  public final static int illustration_general_dialog_teenager_mode=0x7f080257;

  public final static int illustration_general_dialog_upgrade_app_header=0x7f080258;

  public final static int illustration_general_dialog_weibo_login_header=0x7f080259;

  public final static int illustration_general_instruction_gesture__video_player_horizontal_scroll=0x7f08025a;

  public final static int illustration_general_instruction_gesture__video_player_vertical_scroll=0x7f08025b;

  public final static int illustration_general_instruction_gesture_story_scroll_down=0x7f08025c;

  public final static int illustration_general_instruction_gesture_story_scroll_up=0x7f08025d;

  /**
   * Placeholders in this family are separate from the short placeholder entries near the end of
   * the class. illustration_general_placeholder_default_avatar is 0x7f080260 while
   * placeholder_default_avatar is 0x7f08032f.
   */
  public final static int illustration_general_placeholder_404=0x7f08025e;

  public final static int illustration_general_placeholder_anonymous_topic_creator=0x7f08025f;

  public final static int illustration_general_placeholder_default_avatar=0x7f080260;

  public final static int illustration_general_placeholder_do_not_submit_to_topic=0x7f080261;

  public final static int illustration_general_placeholder_link=0x7f080262;

  public final static int illustration_general_placeholder_load_failure=0x7f080263;

  public final static int illustration_general_placeholder_load_failure_normal_size=0x7f080264;

  public final static int illustration_general_placeholder_location_services=0x7f080265;

  public final static int illustration_general_placeholder_network_error=0x7f080266;

  public final static int illustration_general_placeholder_no_favourite_message=0x7f080267;

  public final static int illustration_general_placeholder_no_follower=0x7f080268;

  public final static int illustration_general_placeholder_no_keyword=0x7f080269;

  public final static int illustration_general_placeholder_no_notification=0x7f08026a;

  public final static int illustration_general_placeholder_no_only_view=0x7f08026b;

  public final static int illustration_general_placeholder_no_search_result=0x7f08026c;

  public final static int illustration_general_placeholder_privacy_protection=0x7f08026d;

  public final static int illustration_general_placeholder_resolve_link=0x7f08026e;

  public final static int illustration_general_placeholder_save_data_image=0x7f08026f;

  public final static int illustration_general_placeholder_story_picture=0x7f080270;

  public final static int illustration_general_placeholder_subscribed_topics_locked=0x7f080271;

  public final static int illustration_general_placeholder_system_messages=0x7f080272;

  public final static int illustration_general_post=0x7f080273;

  public final static int illustration_general_showcase_activity_suggest_find_friends_arrow=0x7f080274;

  public final static int illustration_general_showcase_appicon_personal_card=0x7f080275;

  public final static int illustration_general_showcase_created_in_shanghai=0x7f080276;

  public final static int illustration_general_showcase_guoguo=0x7f080277;

  public final static int illustration_general_showcase_thx_for_share=0x7f080278;

  public final static int illustration_general_warming_web_leave_jike=0x7f080279;

  public final static int illustration_general_warming_web_network_error=0x7f08027a;

  public final static int illustration_general_warming_web_no_access=0x7f08027b;

  public final static int illustration_homepage_dialog_home_page_open_address_book=0x7f08027d;

  public final static int illustration_homepage_dialog_homepage_unlock_guoguo=0x7f08027e;

  public final static int illustration_homepage_dialog_personal_page_dairy_leave_edit=0x7f08027f;

  public final static int illustration_homepage_dialog_personal_page_meet_friends=0x7f080280;

  public final static int illustration_homepage_dialog_personal_page_meet_school_topic=0x7f080281;

  public final static int illustration_homepage_dialog_personal_page_unlock_radio=0x7f080282;

  public final static int illustration_homepage_dialog_personal_page_unlock_track=0x7f080283;

  public final static int illustration_homepage_dialog_personal_page_update_to_dairy=0x7f080284;

  public final static int illustration_homepage_placeholder_banned_user=0x7f080285;

  public final static int illustration_homepage_placeholder_detail_of_medal_none=0x7f080286;

  public final static int illustration_homepage_placeholder_detail_profile=0x7f080287;

  public final static int illustration_homepage_placeholder_following_tab_adjust_feed=0x7f080288;

  public final static int illustration_homepage_placeholder_no_activity=0x7f080289;

  public final static int illustration_homepage_placeholder_paper_plane=0x7f08028a;

  public final static int illustration_homepage_sheet_username_logo=0x7f08028b;

  public final static int illustration_homepage_showcase_edit_avator_preview_feed=0x7f08028c;

  public final static int illustration_homepage_showcase_edit_avator_preview_home_page=0x7f08028d;

  public final static int illustration_homepage_showcase_home_page_not_login=0x7f08028e;

  public final static int illustration_homepage_showcase_personal_page_edit_example1=0x7f08028f;

  public final static int illustration_homepage_showcase_personal_page_edit_example2=0x7f080290;

  public final static int illustration_homepage_showcase_personal_page_edit_example3=0x7f080291;

  public final static int illustration_homepagecard_footprint_illustration_footprint_lightspot=0x7f080292;

  public final static int illustration_homepagecard_footprint_illustration_footprint_mask=0x7f080293;

  public final static int illustration_homepagecard_showcase_personal_page_card_lock=0x7f080294;

  public final static int illustration_homepagecard_showcase_personal_page_card_music=0x7f080295;

  public final static int illustration_homepagecard_showcase_personal_page_card_school=0x7f080296;

  public final static int illustration_homepagecard_showcase_personal_page_card_topic=0x7f080297;

  public final static int illustration_invitation_dialog_invitation_invite_friend=0x7f080298;

  public final static int illustration_invitation_showcase_invitation_wechat=0x7f080299;

  public final static int illustration_invitation_showcase_invitation_weibo=0x7f08029a;

  public final static int illustration_jikelab_showcase_jikelab_desktop_friend=0x7f08029b;

  public final static int illustration_jikelab_showcase_jikelab_finished=0x7f08029c;

  public final static int illustration_jikelab_showcase_jikelab_jikeradio=0x7f08029d;

  public final static int illustration_jikelive_showcase_live_cardshare_circles=0x7f08029e;

  public final static int illustration_jikelive_showcase_live_cardshare_shadows=0x7f08029f;

  public final static int illustration_jikelive_showcase_live_default_cover=0x7f0802a0;

  public final static int illustration_jikelive_showcase_none_chatting_records=0x7f0802a1;

  /**
   * The value skips 0x7f0802a2 between the last jikelive showcase at 0x7f0802a1 and this entry at
   * 0x7f0802a3.
   */
  public final static int illustration_jikeradio_showcase_jikeradio_pointer=0x7f0802a3;

  public final static int illustration_jiketown_map=0x7f0802a4;

  public final static int illustration_jiketown_placeholder_no_activity=0x7f0802a5;

  public final static int illustration_jiketown_placeholder_no_profile=0x7f0802a6;

  public final static int illustration_jiketown_placeholder_trumpet=0x7f0802a7;

  public final static int illustration_jikewallet_showcase_wallet_empty=0x7f0802a8;

  public final static int illustration_jikewallet_showcase_wallet_full=0x7f0802a9;

  public final static int illustration_jikeyellowletterbox_jikeyellowgradientstripe=0x7f0802aa;

  public final static int illustration_jikeyellowletterbox_letterbox_illustration_1=0x7f0802ab;

  /**
   * After letterbox_illustration_1 at 0x7f0802ab the numbering jumps to 0x7f0802af for the login
   * illustrations, and jumps again to 0x7f0802bb at illustration_personal_page_not_login.
   */
  public final static int illustration_login_dialog_suggest_login=0x7f0802af;

  public final static int illustration_login_showcase_login_linklocal=0x7f0802b0;

  public final static int illustration_login_showcase_login_logo=0x7f0802b1;

  public final static int illustration_login_showcase_login_sheet_guoguo=0x7f0802b2;

  public final static int illustration_loginsheet_guoguo=0x7f0802b3;

  public final static int illustration_personal_page_not_login=0x7f0802bb;

  public final static int illustration_personalcard_showcase_personal_card_dot=0x7f0802bd;

  public final static int illustration_personalcard_showcase_personal_card_dot_vip=0x7f0802be;

  public final static int illustration_personalcard_showcase_personal_card_vip_riband=0x7f0802bf;

  public final static int illustration_respect_dialog_respect_introduction=0x7f0802c0;

  public final static int illustration_respect_showcase_respect_ball=0x7f0802c1;

  public final static int illustration_setting_illustration_setting_showcase=0x7f0802c2;

  public final static int illustration_setting_showcase_teenagermode_off=0x7f0802c4;

  public final static int illustration_setting_showcase_teenagermode_on=0x7f0802c5;

  public final static int illustration_story_instruction_stroy_introduction_one=0x7f0802c7;

  public final static int illustration_story_instruction_stroy_introduction_three=0x7f0802c8;

  public final static int illustration_story_instruction_stroy_introduction_two=0x7f0802c9;

  /**
   * These story showcase circles have their own IDs, apart from diary_circle at 0x7f0800bc,
   * grey_circle at 0x7f0800bd and video_circle at 0x7f080376, despite the matching name endings.
   */
  public final static int illustration_story_showcase_diary_circle=0x7f0802ca;

  public final static int illustration_story_showcase_grey_circle=0x7f0802cb;

  public final static int illustration_story_showcase_hamburger_vip=0x7f0802cc;

  public final static int illustration_story_showcase_story_download=0x7f0802cd;

  public final static int illustration_story_showcase_stroy_thumb_up=0x7f0802ce;

  public final static int illustration_story_showcase_stroy_thumb_up_shining=0x7f0802cf;

  public final static int illustration_story_showcase_video_circle=0x7f0802d0;

  /**
   * The topic showcase entries resume at 0x7f0802db after the story block ends at 0x7f0802d0, then
   * run unbroken to the share card entries ending at 0x7f0802e4.
   */
  public final static int illustration_topic_showcase_activity_topic_tutorial=0x7f0802db;

  public final static int illustration_topic_showcase_share_hashtag=0x7f0802dc;

  public final static int illustration_topic_showcase_sharelink_hashtag=0x7f0802dd;

  public final static int illustration_topic_showcase_topicdetail_nocover=0x7f0802de;

  public final static int illustration_topic_topicsharecard_placeholder_topic_share_card_no_follower=0x7f0802df;

  public final static int illustration_topic_topicsharecard_showcase_topic_share_card_background=0x7f0802e0;

  public final static int illustration_topic_topicsharecard_showcase_topic_share_card_fingerprint=0x7f0802e1;

  public final static int illustration_topic_topicsharecard_showcase_topic_share_card_jike_logo=0x7f0802e2;

  public final static int illustration_topic_topicsharecard_showcase_topic_share_card_ticket_background=0x7f0802e3;

  public final static int illustration_topic_topicsharecard_showcase_topic_share_card_ticket_normal_background=0x7f0802e4;

  public final static int illustration_wallet_bg_wallet=0x7f0802e7;

  public final static int illustration_wallet_placeholder_no_bill=0x7f0802e8;

  public final static int illustration_worldcup_hand_2=0x7f0802e9;

  public final static int illustration_worldcup_soccer=0x7f0802ea;

  /**
   * The m3 group holds eight consecutive IDs from 0x7f0802ed to 0x7f0802f4. The following material
   * entries jump to 0x7f080309.
   */
  public final static int m3_appbar_background=0x7f0802ed;

  public final static int m3_popupmenu_background_overlay=0x7f0802ee;

  public final static int m3_radiobutton_ripple=0x7f0802ef;

  public final static int m3_selection_control_ripple=0x7f0802f0;

  public final static int m3_tabs_background=0x7f0802f1;

  public final static int m3_tabs_line_indicator=0x7f0802f2;

  public final static int m3_tabs_rounded_line_indicator=0x7f0802f3;

  public final static int m3_tabs_transparent_background=0x7f0802f4;

  public final static int material_cursor_drawable=0x7f080309;

  public final static int material_ic_calendar_black_24dp=0x7f08030a;

  public final static int material_ic_clear_black_24dp=0x7f08030b;

  public final static int material_ic_edit_black_24dp=0x7f08030c;

  public final static int material_ic_keyboard_arrow_left_black_24dp=0x7f08030d;

  public final static int material_ic_keyboard_arrow_next_black_24dp=0x7f08030e;

  public final static int material_ic_keyboard_arrow_previous_black_24dp=0x7f08030f;

  public final static int material_ic_keyboard_arrow_right_black_24dp=0x7f080310;

  public final static int material_ic_menu_arrow_down_black_24dp=0x7f080311;

  public final static int material_ic_menu_arrow_up_black_24dp=0x7f080312;

  /**
   * The mtrl group runs from 0x7f080315 to 0x7f08031e without a break. navigation_empty_icon then
   * takes the next value, 0x7f08031f.
   */
  public final static int mtrl_dialog_background=0x7f080315;

  public final static int mtrl_dropdown_arrow=0x7f080316;

  public final static int mtrl_ic_arrow_drop_down=0x7f080317;

  public final static int mtrl_ic_arrow_drop_up=0x7f080318;

  public final static int mtrl_ic_cancel=0x7f080319;

  public final static int mtrl_ic_error=0x7f08031a;

  public final static int mtrl_navigation_bar_item_background=0x7f08031b;

  public final static int mtrl_popupmenu_background=0x7f08031c;

  public final static int mtrl_popupmenu_background_overlay=0x7f08031d;

  public final static int mtrl_tabs_default_indicator=0x7f08031e;

  public final static int navigation_empty_icon=0x7f08031f;

  /**
   * The notification entries hold 0x7f080321 to 0x7f080325, skip 0x7f080326, and continue from
   * 0x7f080327 to 0x7f08032d, ending with notify_panel_notification_icon_bg.
   */
  public final static int notification_action_background=0x7f080321;

  public final static int notification_bg=0x7f080322;

  public final static int notification_bg_low=0x7f080323;

  public final static int notification_bg_low_normal=0x7f080324;

  public final static int notification_bg_low_pressed=0x7f080325;

  public final static int notification_bg_normal=0x7f080327;

  public final static int notification_bg_normal_pressed=0x7f080328;

  public final static int notification_icon_background=0x7f080329;

  public final static int notification_template_icon_bg=0x7f08032a;

  public final static int notification_template_icon_low_bg=0x7f08032b;

  public final static int notification_tile_bg=0x7f08032c;

  public final static int notify_panel_notification_icon_bg=0x7f08032d;

  /**
   * placeholder_load_failure at 0x7f080331 and its _normal variant at 0x7f080332 are separate from
   * the two load-failure illustrations at 0x7f080263 and 0x7f080264, so each pair must be
   * referenced by its own names.
   */
  public final static int placeholder_default_avatar=0x7f08032f;

  public final static int placeholder_load_failure=0x7f080331;

  public final static int placeholder_load_failure_normal=0x7f080332;

  public final static int pre_login_background=0x7f08033c;

  /**
   * The retry entries are three distinct IDs, for the default, pressed and selector drawables,
   * from 0x7f080341 to 0x7f080343. A caller wanting press feedback picks the selector field.
   */
  public final static int retry_btn_default=0x7f080341;

  public final static int retry_btn_press=0x7f080342;

  public final static int retry_btn_selector=0x7f080343;

  /**
   * The radius numbers 2, 4, 5, 6 and 16 belong only to the names. The IDs are simply consecutive,
   * 0x7f080345 to 0x7f080349, and carry no size information.
   */
  public final static int round_rect_radius_2_img_placeholder=0x7f080345;

  public final static int round_rect_radius_4_img_placeholder=0x7f080346;

  public final static int round_rect_radius_5_img_placeholder=0x7f080347;

  public final static int round_rect_radius_6_img_placeholder=0x7f080348;

  public final static int round_rect_top_radius_16_img_placeholder=0x7f080349;

  public final static int shadow_bottom_bar=0x7f08034c;

  public final static int shadow_transparent_black_alpha_50=0x7f08034e;

  public final static int showcase_login_logo=0x7f080359;

  /**
   * The test entries take 0x7f08035e and 0x7f08035f and are declared public like every other
   * field, so they are reachable the same way.
   */
  public final static int test_custom_background=0x7f08035e;

  public final static int test_level_drawable=0x7f08035f;

  public final static int tooltip_frame_dark=0x7f080361;

  public final static int tooltip_frame_light=0x7f080362;

  public final static int video_circle=0x7f080376;

  public final static int weibosdk_common_shadow_top=0x7f080377;

  /**
   * This is the highest value in the class, 0x7f080378, which is 2131231608 as an int and still
   * positive.
   */
  public final static int weibosdk_empty_failed=0x7f080378;

  static {
    // The first of eight assignments to the blank finals. Together they give the run 0x7f0801cf to
    // 0x7f0801d6 in the same order the fields are declared, so the mobile, qq, wechat and weibo
    // pairs each hold connected then unconnected.
    ic_login_connect_mobile_connected=0x7f0801cf;
    ic_login_connect_mobile_unconnected=0x7f0801d0;
    ic_login_connect_qq_connected=0x7f0801d1;
    ic_login_connect_qq_unconnected=0x7f0801d2;
    ic_login_connect_wechat_connected=0x7f0801d3;
    ic_login_connect_wechat_unconnected=0x7f0801d4;
    ic_login_connect_weibo_connected=0x7f0801d5;
    // The last assignment, 0x7f0801d6, sits directly below ic_login_display_password at
    // 0x7f0801d7, so the rising order of values holds across the whole class.
    ic_login_connect_weibo_unconnected=0x7f0801d6;
  }

  /**
   * The private constructor, together with the final class, means R$drawable is never
   * instantiated. Every access goes through its static fields.
   */
  private R$drawable() {
  }
}
