/*
 * Holds named int constants, one per drawable resource, so other code can name a drawable instead
 * of writing a raw number. Every value shares the high half 0x7f08 and differs only in the low 16
 * bits. Ordered by character code, the names rise alphabetically and the values rise strictly with
 * them, so no two fields share a value. All but one field are compile-time constants set where
 * declared; ic_navbar_back is a blank final assigned in the static block at the end, so it is read
 * at run time rather than inlined. The class has no other state and cannot be instantiated.
 */
package com.weltatix.jike.library.mod_scaffold;

/** @noinspection ALL*/
public final class R$drawable {
  /**
   * In the Android resource-ID layout, the top byte names the package, the next byte names the
   * type and the low 16 bits are the entry index. Every field here has 0x7f and 0x08 in the top
   * two bytes, so 0x7f08001a has entry index 0x001a, or 26. Being a constant variable, this value
   * is copied by javac into any class that reads it, so a changed number here reaches those
   * classes only when they are recompiled.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08001a;
  public static final int abc_action_bar_item_background_material = 0x7f08001b;
  public static final int abc_btn_borderless_material = 0x7f08001c;
  /**
   * When one name is a prefix of another, the shorter one sorts first and takes the lower value:
   * abc_btn_check_material is 0x7f08001d and abc_btn_check_material_anim, on the next line, is
   * 0x7f08001e.
   */
  public static final int abc_btn_check_material = 0x7f08001d;
  public static final int abc_btn_check_material_anim = 0x7f08001e;
  /**
   * Numeric suffixes are compared as text, not as numbers: _000 gets 0x7f08001f and _015 gets
   * 0x7f080020 because '0' sorts before '1' in the third-last character.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08001f;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080020;
  public static final int abc_btn_colored_material = 0x7f080021;
  public static final int abc_btn_default_mtrl_shape = 0x7f080022;
  public static final int abc_btn_radio_material = 0x7f080023;
  public static final int abc_btn_radio_material_anim = 0x7f080024;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080025;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080026;
  /**
   * The five-digit suffixes 00001 and 00012 happen to agree in text and numeric order, giving
   * 0x7f080027 and 0x7f080028; the ordering rule is by characters, so numeric order is not
   * guaranteed in general.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080027;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080028;
  public static final int abc_cab_background_internal_bg = 0x7f080029;
  public static final int abc_cab_background_top_material = 0x7f08002a;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08002b;
  public static final int abc_control_background_material = 0x7f08002c;
  public static final int abc_dialog_material_background = 0x7f08002d;
  public static final int abc_edit_text_material = 0x7f08002e;
  /**
   * Entry index 0x002f, or 47; the "ab" after "abc_ic_" sorts before "arrow" on the next line
   * because 'b' (0x62) is below 'r' (0x72).
   */
  public static final int abc_ic_ab_back_material = 0x7f08002f;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080030;
  public static final int abc_ic_clear_material = 0x7f080031;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080032;
  public static final int abc_ic_go_search_api_material = 0x7f080033;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080034;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080035;
  public static final int abc_ic_menu_overflow_material = 0x7f080036;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080037;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080038;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080039;
  public static final int abc_ic_search_api_material = 0x7f08003a;
  public static final int abc_ic_voice_search_api_material = 0x7f08003b;
  /**
   * The dark and light variants differ only in their last word, and "dark" sorts before "light",
   * so the pair sits on consecutive values 0x7f08003c and 0x7f08003d; the same holds for every
   * holo_dark/holo_light pair below.
   */
  public static final int abc_item_background_holo_dark = 0x7f08003c;
  public static final int abc_item_background_holo_light = 0x7f08003d;
  public static final int abc_list_divider_material = 0x7f08003e;
  public static final int abc_list_divider_mtrl_alpha = 0x7f08003f;
  public static final int abc_list_focused_holo = 0x7f080040;
  public static final int abc_list_longpressed_holo = 0x7f080041;
  public static final int abc_list_pressed_holo_dark = 0x7f080042;
  public static final int abc_list_pressed_holo_light = 0x7f080043;
  /**
   * Java places no length limit on identifiers, so long names like this one are valid field names;
   * the value 0x7f080044 follows its neighbours like any other.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080044;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080045;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f080046;
  public static final int abc_list_selector_disabled_holo_light = 0x7f080047;
  public static final int abc_list_selector_holo_dark = 0x7f080048;
  public static final int abc_list_selector_holo_light = 0x7f080049;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08004a;
  public static final int abc_popup_background_mtrl_mult = 0x7f08004b;
  public static final int abc_ratingbar_indicator_material = 0x7f08004c;
  public static final int abc_ratingbar_material = 0x7f08004d;
  public static final int abc_ratingbar_small_material = 0x7f08004e;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08004f;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080050;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080051;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080052;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080053;
  public static final int abc_seekbar_thumb_material = 0x7f080054;
  public static final int abc_seekbar_tick_mark_material = 0x7f080055;
  public static final int abc_seekbar_track_material = 0x7f080056;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f080057;
  public static final int abc_spinner_textfield_background_material = 0x7f080058;
  /**
   * "black" sorts before "half", so abc_star_black_48dp takes 0x7f080059 and
   * abc_star_half_black_48dp takes 0x7f08005a.
   */
  public static final int abc_star_black_48dp = 0x7f080059;
  public static final int abc_star_half_black_48dp = 0x7f08005a;
  public static final int abc_switch_thumb_material = 0x7f08005b;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08005c;
  public static final int abc_tab_indicator_material = 0x7f08005d;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08005e;
  public static final int abc_text_cursor_material = 0x7f08005f;
  public static final int abc_text_select_handle_left_mtrl = 0x7f080060;
  public static final int abc_text_select_handle_middle_mtrl = 0x7f080061;
  public static final int abc_text_select_handle_right_mtrl = 0x7f080062;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080063;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080064;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080065;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080066;
  public static final int abc_textfield_search_material = 0x7f080067;
  /**
   * Values are not consecutive across the whole class: this field is 0x7f080068 while
   * app_icon_cat, the next field here, is 0x7f08006a. Code must therefore never derive one
   * drawable ID from another by adding or subtracting 1.
   */
  public static final int abc_vector_test = 0x7f080068;


  /**
   * The sixteen app_icon_ fields form one unbroken run from 0x7f08006a to 0x7f080079 (0x79 - 0x6a
   * + 1 = 16), yet that run still belongs to the same single sequence as the rest of the class.
   */
  public static final int app_icon_cat = 0x7f08006a;
  public static final int app_icon_christmascookie = 0x7f08006b;
  public static final int app_icon_firework = 0x7f08006c;
  public static final int app_icon_jellow = 0x7f08006d;
  public static final int app_icon_jikeyellow = 0x7f08006e;
  public static final int app_icon_neon = 0x7f08006f;
  public static final int app_icon_pink = 0x7f080070;
  public static final int app_icon_rainbow = 0x7f080071;
  public static final int app_icon_scarf = 0x7f080072;
  public static final int app_icon_skeuomorphism = 0x7f080073;
  public static final int app_icon_splash_padding = 0x7f080074;
  public static final int app_icon_splash_round = 0x7f080075;
  /**
   * app_icon_standard, its _background and its _foreground take 0x7f080076, 0x7f080077 and
   * 0x7f080078, again with the shortest, prefix name first.
   */
  public static final int app_icon_standard = 0x7f080076;
  public static final int app_icon_standard_background = 0x7f080077;
  public static final int app_icon_standard_foreground = 0x7f080078;
  public static final int app_icon_winter = 0x7f080079;

  /**
   * The value jumps from 0x7f080079 to 0x7f080080 here; "hide" sorts before "show", so the pair
   * takes 0x80 and 0x81.
   */
  public static final int avd_hide_password = 0x7f080080;
  public static final int avd_show_password = 0x7f080081;


  /**
   * The digits 5 and 6 are compared as characters, so _ar50 takes 0x7f080083 and _ar60 takes
   * 0x7f080084.
   */
  public static final int bg_gradient_ar50 = 0x7f080083;
  public static final int bg_gradient_ar60 = 0x7f080084;

  /**
   * bg_layout_send is a prefix of bg_layout_send_enable, so it takes the lower value, 0x7f080086
   * against 0x7f080087.
   */
  public static final int bg_layout_send = 0x7f080086;
  public static final int bg_layout_send_enable = 0x7f080087;

  /**
   * A jump from 0x7f080087 to 0x7f08008d; after this field the values run without a break up to
   * 0x7f0800b1.
   */
  public static final int bottom_sheet_modal_bar = 0x7f08008d;
  /**
   * btn_check_dark_anim sorts before every btn_checkbox_ field because '_' (0x5F) is below 'b'
   * (0x62); the ordering is by character code, not by a rule that ignores underscores.
   */
  public static final int btn_check_dark_anim = 0x7f08008e;
  public static final int btn_check_light_anim = 0x7f08008f;
  public static final int btn_checkbox_checked_mtrl = 0x7f080090;
  public static final int btn_checkbox_checked_pressed = 0x7f080091;
  public static final int btn_checkbox_checked_pressed_dark = 0x7f080092;
  /**
   * Within the checked_pressed group, _to_unchecked_unpressed_animation precedes
   * _to_unchecked_unpressed_dark_animation because 'a' sorts before 'd', giving 0x7f080093 and
   * 0x7f080094.
   */
  public static final int btn_checkbox_checked_pressed_to_unchecked_unpressed_animation = 0x7f080093;
  public static final int btn_checkbox_checked_pressed_to_unchecked_unpressed_dark_animation = 0x7f080094;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080095;
  public static final int btn_checkbox_checked_unpressed = 0x7f080096;
  public static final int btn_checkbox_checked_unpressed_dark = 0x7f080097;
  public static final int btn_checkbox_checked_unpressed_to_checked_pressed_animation = 0x7f080098;
  public static final int btn_checkbox_checked_unpressed_to_checked_pressed_dark_animation = 0x7f080099;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f08009a;
  public static final int btn_checkbox_unchecked_pressed = 0x7f08009b;
  public static final int btn_checkbox_unchecked_pressed_dark = 0x7f08009c;
  public static final int btn_checkbox_unchecked_pressed_to_checked_unpressed_animation = 0x7f08009d;
  public static final int btn_checkbox_unchecked_pressed_to_checked_unpressed_dark_animation = 0x7f08009e;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08009f;
  public static final int btn_checkbox_unchecked_unpressed = 0x7f0800a0;
  public static final int btn_checkbox_unchecked_unpressed_dark = 0x7f0800a1;
  public static final int btn_checkbox_unchecked_unpressed_to_unchecked_pressed_animation = 0x7f0800a2;
  public static final int btn_checkbox_unchecked_unpressed_to_unchecked_pressed_dark_animation = 0x7f0800a3;
  /**
   * The thirteen btn_radio_ fields run from 0x7f0800a4 to 0x7f0800b0 (0xb0 - 0xa4 + 1 = 13), with
   * "checked" before "off", "on" and "unchecked".
   */
  public static final int btn_radio_anim = 0x7f0800a4;
  public static final int btn_radio_checked_pressed = 0x7f0800a5;
  public static final int btn_radio_checked_pressed_to_checked_unpressed = 0x7f0800a6;
  public static final int btn_radio_checked_unpressed = 0x7f0800a7;
  public static final int btn_radio_checked_unpressed_to_checked_pressed_animation = 0x7f0800a8;
  public static final int btn_radio_off_mtrl = 0x7f0800a9;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800aa;
  public static final int btn_radio_on_mtrl = 0x7f0800ab;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800ac;
  public static final int btn_radio_unchecked_pressed = 0x7f0800ad;
  public static final int btn_radio_unchecked_pressed_to_checked_unpressed_animation = 0x7f0800ae;
  public static final int btn_radio_unchecked_unpressed = 0x7f0800af;
  public static final int btn_radio_unchecked_unpressed_to_unchecked_pressed_animation = 0x7f0800b0;

  /**
   * Continues directly from the btn_radio_ run: 0x7f0800b0 is followed by 0x7f0800b1 with no gap.
   */
  public static final int circle_image_placeholder = 0x7f0800b1;


  /**
   * compat_splash_screen is a prefix of the next name, so it takes 0x7f0800b4 and the
   * _no_icon_background variant takes 0x7f0800b5.
   */
  public static final int compat_splash_screen = 0x7f0800b4;
  public static final int compat_splash_screen_no_icon_background = 0x7f0800b5;

  /**
   * core_toast_frame at 0x7f0800b6 starts a run of six values that carries on through the five
   * design_ fields up to 0x7f0800bb.
   */
  public static final int core_toast_frame = 0x7f0800b6;
  public static final int design_fab_background = 0x7f0800b7;
  /**
   * design_ic_visibility is a prefix of design_ic_visibility_off, so the two take 0x7f0800b8 and
   * 0x7f0800b9 in that order.
   */
  public static final int design_ic_visibility = 0x7f0800b8;
  public static final int design_ic_visibility_off = 0x7f0800b9;
  public static final int design_password_eye = 0x7f0800ba;
  public static final int design_snackbar_background = 0x7f0800bb;


  /**
   * diary_circle and grey_circle (0x7f0800bc, 0x7f0800bd) are separate from
   * illustration_story_showcase_diary_circle and _grey_circle further down (0x7f0802ca,
   * 0x7f0802cb); names sharing a suffix still carry different IDs.
   */
  public static final int diary_circle = 0x7f0800bc;
  public static final int grey_circle = 0x7f0800bd;


  /**
   * The value jumps to 0x7f0800c8 here; from this field the ic_bar_ and ic_basic_ names run
   * without a break to 0x7f08016d. "bar" sorts before "basic" since 'r' is below 's'.
   */
  public static final int ic_bar_navbar_back_t = 0x7f0800c8;
  public static final int ic_bar_navbar_hamburger_vip = 0x7f0800c9;
  public static final int ic_bar_navbar_my_topic_t = 0x7f0800ca;
  public static final int ic_bar_navbar_pip_t = 0x7f0800cb;
  public static final int ic_bar_navbar_radio_t = 0x7f0800cc;
  public static final int ic_bar_navbar_special_care_t = 0x7f0800cd;
  public static final int ic_bar_navbar_stop_live_t = 0x7f0800ce;
  /**
   * Each tab icon has a selected and an unselected form; "sel" sorts before "uns", so the selected
   * one always takes the lower of the two adjacent values, e.g. 0x7f0800cf and 0x7f0800d0.
   */
  public static final int ic_bar_tabbar_activity_selected_t = 0x7f0800cf;
  public static final int ic_bar_tabbar_activity_unselected_t = 0x7f0800d0;
  public static final int ic_bar_tabbar_notification_selected_t = 0x7f0800d1;
  public static final int ic_bar_tabbar_notification_unselected_t = 0x7f0800d2;
  public static final int ic_bar_tabbar_personal_selected_t = 0x7f0800d3;
  public static final int ic_bar_tabbar_personal_unselected_t = 0x7f0800d4;
  public static final int ic_bar_tabbar_search_selected_t = 0x7f0800d5;
  public static final int ic_bar_tabbar_search_unselected_t = 0x7f0800d6;
  public static final int ic_bar_tabbar_town_selected_t = 0x7f0800d7;
  public static final int ic_bar_tabbar_town_unselected_t = 0x7f0800d8;
  /**
   * The 149 ic_basic_ fields fill 0x7f0800d9 to 0x7f08016d exactly (0x16d - 0xd9 + 1 = 0x95 =
   * 149), one value per field.
   */
  public static final int ic_basic_add_filled_t = 0x7f0800d9;
  public static final int ic_basic_add_font_t = 0x7f0800da;
  public static final int ic_basic_add_outline_t = 0x7f0800db;
  /**
   * ic_basic_add_t comes before ic_basic_add_to_list_t because the first name is a prefix of the
   * second: 0x7f0800dc, then 0x7f0800dd.
   */
  public static final int ic_basic_add_t = 0x7f0800dc;
  public static final int ic_basic_add_to_list_t = 0x7f0800dd;
  public static final int ic_basic_arrow_bubble_t = 0x7f0800de;
  public static final int ic_basic_arrow_down_t = 0x7f0800df;
  public static final int ic_basic_arrow_left_t = 0x7f0800e0;
  /**
   * The four mini arrows sit between arrow_left and arrow_right because 'm' falls between 'l' and
   * 'r', not next to the full-size arrow of the same direction.
   */
  public static final int ic_basic_arrow_mini_down_t = 0x7f0800e1;
  public static final int ic_basic_arrow_mini_left_t = 0x7f0800e2;
  public static final int ic_basic_arrow_mini_right_t = 0x7f0800e3;
  public static final int ic_basic_arrow_mini_up_t = 0x7f0800e4;
  public static final int ic_basic_arrow_right_t = 0x7f0800e5;
  public static final int ic_basic_arrow_up_t = 0x7f0800e6;
  public static final int ic_basic_at_t = 0x7f0800e7;
  public static final int ic_basic_ban_conversation_t = 0x7f0800e8;
  public static final int ic_basic_ban_filled_t = 0x7f0800e9;
  public static final int ic_basic_ban_outline_t = 0x7f0800ea;
  /**
   * "off" sorts before "on" ('f' below 'n'), so both bell_off fields take lower values than both
   * bell_on fields.
   */
  public static final int ic_basic_bell_off_filled_t = 0x7f0800eb;
  public static final int ic_basic_bell_off_outline_t = 0x7f0800ec;
  public static final int ic_basic_bell_on_filled_t = 0x7f0800ed;
  public static final int ic_basic_bell_on_outline_t = 0x7f0800ee;
  public static final int ic_basic_block_t = 0x7f0800ef;
  public static final int ic_basic_bubble_t = 0x7f0800f0;
  public static final int ic_basic_calendar_t = 0x7f0800f1;
  public static final int ic_basic_camera_mini_t = 0x7f0800f2;
  public static final int ic_basic_camera_t = 0x7f0800f3;
  public static final int ic_basic_caret_down_t = 0x7f0800f4;
  public static final int ic_basic_caret_left_t = 0x7f0800f5;
  public static final int ic_basic_caret_right_t = 0x7f0800f6;
  public static final int ic_basic_caret_up_t = 0x7f0800f7;
  public static final int ic_basic_checkmark_filled_t = 0x7f0800f8;
  public static final int ic_basic_checkmark_outline_t = 0x7f0800f9;
  public static final int ic_basic_checkmark_t = 0x7f0800fa;
  public static final int ic_basic_choosevideo_t = 0x7f0800fb;
  public static final int ic_basic_close_filled_t = 0x7f0800fc;
  public static final int ic_basic_close_mini_t = 0x7f0800fd;
  public static final int ic_basic_close_outline_t = 0x7f0800fe;
  public static final int ic_basic_close_t = 0x7f0800ff;
  public static final int ic_basic_coin_t = 0x7f080100;
  public static final int ic_basic_collect_filled_t = 0x7f080101;
  public static final int ic_basic_collect_outline_t = 0x7f080102;
  public static final int ic_basic_copy_t = 0x7f080103;
  public static final int ic_basic_delete_filled_t = 0x7f080104;
  public static final int ic_basic_delete_outline_t = 0x7f080105;
  public static final int ic_basic_dot_t = 0x7f080106;
  public static final int ic_basic_double_arrow_t = 0x7f080107;
  public static final int ic_basic_download_t = 0x7f080108;
  public static final int ic_basic_edit_t = 0x7f080109;
  public static final int ic_basic_exit_t = 0x7f08010a;
  /**
   * ic_basic_eye_ fields precede ic_basic_eyeclose_ fields because '_' (0x5F) is below 'c' (0x63).
   */
  public static final int ic_basic_eye_filled_t = 0x7f08010b;
  public static final int ic_basic_eye_outline_t = 0x7f08010c;
  public static final int ic_basic_eyeclose_filled_t = 0x7f08010d;
  public static final int ic_basic_eyeclose_outline_t = 0x7f08010e;
  public static final int ic_basic_feedback_t = 0x7f08010f;
  public static final int ic_basic_female_t = 0x7f080110;
  public static final int ic_basic_gallery_t = 0x7f080111;
  public static final int ic_basic_gift_t = 0x7f080112;
  public static final int ic_basic_globe_t = 0x7f080113;
  public static final int ic_basic_half_circle_t = 0x7f080114;
  public static final int ic_basic_hamburger_t = 0x7f080115;
  public static final int ic_basic_handpick_t = 0x7f080116;
  public static final int ic_basic_hashtag_outline_t = 0x7f080117;
  public static final int ic_basic_heart_t = 0x7f080118;
  public static final int ic_basic_image_t = 0x7f080119;
  public static final int ic_basic_images_t = 0x7f08011a;
  public static final int ic_basic_info_filled_t = 0x7f08011b;
  public static final int ic_basic_info_outline_t = 0x7f08011c;
  public static final int ic_basic_jikeyellow_t = 0x7f08011d;
  public static final int ic_basic_like_t = 0x7f08011e;
  public static final int ic_basic_link_t = 0x7f08011f;
  public static final int ic_basic_list_t = 0x7f080120;
  public static final int ic_basic_live_photo_t = 0x7f080121;
  public static final int ic_basic_location_filled_t = 0x7f080122;
  public static final int ic_basic_location_outline_t = 0x7f080123;
  /**
   * ic_basic_lock_mini_t sorts before ic_basic_lock_t because 'm' is below 't', giving 0x7f080124
   * and 0x7f080125.
   */
  public static final int ic_basic_lock_mini_t = 0x7f080124;
  public static final int ic_basic_lock_t = 0x7f080125;
  public static final int ic_basic_mail_filled_t = 0x7f080126;
  public static final int ic_basic_mail_outline_t = 0x7f080127;
  public static final int ic_basic_male_t = 0x7f080128;
  public static final int ic_basic_more_t = 0x7f080129;
  public static final int ic_basic_music_t = 0x7f08012a;
  public static final int ic_basic_question_filled_t = 0x7f08012b;
  public static final int ic_basic_question_outline_t = 0x7f08012c;
  public static final int ic_basic_refresh_t = 0x7f08012d;
  public static final int ic_basic_repost_t = 0x7f08012e;
  public static final int ic_basic_resend_mini_t = 0x7f08012f;
  public static final int ic_basic_resend_t = 0x7f080130;
  public static final int ic_basic_respect_t = 0x7f080131;
  public static final int ic_basic_safari_t = 0x7f080132;
  public static final int ic_basic_scan_t = 0x7f080133;
  public static final int ic_basic_search_filled_t = 0x7f080134;
  public static final int ic_basic_search_outline_t = 0x7f080135;
  public static final int ic_basic_setting_t = 0x7f080136;
  public static final int ic_basic_share_t = 0x7f080137;
  public static final int ic_basic_sink_t = 0x7f080138;
  public static final int ic_basic_smile_face_filled_t = 0x7f080139;
  public static final int ic_basic_sort_t = 0x7f08013a;
  public static final int ic_basic_stars_filled_t = 0x7f08013b;
  public static final int ic_basic_stars_outline_t = 0x7f08013c;
  public static final int ic_basic_stick_stick_t = 0x7f08013d;
  public static final int ic_basic_stick_unstick_t = 0x7f08013e;
  public static final int ic_basic_stop_live_t = 0x7f08013f;
  public static final int ic_basic_story_t = 0x7f080140;
  /**
   * The name is spelled swtich and is used as it stands; it still sorts after "story" because 'w'
   * is above 't'.
   */
  public static final int ic_basic_swtich_t = 0x7f080141;
  public static final int ic_basic_text_filled_t = 0x7f080142;
  public static final int ic_basic_text_outlined_t = 0x7f080143;
  public static final int ic_basic_town_filled_t = 0x7f080144;
  public static final int ic_basic_town_outline_t = 0x7f080145;
  public static final int ic_basic_uncollect_outline_t = 0x7f080146;
  public static final int ic_basic_unhandpick_t = 0x7f080147;
  public static final int ic_basic_unlive_photo_t = 0x7f080148;
  public static final int ic_basic_unlock_t = 0x7f080149;
  public static final int ic_basic_unsink_t = 0x7f08014a;
  public static final int ic_basic_user_check_filled_t = 0x7f08014b;
  public static final int ic_basic_user_check_outline_t = 0x7f08014c;
  public static final int ic_basic_user_filled_t = 0x7f08014d;
  public static final int ic_basic_user_info_outline_t = 0x7f08014e;
  public static final int ic_basic_user_outline_t = 0x7f08014f;
  public static final int ic_basic_user_plus_t = 0x7f080150;
  public static final int ic_basic_users_filled_t = 0x7f080151;
  public static final int ic_basic_users_outline_t = 0x7f080152;
  public static final int ic_basic_video_t = 0x7f080153;
  public static final int ic_basic_wallet_t = 0x7f080154;
  /**
   * warn2 sorts before warn_ because '2' (0x32) is below '_' (0x5F), so the warn2 pair takes
   * 0x7f080155 and 0x7f080156 and the warn pair 0x7f080157 and 0x7f080158.
   */
  public static final int ic_basic_warn2_filled_t = 0x7f080155;
  public static final int ic_basic_warn2_outline_t = 0x7f080156;
  public static final int ic_basic_warn_filled_t = 0x7f080157;
  public static final int ic_basic_warn_outline_t = 0x7f080158;
  /**
   * The ic_basic_withcolor_ names fill 0x7f080159 to 0x7f08016d, the end of the ic_basic_ run.
   */
  public static final int ic_basic_withcolor_alipay = 0x7f080159;
  public static final int ic_basic_withcolor_arrow_bubble = 0x7f08015a;
  public static final int ic_basic_withcolor_eth = 0x7f08015b;
  public static final int ic_basic_withcolor_filter_heart = 0x7f08015c;
  public static final int ic_basic_withcolor_jikeyellow = 0x7f08015d;
  public static final int ic_basic_withcolor_jikeyellow_jikeyellowbg = 0x7f08015e;
  public static final int ic_basic_withcolor_popular_hashtag = 0x7f08015f;
  public static final int ic_basic_withcolor_post = 0x7f080160;
  public static final int ic_basic_withcolor_share_card = 0x7f080161;
  public static final int ic_basic_withcolor_socialmedia_qq = 0x7f080162;
  public static final int ic_basic_withcolor_socialmedia_wechat = 0x7f080163;
  public static final int ic_basic_withcolor_socialmedia_wechat_time_line = 0x7f080164;
  public static final int ic_basic_withcolor_socialmedia_weibo = 0x7f080165;
  public static final int ic_basic_withcolor_topic_icon_blue = 0x7f080166;
  public static final int ic_basic_withcolor_topic_icon_gray = 0x7f080167;
  public static final int ic_basic_withcolor_topic_icon_white = 0x7f080168;
  public static final int ic_basic_withcolor_verified = 0x7f080169;
  /**
   * verified, verified_verified_dev and verified_verified_yellow share a prefix chain, so they
   * take 0x7f080169, 0x7f08016a and 0x7f08016b in that order.
   */
  public static final int ic_basic_withcolor_verified_verified_dev = 0x7f08016a;
  public static final int ic_basic_withcolor_verified_verified_yellow = 0x7f08016b;
  public static final int ic_basic_withcolor_watermark = 0x7f08016c;
  public static final int ic_basic_withcolor_wechat = 0x7f08016d;

  /**
   * The value jumps from 0x7f08016d to 0x7f080170 here.
   */
  public static final int ic_clock_black_24dp = 0x7f080170;


  /**
   * ic_common_arrow_down is 0x7f080176, while ic_common_arrow_left, the next field here, is
   * 0x7f080178.
   */
  public static final int ic_common_arrow_down = 0x7f080176;


  /**
   * From here the values run unbroken to ic_common_download at 0x7f08017e.
   */
  public static final int ic_common_arrow_left = 0x7f080178;
  public static final int ic_common_arrow_right = 0x7f080179;
  public static final int ic_common_checkmark_blue = 0x7f08017a;
  public static final int ic_common_close_black_rounded = 0x7f08017b;
  public static final int ic_common_close_gray = 0x7f08017c;
  public static final int ic_common_close_white_rounded = 0x7f08017d;
  public static final int ic_common_download = 0x7f08017e;
  /**
   * Starts at 0x7f080183; this field and the six ic_contentoperation_ fields below it run without
   * a break to 0x7f080189.
   */
  public static final int ic_contentoperation_check_conversation_t = 0x7f080183;


  public static final int ic_contentoperation_copy_text_t = 0x7f080184;
  public static final int ic_contentoperation_fold_t = 0x7f080185;
  public static final int ic_contentoperation_original_message_t = 0x7f080186;
  public static final int ic_contentoperation_select_all_t = 0x7f080187;
  public static final int ic_contentoperation_unfold_t = 0x7f080188;
  public static final int ic_contentoperation_web_search_t = 0x7f080189;

  /**
   * ic_feedback_sendpic takes 0x7f08018d; the next field here,
   * ic_homepage_connect_mobile_connected, is 0x7f08018f.
   */
  public static final int ic_feedback_sendpic = 0x7f08018d;










  /**
   * The 27 ic_homepage_ fields run from 0x7f08018f to 0x7f0801a9 (0x1a9 - 0x18f + 1 = 27); each
   * connected form precedes its unconnected form because 'c' is below 'u'.
   */
  public static final int ic_homepage_connect_mobile_connected = 0x7f08018f;
  public static final int ic_homepage_connect_mobile_unconnected = 0x7f080190;
  public static final int ic_homepage_connect_qq_connected = 0x7f080191;
  public static final int ic_homepage_connect_qq_unconnected = 0x7f080192;
  public static final int ic_homepage_connect_wechat_connected = 0x7f080193;
  public static final int ic_homepage_connect_wechat_unconnected = 0x7f080194;
  public static final int ic_homepage_connect_weibo_connected = 0x7f080195;
  public static final int ic_homepage_connect_weibo_unconnected = 0x7f080196;
  public static final int ic_homepage_delete = 0x7f080197;
  public static final int ic_homepage_more_browsing_history = 0x7f080198;
  public static final int ic_homepage_more_flutter = 0x7f080199;
  public static final int ic_homepage_more_jalmerex = 0x7f08019a;
  public static final int ic_homepage_more_lab = 0x7f08019b;
  /**
   * "log_out" falls between "lab" and "my_collection" under character order, so it takes
   * 0x7f08019c.
   */
  public static final int ic_homepage_more_log_out = 0x7f08019c;
  public static final int ic_homepage_more_my_collection = 0x7f08019d;
  public static final int ic_homepage_more_share_jike = 0x7f08019e;
  public static final int ic_homepage_more_support_center = 0x7f08019f;
  public static final int ic_homepage_more_systemsetting = 0x7f0801a0;
  public static final int ic_homepage_more_teenagermode = 0x7f0801a1;
  public static final int ic_homepage_more_wallet = 0x7f0801a2;
  public static final int ic_homepage_profile_badge = 0x7f0801a3;
  public static final int ic_homepage_profile_basic_information = 0x7f0801a4;
  public static final int ic_homepage_profile_career = 0x7f0801a5;
  public static final int ic_homepage_profile_education = 0x7f0801a6;
  public static final int ic_homepage_profile_self_description = 0x7f0801a7;
  public static final int ic_homepage_topic_manager = 0x7f0801a8;
  public static final int ic_homepage_topic_talent = 0x7f0801a9;


  /**
   * ic_jike_live_calendar sorts before every ic_jikelive_ field because '_' (0x5F) is below 'l'
   * (0x6C), even though the two prefixes read alike.
   */
  public static final int ic_jike_live_calendar = 0x7f0801ac;
  public static final int ic_jikelive_eye = 0x7f0801ad;
  public static final int ic_jikelive_feedback = 0x7f0801ae;
  public static final int ic_jikelive_gradient_logo = 0x7f0801af;
  public static final int ic_jikelive_jikelive_logo = 0x7f0801b0;
  public static final int ic_jikelive_jikelive_on_live = 0x7f0801b1;
  public static final int ic_jikelive_new = 0x7f0801b2;
  public static final int ic_jikelive_pause = 0x7f0801b3;
  public static final int ic_jikelive_phone_front = 0x7f0801b4;
  public static final int ic_jikelive_repost = 0x7f0801b5;
  public static final int ic_jikelive_set_backward = 0x7f0801b6;
  public static final int ic_jikelive_share_card = 0x7f0801b7;
  public static final int ic_jikelive_shining = 0x7f0801b8;
  public static final int ic_jikelive_shrink = 0x7f0801b9;
  public static final int ic_jikelive_trailer = 0x7f0801ba;
  /**
   * ic_jikelive_trailer is a prefix of ic_jikelive_trailer_t, so they take 0x7f0801ba and
   * 0x7f0801bb.
   */
  public static final int ic_jikelive_trailer_t = 0x7f0801bb;

  /**
   * The four ic_jikeyellowletterbox_ fields and ic_keyboard_black_24dp run from 0x7f0801bd to
   * 0x7f0801c1.
   */
  public static final int ic_jikeyellowletterbox_paperplane_t = 0x7f0801bd;
  public static final int ic_jikeyellowletterbox_quillpen = 0x7f0801be;
  public static final int ic_jikeyellowletterbox_quillpen_quillpen_inactive = 0x7f0801bf;
  public static final int ic_jikeyellowletterbox_stamp_nodate_t = 0x7f0801c0;
  public static final int ic_keyboard_black_24dp = 0x7f0801c1;
  /**
   * The value jumps to 0x7f0801cd here, and again to 0x7f0801d8 after ic_login_apple_filled.
   */
  public static final int ic_login_apple = 0x7f0801cd;
  public static final int ic_login_apple_filled = 0x7f0801ce;
  public static final int ic_login_hidden_password = 0x7f0801d8;
  public static final int ic_login_phone = 0x7f0801d9;
  public static final int ic_login_phone_filled = 0x7f0801da;
  public static final int ic_login_qq = 0x7f0801db;
  public static final int ic_login_show_password = 0x7f0801dc;

  /**
   * ic_login_wechat_white is 0x7f0801de, two above ic_login_show_password at 0x7f0801dc.
   */
  public static final int ic_login_wechat_white = 0x7f0801de;
  public static final int ic_login_weibo = 0x7f0801df;
  /**
   * ic_m3_chip_ fields precede ic_media_ fields because '3' (0x33) is below 'e' (0x65).
   */
  public static final int ic_m3_chip_check = 0x7f0801e0;
  public static final int ic_m3_chip_checked_circle = 0x7f0801e1;
  public static final int ic_m3_chip_close = 0x7f0801e2;
  public static final int ic_media_landscape_t = 0x7f0801e3;
  public static final int ic_media_logo_dotmusic_t = 0x7f0801e4;
  public static final int ic_media_logo_jike_t = 0x7f0801e5;
  public static final int ic_media_logo_moo_t = 0x7f0801e6;
  public static final int ic_media_pause_filled_t = 0x7f0801e7;
  public static final int ic_media_pause_outline_t = 0x7f0801e8;
  public static final int ic_media_play_filled_t = 0x7f0801e9;
  public static final int ic_media_play_outline_t = 0x7f0801ea;
  public static final int ic_media_skip_back_filled_t = 0x7f0801eb;
  public static final int ic_media_skip_back_outline_t = 0x7f0801ec;
  public static final int ic_media_skip_forward_filled_t = 0x7f0801ed;
  public static final int ic_media_skip_forward_outline_t = 0x7f0801ee;
  public static final int ic_media_volume_off_filled_t = 0x7f0801ef;
  public static final int ic_media_volume_off_outline_t = 0x7f0801f0;
  public static final int ic_media_volume_on_filled_t = 0x7f0801f1;
  public static final int ic_media_volume_on_outline_t = 0x7f0801f2;
  /**
   * like_selected is a prefix of like_selected_shining, and both sort before like_unselected:
   * 0x7f0801f7, 0x7f0801f8, 0x7f0801f9.
   */
  public static final int ic_messages_like_selected = 0x7f0801f7;
  public static final int ic_messages_like_selected_shining = 0x7f0801f8;
  public static final int ic_messages_like_unselected = 0x7f0801f9;
  /**
   * From ic_more_horiz_white_24dp at 0x7f0801fc the values run unbroken through the ic_mtrl_
   * fields to 0x7f080200.
   */
  public static final int ic_more_horiz_white_24dp = 0x7f0801fc;
  public static final int ic_mtrl_checked_circle = 0x7f0801fd;
  public static final int ic_mtrl_chip_checked_black = 0x7f0801fe;
  public static final int ic_mtrl_chip_checked_circle = 0x7f0801ff;
  public static final int ic_mtrl_chip_close_circle = 0x7f080200;
  /**
   * Declared without an initializer, so it is a blank final and not a constant variable: it cannot
   * appear as a switch case label or as an annotation element value, and javac does not inline it
   * into other classes. Each read is a field access that first makes sure the class has been
   * initialized. Its value, 0x7f080201 from the static block below, lies between
   * ic_mtrl_chip_close_circle (0x7f080200) and ic_navbar_close (0x7f080202), keeping the ascending
   * order.
   */
  public static final int ic_navbar_back;
  /**
   * ic_navbar_close is 0x7f080202 and ic_navbar_query is 0x7f080204.
   */
  public static final int ic_navbar_close = 0x7f080202;

  public static final int ic_navbar_query = 0x7f080204;

  /**
   * ic_personaltab_activity_choose_video is 0x7f080219 and ..._take_photo is 0x7f08021c; "choose"
   * sorts before "take".
   */
  public static final int ic_personaltab_activity_choose_video = 0x7f080219;

  public static final int ic_personaltab_activity_take_photo = 0x7f08021c;
  /**
   * The prefix is spelled commentlimt and used as it stands. limit_following precedes limt_vip
   * because 'i' is below 't', and with_limit precedes without_limit because '_' is below 'o',
   * giving 0x7f08021d to 0x7f080220.
   */
  public static final int ic_post_commentlimt_limit_following = 0x7f08021d;
  public static final int ic_post_commentlimt_limt_vip = 0x7f08021e;
  public static final int ic_post_commentlimt_with_limit = 0x7f08021f;
  public static final int ic_post_commentlimt_without_limit = 0x7f080220;


  /**
   * Takes 0x7f08022e; the next field here, ic_wallet_bill, is 0x7f080243.
   */
  public static final int ic_share_old_sharingcard_logo_bottom = 0x7f08022e;
















  /**
   * The five ic_wallet_ fields and icon_background run from 0x7f080243 to 0x7f080248; "ic_wallet"
   * sorts before "icon" because '_' (0x5F) is below 'o' (0x6F).
   */
  public static final int ic_wallet_bill = 0x7f080243;
  public static final int ic_wallet_my_wallet = 0x7f080244;
  public static final int ic_wallet_recharge_record = 0x7f080245;
  public static final int ic_wallet_reward_record = 0x7f080246;
  public static final int ic_wallet_withdraw_record = 0x7f080247;
  public static final int icon_background = 0x7f080248;



  /**
   * The 45 illustration_general_ fields fill 0x7f08024f to 0x7f08027b (0x27b - 0x24f + 1 = 45).
   */
  public static final int illustration_general_animation_animation_sprite = 0x7f08024f;
  public static final int illustration_general_animation_tag_delete_animation_sprite = 0x7f080250;
  public static final int illustration_general_dialog_allow_location = 0x7f080251;
  public static final int illustration_general_dialog_allow_notification = 0x7f080252;
  public static final int illustration_general_dialog_change_username = 0x7f080253;
  public static final int illustration_general_dialog_comment_fold_comment = 0x7f080254;
  public static final int illustration_general_dialog_connect_phonenumber = 0x7f080255;
  public static final int illustration_general_dialog_live_photo = 0x7f080256;
  public static final int illustration_general_dialog_teenager_mode = 0x7f080257;
  public static final int illustration_general_dialog_upgrade_app_header = 0x7f080258;
  public static final int illustration_general_dialog_weibo_login_header = 0x7f080259;
  /**
   * The doubled underscore in gesture__video is part of the name as it stands; since '_' is below
   * 's', both of these precede the gesture_story_ fields.
   */
  public static final int illustration_general_instruction_gesture__video_player_horizontal_scroll = 0x7f08025a;
  public static final int illustration_general_instruction_gesture__video_player_vertical_scroll = 0x7f08025b;
  public static final int illustration_general_instruction_gesture_story_scroll_down = 0x7f08025c;
  public static final int illustration_general_instruction_gesture_story_scroll_up = 0x7f08025d;
  /**
   * Digits sort below letters, so placeholder_404 is the first placeholder at 0x7f08025e.
   */
  public static final int illustration_general_placeholder_404 = 0x7f08025e;
  public static final int illustration_general_placeholder_anonymous_topic_creator = 0x7f08025f;
  public static final int illustration_general_placeholder_default_avatar = 0x7f080260;
  public static final int illustration_general_placeholder_do_not_submit_to_topic = 0x7f080261;
  public static final int illustration_general_placeholder_link = 0x7f080262;
  public static final int illustration_general_placeholder_load_failure = 0x7f080263;
  public static final int illustration_general_placeholder_load_failure_normal_size = 0x7f080264;
  public static final int illustration_general_placeholder_location_services = 0x7f080265;
  public static final int illustration_general_placeholder_network_error = 0x7f080266;
  public static final int illustration_general_placeholder_no_favourite_message = 0x7f080267;
  public static final int illustration_general_placeholder_no_follower = 0x7f080268;
  public static final int illustration_general_placeholder_no_keyword = 0x7f080269;
  public static final int illustration_general_placeholder_no_notification = 0x7f08026a;
  public static final int illustration_general_placeholder_no_only_view = 0x7f08026b;
  public static final int illustration_general_placeholder_no_search_result = 0x7f08026c;
  public static final int illustration_general_placeholder_privacy_protection = 0x7f08026d;
  public static final int illustration_general_placeholder_resolve_link = 0x7f08026e;
  public static final int illustration_general_placeholder_save_data_image = 0x7f08026f;
  public static final int illustration_general_placeholder_story_picture = 0x7f080270;
  public static final int illustration_general_placeholder_subscribed_topics_locked = 0x7f080271;
  public static final int illustration_general_placeholder_system_messages = 0x7f080272;
  /**
   * illustration_general_post follows all the placeholder_ fields because "pl" sorts below "po"
   * ('l' below 'o').
   */
  public static final int illustration_general_post = 0x7f080273;
  public static final int illustration_general_showcase_activity_suggest_find_friends_arrow = 0x7f080274;
  public static final int illustration_general_showcase_appicon_personal_card = 0x7f080275;
  public static final int illustration_general_showcase_created_in_shanghai = 0x7f080276;
  public static final int illustration_general_showcase_guoguo = 0x7f080277;
  public static final int illustration_general_showcase_thx_for_share = 0x7f080278;
  public static final int illustration_general_warming_web_leave_jike = 0x7f080279;
  public static final int illustration_general_warming_web_network_error = 0x7f08027a;
  public static final int illustration_general_warming_web_no_access = 0x7f08027b;

  /**
   * home_page sorts before homepage_ because '_' is below 'p'; from here the values run unbroken
   * through the homepagecard_, invitation_, jikelab_ and jikelive_ fields to 0x7f0802a1, 37 fields
   * in all.
   */
  public static final int illustration_homepage_dialog_home_page_open_address_book = 0x7f08027d;
  public static final int illustration_homepage_dialog_homepage_unlock_guoguo = 0x7f08027e;
  public static final int illustration_homepage_dialog_personal_page_dairy_leave_edit = 0x7f08027f;
  public static final int illustration_homepage_dialog_personal_page_meet_friends = 0x7f080280;
  public static final int illustration_homepage_dialog_personal_page_meet_school_topic = 0x7f080281;
  public static final int illustration_homepage_dialog_personal_page_unlock_radio = 0x7f080282;
  public static final int illustration_homepage_dialog_personal_page_unlock_track = 0x7f080283;
  public static final int illustration_homepage_dialog_personal_page_update_to_dairy = 0x7f080284;
  public static final int illustration_homepage_placeholder_banned_user = 0x7f080285;
  public static final int illustration_homepage_placeholder_detail_of_medal_none = 0x7f080286;
  public static final int illustration_homepage_placeholder_detail_profile = 0x7f080287;
  public static final int illustration_homepage_placeholder_following_tab_adjust_feed = 0x7f080288;
  public static final int illustration_homepage_placeholder_no_activity = 0x7f080289;
  public static final int illustration_homepage_placeholder_paper_plane = 0x7f08028a;
  public static final int illustration_homepage_sheet_username_logo = 0x7f08028b;
  public static final int illustration_homepage_showcase_edit_avator_preview_feed = 0x7f08028c;
  public static final int illustration_homepage_showcase_edit_avator_preview_home_page = 0x7f08028d;
  public static final int illustration_homepage_showcase_home_page_not_login = 0x7f08028e;
  public static final int illustration_homepage_showcase_personal_page_edit_example1 = 0x7f08028f;
  public static final int illustration_homepage_showcase_personal_page_edit_example2 = 0x7f080290;
  public static final int illustration_homepage_showcase_personal_page_edit_example3 = 0x7f080291;
  /**
   * illustration_homepagecard_ follows illustration_homepage_ because '_' (0x5F) is below 'c'
   * (0x63), so it picks up at 0x7f080292.
   */
  public static final int illustration_homepagecard_footprint_illustration_footprint_lightspot = 0x7f080292;
  public static final int illustration_homepagecard_footprint_illustration_footprint_mask = 0x7f080293;
  public static final int illustration_homepagecard_showcase_personal_page_card_lock = 0x7f080294;
  public static final int illustration_homepagecard_showcase_personal_page_card_music = 0x7f080295;
  public static final int illustration_homepagecard_showcase_personal_page_card_school = 0x7f080296;
  public static final int illustration_homepagecard_showcase_personal_page_card_topic = 0x7f080297;
  public static final int illustration_invitation_dialog_invitation_invite_friend = 0x7f080298;
  public static final int illustration_invitation_showcase_invitation_wechat = 0x7f080299;
  public static final int illustration_invitation_showcase_invitation_weibo = 0x7f08029a;
  public static final int illustration_jikelab_showcase_jikelab_desktop_friend = 0x7f08029b;
  public static final int illustration_jikelab_showcase_jikelab_finished = 0x7f08029c;
  public static final int illustration_jikelab_showcase_jikelab_jikeradio = 0x7f08029d;
  public static final int illustration_jikelive_showcase_live_cardshare_circles = 0x7f08029e;
  public static final int illustration_jikelive_showcase_live_cardshare_shadows = 0x7f08029f;
  public static final int illustration_jikelive_showcase_live_default_cover = 0x7f0802a0;
  public static final int illustration_jikelive_showcase_none_chatting_records = 0x7f0802a1;

  /**
   * From 0x7f0802a3 the values run unbroken to 0x7f0802ab across the jikeradio_, jiketown_,
   * jikewallet_ and jikeyellowletterbox_ fields.
   */
  public static final int illustration_jikeradio_showcase_jikeradio_pointer = 0x7f0802a3;
  public static final int illustration_jiketown_map = 0x7f0802a4;
  public static final int illustration_jiketown_placeholder_no_activity = 0x7f0802a5;
  public static final int illustration_jiketown_placeholder_no_profile = 0x7f0802a6;
  public static final int illustration_jiketown_placeholder_trumpet = 0x7f0802a7;
  public static final int illustration_jikewallet_showcase_wallet_empty = 0x7f0802a8;
  public static final int illustration_jikewallet_showcase_wallet_full = 0x7f0802a9;

  public static final int illustration_jikeyellowletterbox_jikeyellowgradientstripe = 0x7f0802aa;
  public static final int illustration_jikeyellowletterbox_letterbox_illustration_1 = 0x7f0802ab;

  /**
   * The four illustration_login_ fields take 0x7f0802af to 0x7f0802b2; the personalcard_ fields
   * below start at 0x7f0802bd.
   */
  public static final int illustration_login_dialog_suggest_login = 0x7f0802af;
  public static final int illustration_login_showcase_login_linklocal = 0x7f0802b0;
  public static final int illustration_login_showcase_login_logo = 0x7f0802b1;
  public static final int illustration_login_showcase_login_sheet_guoguo = 0x7f0802b2;
  public static final int illustration_personalcard_showcase_personal_card_dot = 0x7f0802bd;
  public static final int illustration_personalcard_showcase_personal_card_dot_vip = 0x7f0802be;
  public static final int illustration_personalcard_showcase_personal_card_vip_riband = 0x7f0802bf;
  public static final int illustration_respect_dialog_respect_introduction = 0x7f0802c0;
  public static final int illustration_respect_showcase_respect_ball = 0x7f0802c1;
  public static final int illustration_setting_illustration_setting_showcase = 0x7f0802c2;

  /**
   * "off" sorts before "on", so teenagermode_off is 0x7f0802c4 and teenagermode_on is 0x7f0802c5.
   */
  public static final int illustration_setting_showcase_teenagermode_off = 0x7f0802c4;
  public static final int illustration_setting_showcase_teenagermode_on = 0x7f0802c5;

  /**
   * Ordering is by text, not by the number a word names: _one is 0x7f0802c7, _three 0x7f0802c8 and
   * _two 0x7f0802c9. Code that shows these in one, two, three order must list them by name and not
   * by ascending value.
   */
  public static final int illustration_story_instruction_stroy_introduction_one = 0x7f0802c7;
  public static final int illustration_story_instruction_stroy_introduction_three = 0x7f0802c8;
  public static final int illustration_story_instruction_stroy_introduction_two = 0x7f0802c9;
  public static final int illustration_story_showcase_diary_circle = 0x7f0802ca;
  public static final int illustration_story_showcase_grey_circle = 0x7f0802cb;
  public static final int illustration_story_showcase_hamburger_vip = 0x7f0802cc;
  public static final int illustration_story_showcase_story_download = 0x7f0802cd;
  public static final int illustration_story_showcase_stroy_thumb_up = 0x7f0802ce;
  public static final int illustration_story_showcase_stroy_thumb_up_shining = 0x7f0802cf;
  public static final int illustration_story_showcase_video_circle = 0x7f0802d0;

  /**
   * The ten illustration_topic_ fields run from 0x7f0802db to 0x7f0802e4; the topicsharecard_
   * names follow the showcase_ names because 's' is below 't'.
   */
  public static final int illustration_topic_showcase_activity_topic_tutorial = 0x7f0802db;
  public static final int illustration_topic_showcase_share_hashtag = 0x7f0802dc;
  public static final int illustration_topic_showcase_sharelink_hashtag = 0x7f0802dd;
  public static final int illustration_topic_showcase_topicdetail_nocover = 0x7f0802de;
  public static final int illustration_topic_topicsharecard_placeholder_topic_share_card_no_follower = 0x7f0802df;
  public static final int illustration_topic_topicsharecard_showcase_topic_share_card_background = 0x7f0802e0;
  public static final int illustration_topic_topicsharecard_showcase_topic_share_card_fingerprint = 0x7f0802e1;
  public static final int illustration_topic_topicsharecard_showcase_topic_share_card_jike_logo = 0x7f0802e2;
  public static final int illustration_topic_topicsharecard_showcase_topic_share_card_ticket_background = 0x7f0802e3;
  public static final int illustration_topic_topicsharecard_showcase_topic_share_card_ticket_normal_background = 0x7f0802e4;

  /**
   * illustration_wallet_ and illustration_worldcup_ fields run from 0x7f0802e7 to 0x7f0802ea.
   */
  public static final int illustration_wallet_bg_wallet = 0x7f0802e7;
  public static final int illustration_wallet_placeholder_no_bill = 0x7f0802e8;
  public static final int illustration_worldcup_hand_2 = 0x7f0802e9;
  public static final int illustration_worldcup_soccer = 0x7f0802ea;


  /**
   * The eight m3_ fields take 0x7f0802ed to 0x7f0802f4; the material_ fields below start at
   * 0x7f080309.
   */
  public static final int m3_appbar_background = 0x7f0802ed;
  public static final int m3_popupmenu_background_overlay = 0x7f0802ee;
  public static final int m3_radiobutton_ripple = 0x7f0802ef;
  public static final int m3_selection_control_ripple = 0x7f0802f0;
  public static final int m3_tabs_background = 0x7f0802f1;
  public static final int m3_tabs_line_indicator = 0x7f0802f2;
  public static final int m3_tabs_rounded_line_indicator = 0x7f0802f3;
  public static final int m3_tabs_transparent_background = 0x7f0802f4;

  public static final int material_cursor_drawable = 0x7f080309;
  public static final int material_ic_calendar_black_24dp = 0x7f08030a;
  public static final int material_ic_clear_black_24dp = 0x7f08030b;
  public static final int material_ic_edit_black_24dp = 0x7f08030c;
  /**
   * left, next, previous and right are in plain alphabetical order, so the two directional pairs
   * are not adjacent by value: left is 0x7f08030d and right is 0x7f080310.
   */
  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f08030d;
  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f08030e;
  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f08030f;
  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080310;
  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080311;
  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080312;

  /**
   * From 0x7f080315 the values run unbroken through the mtrl_ fields to navigation_empty_icon at
   * 0x7f08031f.
   */
  public static final int mtrl_dialog_background = 0x7f080315;
  public static final int mtrl_dropdown_arrow = 0x7f080316;
  public static final int mtrl_ic_arrow_drop_down = 0x7f080317;
  public static final int mtrl_ic_arrow_drop_up = 0x7f080318;
  public static final int mtrl_ic_cancel = 0x7f080319;
  public static final int mtrl_ic_error = 0x7f08031a;
  public static final int mtrl_navigation_bar_item_background = 0x7f08031b;
  public static final int mtrl_popupmenu_background = 0x7f08031c;
  public static final int mtrl_popupmenu_background_overlay = 0x7f08031d;
  public static final int mtrl_tabs_default_indicator = 0x7f08031e;
  public static final int navigation_empty_icon = 0x7f08031f;
  /**
   * The notification_ fields run from 0x7f080321 to 0x7f080325, then continue from 0x7f080327 at
   * notification_bg_normal.
   */
  public static final int notification_action_background = 0x7f080321;
  public static final int notification_bg = 0x7f080322;
  public static final int notification_bg_low = 0x7f080323;
  public static final int notification_bg_low_normal = 0x7f080324;
  public static final int notification_bg_low_pressed = 0x7f080325;
  public static final int notification_bg_normal = 0x7f080327;
  public static final int notification_bg_normal_pressed = 0x7f080328;
  public static final int notification_icon_background = 0x7f080329;
  public static final int notification_template_icon_bg = 0x7f08032a;
  public static final int notification_template_icon_low_bg = 0x7f08032b;
  public static final int notification_tile_bg = 0x7f08032c;
  /**
   * notify_ sorts after every notification_ name because 'i' is below 'y', so it takes 0x7f08032d.
   */
  public static final int notify_panel_notification_icon_bg = 0x7f08032d;
  /**
   * placeholder_default_avatar (0x7f08032f) is a different ID from
   * illustration_general_placeholder_default_avatar (0x7f080260), though the names end alike.
   */
  public static final int placeholder_default_avatar = 0x7f08032f;

  /**
   * placeholder_load_failure is a prefix of placeholder_load_failure_normal, so the two take
   * 0x7f080331 and 0x7f080332.
   */
  public static final int placeholder_load_failure = 0x7f080331;
  public static final int placeholder_load_failure_normal = 0x7f080332;

  /**
   * The single-digit radius fields 2, 4, 5 and 6 take 0x7f080345 to 0x7f080348, and
   * round_rect_top_ follows at 0x7f080349 because 'r' in "radius" is below 't'.
   */
  public static final int round_rect_radius_2_img_placeholder = 0x7f080345;
  public static final int round_rect_radius_4_img_placeholder = 0x7f080346;
  public static final int round_rect_radius_5_img_placeholder = 0x7f080347;
  public static final int round_rect_radius_6_img_placeholder = 0x7f080348;
  public static final int round_rect_top_radius_16_img_placeholder = 0x7f080349;




  /**
   * shadow_bottom_bar is 0x7f08034c and shadow_transparent_black_alpha_50 is 0x7f08034e.
   */
  public static final int shadow_bottom_bar = 0x7f08034c;



  public static final int shadow_transparent_black_alpha_50 = 0x7f08034e;









  /**
   * custom sorts before level, giving 0x7f08035e and 0x7f08035f.
   */
  public static final int test_custom_background = 0x7f08035e;
  public static final int test_level_drawable = 0x7f08035f;

  /**
   * The dark/light pair takes 0x7f080361 and 0x7f080362 with dark first.
   */
  public static final int tooltip_frame_dark = 0x7f080361;
  public static final int tooltip_frame_light = 0x7f080362;


  /**
   * The largest value in the class, entry index 0x0376 (886); all entry indices here fit well
   * within the 16 bits available.
   */
  public static final int video_circle = 0x7f080376;

  static {
    // Assigns the blank final once during class initialization, before any other class can read
    // the field. javac requires exactly one assignment on every path: without this statement, or
    // with a second assignment, the class does not compile.
    ic_navbar_back = 0x7f080201;
  }

  /**
   * The private constructor stops javac from adding a public default one, so the class, which has
   * only static members, cannot be instantiated from outside; being final, it cannot be
   * subclassed.
   */
  private R$drawable() {}
}
