package com.weltatix.jike.business.share;

public final class R {
  public final static class id {

    public final static int BOTTOM = 2131361793;

    public final static int BOTTOM_CENTER = 2131361794;

    public final static int BOTTOM_END = 2131361795;

    public final static int BOTTOM_START = 2131361796;

    public final static int LEFT = 2131361799;

    public final static int LEFT_CENTER = 2131361800;

    public final static int NO_DEBUG = 2131361802;

    public final static int RIGHT = 2131361803;

    public final static int RIGHT_CENTER = 2131361804;

    public final static int SHOW_ALL = 2131361806;

    public final static int SHOW_PATH = 2131361807;

    public final static int SHOW_PROGRESS = 2131361808;

    public final static int TOP = 2131361810;

    public final static int TOP_CENTER = 2131361811;

    public final static int TOP_END = 2131361812;

    public final static int TOP_START = 2131361813;

    public final static int accelerate = 2131361814;

    public final static int accessibility_action_clickable_span = 2131361815;

    public final static int accessibility_custom_action_0 = 2131361816;

    public final static int accessibility_custom_action_1 = 2131361817;

    public final static int accessibility_custom_action_10 = 2131361818;

    public final static int accessibility_custom_action_11 = 2131361819;

    public final static int accessibility_custom_action_12 = 2131361820;

    public final static int accessibility_custom_action_13 = 2131361821;

    public final static int accessibility_custom_action_14 = 2131361822;

    public final static int accessibility_custom_action_15 = 2131361823;

    public final static int accessibility_custom_action_16 = 2131361824;

    public final static int accessibility_custom_action_17 = 2131361825;

    public final static int accessibility_custom_action_18 = 2131361826;

    public final static int accessibility_custom_action_19 = 2131361827;

    public final static int accessibility_custom_action_2 = 2131361828;

    public final static int accessibility_custom_action_20 = 2131361829;

    public final static int accessibility_custom_action_21 = 2131361830;

    public final static int accessibility_custom_action_22 = 2131361831;

    public final static int accessibility_custom_action_23 = 2131361832;

    public final static int accessibility_custom_action_24 = 2131361833;

    public final static int accessibility_custom_action_25 = 2131361834;

    public final static int accessibility_custom_action_26 = 2131361835;

    public final static int accessibility_custom_action_27 = 2131361836;

    public final static int accessibility_custom_action_28 = 2131361837;

    public final static int accessibility_custom_action_29 = 2131361838;

    public final static int accessibility_custom_action_3 = 2131361839;

    public final static int accessibility_custom_action_30 = 2131361840;

    public final static int accessibility_custom_action_31 = 2131361841;

    public final static int accessibility_custom_action_4 = 2131361842;

    public final static int accessibility_custom_action_5 = 2131361843;

    public final static int accessibility_custom_action_6 = 2131361844;

    public final static int accessibility_custom_action_7 = 2131361845;

    public final static int accessibility_custom_action_8 = 2131361846;

    public final static int accessibility_custom_action_9 = 2131361847;

    public final static int action0 = 2131361848;

    public final static int action_bar = 2131361850;

    public final static int action_bar_activity_content = 2131361851;

    public final static int action_bar_container = 2131361852;

    public final static int action_bar_root = 2131361853;

    public final static int action_bar_spinner = 2131361854;

    public final static int action_bar_subtitle = 2131361855;

    public final static int action_bar_title = 2131361856;

    public final static int action_container = 2131361857;

    public final static int action_context_bar = 2131361858;

    public final static int action_divider = 2131361859;

    public final static int action_image = 2131361860;

    public final static int action_menu_divider = 2131361861;

    public final static int action_menu_presenter = 2131361862;

    public final static int action_mode_bar = 2131361863;

    public final static int action_mode_bar_stub = 2131361864;

    public final static int action_mode_close_button = 2131361865;

    public final static int action_text = 2131361866;

    public final static int actions = 2131361867;

    public final static int activity_chooser_view_content = 2131361868;

    public final static int add = 2131361869;

    public final static int alertTitle = 2131361870;

    public final static int aligned = 2131361871;

    public final static int animateToEnd = 2131361879;

    public final static int animateToStart = 2131361880;

    public final static int animator = 2131361882;

    public final static int animator_option = 2131361883;

    public final static int arc = 2131361886;

    public final static int asConfigured = 2131361887;

    public final static int async = 2131361888;

    public final static int auto = 2131361890;

    public final static int autoComplete = 2131361891;

    public final static int autoCompleteToEnd = 2131361892;

    public final static int autoCompleteToStart = 2131361893;

    public final static int auto_recommend_topic_animator = 2131361894;

    public final static int automatic = 2131361895;

    public final static int bar = 2131361899;

    public final static int barrier = 2131361900;

    public final static int baseline = 2131361902;

    public final static int blocking = 2131361906;

    public final static int bottom = 2131361908;

    public final static int bounce = 2131361912;

    public final static int buttonPanel = 2131361948;

    public final static int buttonTag = 2131361949;

    public final static int cancel_action = 2131361951;

    public final static int cancel_button = 2131361952;

    public final static int cbSync = 2131361956;

    public final static int center = 2131361959;

    public final static int centerCrop = 2131361960;

    public final static int centerInside = 2131361961;

    public final static int chain = 2131361965;

    public final static int checkbox = 2131361968;

    public final static int checked = 2131361969;

    public final static int checked_pressed = 2131361970;

    public final static int checked_unpressed = 2131361971;

    public final static int chip = 2131361972;

    public final static int chip1 = 2131361973;

    public final static int chip2 = 2131361974;

    public final static int chip3 = 2131361975;

    public final static int chip_group = 2131361976;

    public final static int chronometer = 2131361977;

    public final static int circle_center = 2131361979;

    public final static int clear_text = 2131361985;

    public final static int clockwise = 2131361989;

    public final static int compress = 2131362001;

    public final static int confirm_button = 2131362002;

    public final static int container = 2131362004;

    public final static int content = 2131362005;

    public final static int contentPanel = 2131362006;

    public final static int contiguous = 2131362008;

    public final static int coordinator = 2131362011;

    public final static int cos = 2131362012;

    public final static int counterclockwise = 2131362013;

    public final static int current_name = 2131362016;

    public final static int current_page_name = 2131362017;

    public final static int custom = 2131362018;

    public final static int customPanel = 2131362019;

    public final static int cut = 2131362020;

    public final static int cw_0 = 2131362021;

    public final static int cw_180 = 2131362022;

    public final static int cw_270 = 2131362023;

    public final static int cw_90 = 2131362024;

    public final static int date_picker_actions = 2131362025;

    public final static int decelerate = 2131362026;

    public final static int decelerateAndComplete = 2131362027;

    public final static int decor_content_parent = 2131362028;

    public final static int default_activity_button = 2131362029;

    public final static int deltaRelative = 2131362030;

    public final static int design_bottom_sheet = 2131362031;

    public final static int design_menu_item_action_area = 2131362032;

    public final static int design_menu_item_action_area_stub = 2131362033;

    public final static int design_menu_item_text = 2131362034;

    public final static int design_navigation_view = 2131362035;

    public final static int dialog_button = 2131362038;

    public final static int disjoint = 2131362044;

    public final static int divider = 2131362045;

    public final static int dont_transition = 2131362048;

    public final static int dragDown = 2131362050;

    public final static int dragEnd = 2131362051;

    public final static int dragLeft = 2131362052;

    public final static int dragRight = 2131362053;

    public final static int dragStart = 2131362054;

    public final static int dragUp = 2131362055;

    public final static int dropdown_editable = 2131362056;

    public final static int dropdown_menu = 2131362057;

    public final static int dropdown_noneditable = 2131362058;

    public final static int easeIn = 2131362059;

    public final static int easeInOut = 2131362060;

    public final static int easeOut = 2131362061;

    public final static int edit_query = 2131362062;

    public final static int edit_text_lock = 2131362063;

    public final static int edittext_dropdown_editable = 2131362064;

    public final static int edittext_dropdown_noneditable = 2131362065;

    public final static int elastic = 2131362066;

    public final static int end = 2131362069;

    public final static int endToStart = 2131362070;

    public final static int end_padder = 2131362071;

    public final static int expand_activities_button = 2131362082;

    public final static int expanded_menu = 2131362084;

    public final static int fade = 2131362086;

    public final static int fill = 2131362090;

    public final static int filled = 2131362093;

    public final static int fitCenter = 2131362094;

    public final static int fitEnd = 2131362095;

    public final static int fitStart = 2131362096;

    public final static int fitXY = 2131362098;

    public final static int fixed = 2131362099;

    public final static int flip = 2131362105;

    public final static int floating = 2131362106;

    public final static int forever = 2131362111;

    public final static int fragment_container_view_tag = 2131362113;

    public final static int fullscreen_header = 2131362114;

    public final static int ghost_view = 2131362116;

    public final static int ghost_view_holder = 2131362117;

    public final static int gif_drawable = 2131362118;

    public final static int gift_anim = 2131362119;

    public final static int glide_custom_view_target_tag = 2131362123;

    public final static int gone = 2131362124;

    public final static int gradualMask = 2131362125;

    public final static int gradual_mask = 2131362126;

    public final static int group_divider = 2131362140;

    public final static int guideline = 2131362142;

    public final static int hardware = 2131362145;

    public final static int header_title = 2131362146;

    public final static int hide_system_ui_options = 2131362151;

    public final static int home = 2131362153;

    public final static int honorRequest = 2131362155;

    public final static int icon = 2131362168;

    public final static int icon_group = 2131362169;

    public final static int ignore = 2131362172;

    public final static int ignoreRequest = 2131362173;

    public final static int image = 2131362174;

    public final static int info = 2131362182;

    public final static int insetter_initial_state = 2131362186;

    public final static int invisible = 2131362188;

    public final static int inward = 2131362189;

    public final static int italic = 2131362191;

    public final static int item_touch_helper_previous_elevation = 2131362195;

    public final static int ivBack = 2131362207;

    public final static int ivBottom = 2131362212;

    public final static int ivCenter = 2131362218;

    public final static int ivClose = 2131362230;

    public final static int ivIcon = 2131362249;

    public final static int ivPic = 2131362278;

    public final static int ivSettingsIcon = 2131362307;

    public final static int ivTailIcon = 2131362320;

    public final static int iv_loading = 2131362351;

    public final static int iv_right_arrow = 2131362375;

    public final static int iv_topic_scroll_tip_icon = 2131362383;

    public final static int jumpToEnd = 2131362385;

    public final static int jumpToStart = 2131362386;

    public final static int labeled = 2131362389;

    public final static int layAppBar = 2131362397;

    public final static int layAppbarBinding = 2131362399;

    public final static int layContainer = 2131362435;

    public final static int layContentContainer = 2131362440;

    public final static int layExtra = 2131362451;

    public final static int layFlexItem = 2131362453;

    public final static int layPrimary = 2131362532;

    public final static int laySecondary = 2131362568;

    public final static int laySettings = 2131362570;

    public final static int laySquare = 2131362581;

    public final static int layViews = 2131362624;

    public final static int lay_design_dialog_info = 2131362661;

    public final static int lay_list_load_more = 2131362676;

    public final static int layerClose = 2131362727;

    public final static int layout = 2131362738;

    public final static int layoutAppbar = 2131362739;

    public final static int left = 2131362744;

    public final static int leftToRight = 2131362745;

    public final static int line1 = 2131362750;

    public final static int line3 = 2131362751;

    public final static int linear = 2131362752;

    public final static int list = 2131362753;

    public final static int listMode = 2131362754;

    public final static int list_item = 2131362755;

    public final static int loading_progress_bar = 2131362758;

    public final static int login_flexbox = 2131362759;

    public final static int lottie_layer_name = 2131362761;

    public final static int mark_read_task = 2131362764;

    public final static int masked = 2131362767;

    public final static int material_clock_display = 2131362768;

    public final static int material_clock_face = 2131362769;

    public final static int material_clock_hand = 2131362770;

    public final static int material_clock_period_am_button = 2131362771;

    public final static int material_clock_period_pm_button = 2131362772;

    public final static int material_clock_period_toggle = 2131362773;

    public final static int material_hour_text_input = 2131362774;

    public final static int material_hour_tv = 2131362775;

    public final static int material_label = 2131362776;

    public final static int material_minute_text_input = 2131362777;

    public final static int material_minute_tv = 2131362778;

    public final static int material_textinput_timepicker = 2131362779;

    public final static int material_timepicker_cancel_button = 2131362780;

    public final static int material_timepicker_container = 2131362781;

    public final static int material_timepicker_edit_text = 2131362782;

    public final static int material_timepicker_mode_button = 2131362783;

    public final static int material_timepicker_ok_button = 2131362784;

    public final static int material_timepicker_view = 2131362785;

    public final static int material_value_index = 2131362786;

    public final static int matrix = 2131362787;

    public final static int media_actions = 2131362790;

    public final static int media_controller_compat_view_tag = 2131362791;

    public final static int message = 2131362794;

    public final static int middle = 2131362795;

    public final static int mini = 2131362796;

    public final static int month_grid = 2131362797;

    public final static int month_navigation_bar = 2131362798;

    public final static int month_navigation_fragment_toggle = 2131362799;

    public final static int month_navigation_next = 2131362800;

    public final static int month_navigation_previous = 2131362801;

    public final static int month_title = 2131362802;

    public final static int motion_base = 2131362805;

    public final static int mtrl_anchor_parent = 2131362806;

    public final static int mtrl_calendar_day_selector_frame = 2131362807;

    public final static int mtrl_calendar_days_of_week = 2131362808;

    public final static int mtrl_calendar_frame = 2131362809;

    public final static int mtrl_calendar_main_pane = 2131362810;

    public final static int mtrl_calendar_months = 2131362811;

    public final static int mtrl_calendar_selection_frame = 2131362812;

    public final static int mtrl_calendar_text_input_frame = 2131362813;

    public final static int mtrl_calendar_year_selector_frame = 2131362814;

    public final static int mtrl_card_checked_layer_id = 2131362815;

    public final static int mtrl_child_content_container = 2131362816;

    public final static int mtrl_internal_children_alpha_tag = 2131362817;

    public final static int mtrl_motion_snapshot_view = 2131362818;

    public final static int mtrl_picker_fullscreen = 2131362819;

    public final static int mtrl_picker_header = 2131362820;

    public final static int mtrl_picker_header_selection_text = 2131362821;

    public final static int mtrl_picker_header_title_and_selection = 2131362822;

    public final static int mtrl_picker_header_toggle = 2131362823;

    public final static int mtrl_picker_text_input_date = 2131362824;

    public final static int mtrl_picker_text_input_range_end = 2131362825;

    public final static int mtrl_picker_text_input_range_start = 2131362826;

    public final static int mtrl_picker_title_text = 2131362827;

    public final static int mtrl_view_tag_bottom_padding = 2131362828;

    public final static int multiply = 2131362829;

    public final static int navigation_bar_item_active_indicator_view = 2131362832;

    public final static int navigation_bar_item_icon_container = 2131362833;

    public final static int navigation_bar_item_icon_view = 2131362834;

    public final static int navigation_bar_item_labels_group = 2131362835;

    public final static int navigation_bar_item_large_label_view = 2131362836;

    public final static int navigation_bar_item_small_label_view = 2131362837;

    public final static int navigation_header_container = 2131362838;

    public final static int none = 2131362843;

    public final static int normal = 2131362844;

    public final static int notification_background = 2131362845;

    public final static int notification_main_column = 2131362846;

    public final static int notification_main_column_container = 2131362847;

    public final static int off = 2131362849;

    public final static int on = 2131362850;

    public final static int on_layout_change_listener = 2131362851;

    public final static int on_picture_animating = 2131362852;

    public final static int outline = 2131362853;

    public final static int outward = 2131362854;

    public final static int packed = 2131362855;

    public final static int parallax = 2131362862;

    public final static int parent = 2131362863;

    public final static int parentPanel = 2131362864;

    public final static int parentRelative = 2131362865;

    public final static int parent_matrix = 2131362866;

    public final static int password_toggle = 2131362868;

    public final static int path = 2131362869;

    public final static int pathRelative = 2131362870;

    public final static int percent = 2131362874;

    public final static int picture_holder = 2131362879;

    public final static int pin = 2131362880;

    public final static int popup_tip_user_entry = 2131362883;

    public final static int position = 2131362884;

    public final static int postLayout = 2131362887;

    public final static int progress_circular = 2131362895;

    public final static int progress_horizontal = 2131362896;

    public final static int pull_footer = 2131362898;

    public final static int pull_header = 2131362899;

    public final static int pull_target = 2131362900;

    public final static int pull_target_header = 2131362901;

    public final static int radial = 2131362917;

    public final static int radio = 2131362918;

    public final static int rectangles = 2131362923;

    public final static int restart = 2131362927;

    public final static int reverse = 2131362928;

    public final static int reverseSawtooth = 2131362929;

    public final static int right = 2131362934;

    public final static int rightToLeft = 2131362935;

    public final static int right_icon = 2131362936;

    public final static int right_side = 2131362937;

    public final static int riv_pic = 2131362938;

    public final static int rounded = 2131362945;

    public final static int row_index_key = 2131362947;

    public final static int rv_dialog = 2131362954;

    public final static int save_non_transition_alpha = 2131362956;

    public final static int save_overlay_view = 2131362957;

    public final static int sawtooth = 2131362958;

    public final static int scale = 2131362959;

    public final static int screen = 2131362963;

    public final static int scrollIndicatorDown = 2131362965;

    public final static int scrollIndicatorUp = 2131362966;

    public final static int scrollView = 2131362967;

    public final static int scrollable = 2131362968;

    public final static int search_badge = 2131362969;

    public final static int search_bar = 2131362970;

    public final static int search_button = 2131362971;

    public final static int search_close_btn = 2131362972;

    public final static int search_edit_frame = 2131362973;

    public final static int search_go_btn = 2131362974;

    public final static int search_mag_icon = 2131362975;

    public final static int search_plate = 2131362976;

    public final static int search_result_list_enable_helper = 2131362977;

    public final static int search_src_text = 2131362978;

    public final static int search_voice_btn = 2131362979;

    public final static int select_dialog_listview = 2131362982;

    public final static int selected = 2131362983;

    public final static int selection_type = 2131362984;

    public final static int sensors_analytics_debug_mode_cancel = 2131362985;

    public final static int sensors_analytics_debug_mode_message = 2131362986;

    public final static int sensors_analytics_debug_mode_only = 2131362987;

    public final static int sensors_analytics_debug_mode_title = 2131362988;

    public final static int sensors_analytics_debug_mode_track = 2131362989;

    public final static int sensors_analytics_loading = 2131362990;

    public final static int sensors_analytics_pairing_code = 2131362991;

    public final static int sensors_analytics_rotate_layout = 2131362992;

    public final static int sensors_analytics_tag_view_activity = 2131362993;

    public final static int sensors_analytics_tag_view_fragment_name = 2131362994;

    public final static int sensors_analytics_tag_view_fragment_name2 = 2131362995;

    public final static int sensors_analytics_tag_view_id = 2131362996;

    public final static int sensors_analytics_tag_view_ignored = 2131362997;

    public final static int sensors_analytics_tag_view_onclick_timestamp = 2131362998;

    public final static int sensors_analytics_tag_view_properties = 2131362999;

    public final static int sensors_analytics_tag_view_tree_observer_listeners = 2131363000;

    public final static int sensors_analytics_tag_view_value = 2131363001;

    public final static int sensors_analytics_tag_view_webview = 2131363002;

    public final static int sensors_analytics_tag_view_webview_visual = 2131363003;

    public final static int sensors_analytics_verification_code_title = 2131363004;

    public final static int sensorsdata_analytics_loading_image1 = 2131363005;

    public final static int sensorsdata_analytics_loading_image2 = 2131363006;

    public final static int sensorsdata_analytics_loading_image3 = 2131363007;

    public final static int sensorsdata_analytics_loading_image4 = 2131363008;

    public final static int shortcut = 2131363012;

    public final static int sin = 2131363018;

    public final static int slide = 2131363022;

    public final static int snackbar_action = 2131363023;

    public final static int snackbar_text = 2131363024;

    public final static int software = 2131363027;

    public final static int source_name = 2131363030;

    public final static int source_page_name = 2131363031;

    public final static int spacer = 2131363035;

    public final static int special_effects_controller_view_tag = 2131363036;

    public final static int splashscreen_icon_view = 2131363037;

    public final static int spline = 2131363038;

    public final static int split_action_bar = 2131363039;

    public final static int spread = 2131363040;

    public final static int spread_inside = 2131363041;

    public final static int square = 2131363042;

    public final static int src_atop = 2131363043;

    public final static int src_in = 2131363044;

    public final static int src_over = 2131363045;

    public final static int standard = 2131363048;

    public final static int start = 2131363049;

    public final static int startHorizontal = 2131363050;

    public final static int startToEnd = 2131363051;

    public final static int startVertical = 2131363052;

    public final static int staticLayout = 2131363056;

    public final static int staticPostLayout = 2131363057;

    public final static int status_bar_latest_event_content = 2131363058;

    public final static int stop = 2131363060;

    public final static int stretch = 2131363067;

    public final static int submenuarrow = 2131363071;

    public final static int submit_area = 2131363072;

    public final static int surface_view = 2131363073;

    public final static int swSettings = 2131363075;

    public final static int tabMode = 2131363081;

    public final static int tag_accessibility_actions = 2131363085;

    public final static int tag_accessibility_clickable_spans = 2131363086;

    public final static int tag_accessibility_heading = 2131363087;

    public final static int tag_accessibility_pane_title = 2131363088;

    public final static int tag_on_apply_window_listener = 2131363089;

    public final static int tag_on_receive_content_listener = 2131363090;

    public final static int tag_on_receive_content_mime_types = 2131363091;

    public final static int tag_screen_reader_focusable = 2131363092;

    public final static int tag_state_description = 2131363093;

    public final static int tag_transition_group = 2131363094;

    public final static int tag_unhandled_key_event_manager = 2131363095;

    public final static int tag_unhandled_key_listeners = 2131363096;

    public final static int tag_window_insets_animation_callback = 2131363097;

    public final static int test_checkbox_android_button_tint = 2131363098;

    public final static int test_checkbox_app_button_tint = 2131363099;

    public final static int test_radiobutton_android_button_tint = 2131363100;

    public final static int test_radiobutton_app_button_tint = 2131363101;

    public final static int text = 2131363102;

    public final static int text2 = 2131363103;

    public final static int textSpacerNoButtons = 2131363105;

    public final static int textSpacerNoTitle = 2131363106;

    public final static int text_input_end_icon = 2131363110;

    public final static int text_input_error_icon = 2131363111;

    public final static int text_input_start_icon = 2131363112;

    public final static int textinput_counter = 2131363117;

    public final static int textinput_error = 2131363118;

    public final static int textinput_helper_text = 2131363119;

    public final static int textinput_placeholder = 2131363120;

    public final static int textinput_prefix_text = 2131363121;

    public final static int textinput_suffix_text = 2131363122;

    public final static int texture_view = 2131363125;

    public final static int time = 2131363126;

    public final static int title = 2131363128;

    public final static int titleDividerNoCustom = 2131363130;

    public final static int title_template = 2131363131;

    public final static int toast_alert = 2131363132;

    public final static int toolbar = 2131363135;

    public final static int top = 2131363137;

    public final static int topPanel = 2131363139;

    public final static int touch_outside = 2131363144;

    public final static int transition_current_scene = 2131363147;

    public final static int transition_layout_save = 2131363148;

    public final static int transition_position = 2131363149;

    public final static int transition_scene_layoutid_cache = 2131363150;

    public final static int transition_transform = 2131363151;

    public final static int triangle = 2131363152;

    public final static int tvAction = 2131363180;

    public final static int tvContent = 2131363232;

    public final static int tvDescription = 2131363241;

    public final static int tvRemainCount = 2131363349;

    public final static int tvSend = 2131363364;

    public final static int tvSettingsTip = 2131363365;

    public final static int tvSettingsTitle = 2131363366;

    public final static int tvSettingsValue = 2131363367;

    public final static int tvTip = 2131363404;

    public final static int tvTitle = 2131363406;

    public final static int tvToolbarAction = 2131363408;

    public final static int tv_cancel_button = 2131363441;

    public final static int tv_failure = 2131363455;

    public final static int tv_hint = 2131363461;

    public final static int tv_ok_button = 2131363481;

    public final static int tv_retry = 2131363493;

    public final static int tv_toast = 2131363499;

    public final static int unchecked = 2131363513;

    public final static int unchecked_pressed = 2131363514;

    public final static int unchecked_unpressed = 2131363515;

    public final static int uniform = 2131363516;

    public final static int unlabeled = 2131363517;

    public final static int up = 2131363518;

    public final static int view_coroutines_scope = 2131363545;

    public final static int view_offset_helper = 2131363547;

    public final static int view_tree_lifecycle_owner = 2131363551;

    public final static int view_tree_on_back_pressed_dispatcher_owner = 2131363552;

    public final static int view_tree_saved_state_registry_owner = 2131363553;

    public final static int view_tree_view_model_store_owner = 2131363554;

    public final static int visible = 2131363555;

    public final static int visible_removing_fragment_view_tag = 2131363556;

    public final static int vp = 2131363558;

    public final static int widget_mask_view_child_options = 2131363560;

    public final static int widget_rv_read_state_handler = 2131363561;

    public final static int widget_rv_vh_read_state_handler = 2131363562;

    public final static int widget_slice_text_dispatch_event_not_finish = 2131363563;

    public final static int widget_slice_text_root_view = 2131363564;

    public final static int widget_slice_text_span_event_not_finish = 2131363565;

    public final static int withinBounds = 2131363567;

    public final static int wrap = 2131363568;

    public final static int wrap_content = 2131363569;

    public final static int zero_corner_chip = 2131363580;

    private id() {
    }
  }
}
