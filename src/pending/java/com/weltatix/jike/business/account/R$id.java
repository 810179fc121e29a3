/*
 * Maps view and option names to fixed int identifiers for the account package, so code can refer
 * to each one by a readable name instead of a raw number. The class holds only `public static
 * final int` fields set from literals, plus a private constructor, so there is no state, no call
 * order and nothing to construct. Callers read a field such as `R$id.tvTitle` and pass the int
 * wherever an identifier is expected. Because every field is a constant variable, the Java
 * compiler copies its value into each class that reads it, and the fields can serve as `case`
 * labels in a `switch`.
 */
package com.weltatix.jike.business.account;

/**
 * Marked final and given only a private constructor, so it can be neither subclassed nor
 * instantiated from outside. It exists purely as a namespace for the constants below. Any class
 * compiled against these fields carries its own copy of each literal, so changing a value here
 * only reaches callers once they are recompiled too.
 */
public final class R$id {

   /**
    * The upper-case names form their own set and do not alias the lower-case names further down.
    * Java names are case-sensitive, so `BOTTOM` (2131361793) and `bottom` (2131361908) are two
    * unrelated ids. Writing one where the other was meant still compiles and simply yields a
    * different number.
    */
   public static final int BOTTOM = 2131361793;
   public static final int BOTTOM_CENTER = 2131361794;
   public static final int BOTTOM_END = 2131361795;
   public static final int BOTTOM_START = 2131361796;
   /**
    * `LEFT` is 2131361799 and `left` is 2131362744, and `RIGHT`/`right` and `TOP`/`top` split the
    * same way. The casing of the name, not its spelling, chooses the value.
    */
   public static final int LEFT = 2131361799;
   public static final int LEFT_CENTER = 2131361800;
   /**
    * Values are not a dense run. `BOTTOM_START` is 2131361796 and the next listed value, `LEFT`,
    * is 2131361799, so two numbers in between are unused here. Code must not walk from one id to
    * the next by adding one.
    */
   public static final int NO_DEBUG = 2131361802;
   public static final int RIGHT = 2131361803;
   public static final int RIGHT_CENTER = 2131361804;
   public static final int SHOW_ALL = 2131361806;
   public static final int SHOW_PATH = 2131361807;
   public static final int SHOW_PROGRESS = 2131361808;
   public static final int TOP = 2131361810;
   public static final int TOP_CENTER = 2131361811;
   public static final int TOP_END = 2131361812;
   public static final int TOP_START = 2131361813;
   /**
    * Lower-case names start here and continue to the end of the class. Among the entries checked,
    * the values rise in the order the names are listed, but no code relies on that order. Each id
    * should be read by its own name.
    */
   public static final int accelerate = 2131361814;
   /**
    * `accessibility_action_clickable_span` sits directly before the numbered custom-action series
    * but is a separate id. It is not action number minus one, even though 2131361815 is one below
    * `accessibility_custom_action_0`.
    */
   public static final int accessibility_action_clickable_span = 2131361815;
   /**
    * The thirty-two custom-action ids run in text order of their names, not in numeric order of
    * their suffix. `_0` is 2131361816, `_1` is 2131361817, `_10` is 2131361818, and `_2` only
    * arrives at 2131361828. So `accessibility_custom_action_0 + 3` gives 2131361819, which is
    * `_11`, not `_3`. A loop that needs action n must map n to the named field explicitly.
    */
   public static final int accessibility_custom_action_0 = 2131361816;
   public static final int accessibility_custom_action_1 = 2131361817;
   public static final int accessibility_custom_action_10 = 2131361818;
   public static final int accessibility_custom_action_11 = 2131361819;
   public static final int accessibility_custom_action_12 = 2131361820;
   public static final int accessibility_custom_action_13 = 2131361821;
   public static final int accessibility_custom_action_14 = 2131361822;
   public static final int accessibility_custom_action_15 = 2131361823;
   public static final int accessibility_custom_action_16 = 2131361824;
   public static final int accessibility_custom_action_17 = 2131361825;
   public static final int accessibility_custom_action_18 = 2131361826;
   public static final int accessibility_custom_action_19 = 2131361827;
   /**
    * `accessibility_custom_action_2` (2131361828) comes right after `_19` (2131361827). This is
    * the point where the text ordering jumps back from the teens to the single digit 2.
    */
   public static final int accessibility_custom_action_2 = 2131361828;
   public static final int accessibility_custom_action_20 = 2131361829;
   public static final int accessibility_custom_action_21 = 2131361830;
   public static final int accessibility_custom_action_22 = 2131361831;
   public static final int accessibility_custom_action_23 = 2131361832;
   public static final int accessibility_custom_action_24 = 2131361833;
   public static final int accessibility_custom_action_25 = 2131361834;
   public static final int accessibility_custom_action_26 = 2131361835;
   public static final int accessibility_custom_action_27 = 2131361836;
   public static final int accessibility_custom_action_28 = 2131361837;
   public static final int accessibility_custom_action_29 = 2131361838;
   /**
    * `_3` is 2131361839, eleven above `_2`, because `_20` through `_29` fall between them in text
    * order.
    */
   public static final int accessibility_custom_action_3 = 2131361839;
   public static final int accessibility_custom_action_30 = 2131361840;
   public static final int accessibility_custom_action_31 = 2131361841;
   /**
    * `_4` through `_9` (2131361842 to 2131361847) are the only run where the suffix and the value
    * step together. `_30` and `_31` come just before `_4`.
    */
   public static final int accessibility_custom_action_4 = 2131361842;
   public static final int accessibility_custom_action_5 = 2131361843;
   public static final int accessibility_custom_action_6 = 2131361844;
   public static final int accessibility_custom_action_7 = 2131361845;
   public static final int accessibility_custom_action_8 = 2131361846;
   public static final int accessibility_custom_action_9 = 2131361847;
   /**
    * `action0` is 2131361848 and `action_bar` jumps to 2131361850. The underscore-free name and
    * the underscored names are separate ids with a gap between them.
    */
   public static final int action0 = 2131361848;
   public static final int action_bar = 2131361850;
   public static final int action_bar_activity_content = 2131361851;
   public static final int action_bar_container = 2131361852;
   public static final int action_bar_root = 2131361853;
   public static final int action_bar_spinner = 2131361854;
   public static final int action_bar_subtitle = 2131361855;
   public static final int action_bar_title = 2131361856;
   public static final int action_container = 2131361857;
   public static final int action_context_bar = 2131361858;
   public static final int action_divider = 2131361859;
   public static final int action_image = 2131361860;
   public static final int action_menu_divider = 2131361861;
   public static final int action_menu_presenter = 2131361862;
   public static final int action_mode_bar = 2131361863;
   public static final int action_mode_bar_stub = 2131361864;
   public static final int action_mode_close_button = 2131361865;
   public static final int action_text = 2131361866;
   public static final int actions = 2131361867;
   public static final int activity_chooser_view_content = 2131361868;
   /**
    * `add` through `automatic` are short generic words. Each is still its own distinct int, and
    * sharing a word with another library's constant does not make the numbers equal.
    */
   public static final int add = 2131361869;
   public static final int alertTitle = 2131361870;
   public static final int aligned = 2131361871;
   /**
    * `animateToEnd` (2131361879) and `animateToStart` (2131361880) are neighbours. Swapping the
    * two compiles silently, so the suffix is the only guard.
    */
   public static final int animateToEnd = 2131361879;
   public static final int animateToStart = 2131361880;
   public static final int animator = 2131361882;
   public static final int animator_option = 2131361883;
   public static final int arc = 2131361886;
   public static final int asConfigured = 2131361887;
   public static final int async = 2131361888;
   public static final int auto = 2131361890;
   public static final int autoComplete = 2131361891;
   public static final int autoCompleteToEnd = 2131361892;
   public static final int autoCompleteToStart = 2131361893;
   public static final int auto_recommend_topic_animator = 2131361894;
   public static final int automatic = 2131361895;
   public static final int bar = 2131361899;
   public static final int barrier = 2131361900;
   public static final int baseline = 2131361902;
   public static final int blocking = 2131361906;
   public static final int bottom = 2131361908;
   public static final int bounce = 2131361912;
   /**
    * `buttonPanel` and `buttonTag` are adjacent (2131361948 and 2131361949) yet unrelated.
    * Adjacency reflects name order only.
    */
   public static final int buttonPanel = 2131361948;
   public static final int buttonTag = 2131361949;
   public static final int cancel_action = 2131361951;
   public static final int cancel_button = 2131361952;
   /**
    * `cbAgree` and `cbSync` are used as they stand. Only their int values exist once the code
    * runs, so a lookup matches just the exact field that was passed.
    */
   public static final int cbAgree = 2131361954;
   public static final int cbSync = 2131361956;
   public static final int center = 2131361959;
   public static final int centerCrop = 2131361960;
   public static final int centerInside = 2131361961;
   public static final int chain = 2131361965;
   public static final int check = 2131361967;
   public static final int checkbox = 2131361968;
   /**
    * `checked`, `checked_pressed` and `checked_unpressed` are three separate values (2131361969 to
    * 2131361971). Code that must react to any of them has to compare against each one.
    */
   public static final int checked = 2131361969;
   public static final int checked_pressed = 2131361970;
   public static final int checked_unpressed = 2131361971;
   public static final int chip = 2131361972;
   /**
    * `chip1` to `chip3` happen to be consecutive (2131361973 to 2131361975). Arithmetic between
    * them would work only because of their position in name order. Referring to each by name keeps
    * this working if an entry is added between them.
    */
   public static final int chip1 = 2131361973;
   public static final int chip2 = 2131361974;
   public static final int chip3 = 2131361975;
   /**
    * `chip_group` is 2131361976, directly after `chip3`. So `chip1 + 3` already lands on it rather
    * than on a fourth chip.
    */
   public static final int chip_group = 2131361976;
   public static final int chronometer = 2131361977;
   public static final int circle_center = 2131361979;
   public static final int clear_text = 2131361985;
   public static final int click = 2131361986;
   public static final int clockwise = 2131361989;
   public static final int compress = 2131362001;
   public static final int confirm_button = 2131362002;
   public static final int container = 2131362004;
   public static final int content = 2131362005;
   public static final int contentPanel = 2131362006;
   public static final int contiguous = 2131362008;
   public static final int coordinator = 2131362011;
   public static final int cos = 2131362012;
   public static final int counterclockwise = 2131362013;
   public static final int current_name = 2131362016;
   public static final int current_page_name = 2131362017;
   public static final int custom = 2131362018;
   public static final int customPanel = 2131362019;
   public static final int cut = 2131362020;
   /**
    * The rotation ids follow text order. `cw_0` is 2131362021, `cw_180` 2131362022, `cw_270`
    * 2131362023 and `cw_90` 2131362024. Sorting these values therefore does not sort by angle, and
    * an angle must be mapped to the named field directly.
    */
   public static final int cw_0 = 2131362021;
   public static final int cw_180 = 2131362022;
   public static final int cw_270 = 2131362023;
   public static final int cw_90 = 2131362024;
   public static final int date_picker_actions = 2131362025;
   public static final int decelerate = 2131362026;
   public static final int decelerateAndComplete = 2131362027;
   public static final int decor_content_parent = 2131362028;
   public static final int default_activity_button = 2131362029;
   public static final int deltaRelative = 2131362030;
   public static final int design_bottom_sheet = 2131362031;
   public static final int design_menu_item_action_area = 2131362032;
   public static final int design_menu_item_action_area_stub = 2131362033;
   public static final int design_menu_item_text = 2131362034;
   public static final int design_navigation_view = 2131362035;
   public static final int dialog_button = 2131362038;
   public static final int disjoint = 2131362044;
   public static final int divider = 2131362045;
   public static final int dont_transition = 2131362048;
   /**
    * The six drag directions run 2131362050 to 2131362055 in the order Down, End, Left, Right,
    * Start, Up. That is alphabetical, not geometric, so direction logic needs explicit mapping.
    */
   public static final int dragDown = 2131362050;
   public static final int dragEnd = 2131362051;
   public static final int dragLeft = 2131362052;
   public static final int dragRight = 2131362053;
   public static final int dragStart = 2131362054;
   public static final int dragUp = 2131362055;
   public static final int dropdown_editable = 2131362056;
   public static final int dropdown_menu = 2131362057;
   public static final int dropdown_noneditable = 2131362058;
   public static final int easeIn = 2131362059;
   public static final int easeInOut = 2131362060;
   public static final int easeOut = 2131362061;
   public static final int edit_query = 2131362062;
   public static final int edit_text_lock = 2131362063;
   public static final int edittext_dropdown_editable = 2131362064;
   public static final int edittext_dropdown_noneditable = 2131362065;
   public static final int elastic = 2131362066;
   public static final int end = 2131362069;
   public static final int endToStart = 2131362070;
   public static final int end_padder = 2131362071;
   public static final int et_down = 2131362079;
   public static final int et_up = 2131362080;
   public static final int expand_activities_button = 2131362082;
   public static final int expanded_menu = 2131362084;
   public static final int fade = 2131362086;
   public static final int fill = 2131362090;
   public static final int filled = 2131362093;
   public static final int fitCenter = 2131362094;
   public static final int fitEnd = 2131362095;
   public static final int fitStart = 2131362096;
   public static final int fitXY = 2131362098;
   public static final int fixed = 2131362099;
   public static final int flip = 2131362105;
   public static final int floating = 2131362106;
   public static final int forever = 2131362111;
   public static final int fragment_container_view_tag = 2131362113;
   public static final int fullscreen_header = 2131362114;
   public static final int ghost_view = 2131362116;
   public static final int ghost_view_holder = 2131362117;
   public static final int gif_drawable = 2131362118;
   public static final int gift_anim = 2131362119;
   public static final int glide_custom_view_target_tag = 2131362123;
   public static final int gone = 2131362124;
   /**
    * `gradualMask` (2131362125) and `gradual_mask` (2131362126) differ by one and in spelling
    * only. Choosing the wrong spelling yields the neighbouring value with no error.
    */
   public static final int gradualMask = 2131362125;
   public static final int gradual_mask = 2131362126;
   public static final int group_divider = 2131362140;
   public static final int guideline = 2131362142;
   public static final int hardware = 2131362145;
   public static final int header_title = 2131362146;
   public static final int hide_system_ui_options = 2131362151;
   public static final int home = 2131362153;
   public static final int honorRequest = 2131362155;
   public static final int icon = 2131362168;
   public static final int icon_group = 2131362169;
   public static final int ignore = 2131362172;
   public static final int ignoreRequest = 2131362173;
   public static final int image = 2131362174;
   public static final int info = 2131362182;
   public static final int insetter_initial_state = 2131362186;
   public static final int invisible = 2131362188;
   public static final int inward = 2131362189;
   public static final int italic = 2131362191;
   public static final int item_touch_helper_previous_elevation = 2131362195;
   /**
    * Both `ivName` and `iv_name` spellings appear, for example `ivClose` at 2131362230 and
    * `iv_clear` at 2131362339. Each must be referenced exactly as written, because they are
    * different fields with different values.
    */
   public static final int ivAppIcon = 2131362202;
   public static final int ivArrow = 2131362204;
   public static final int ivAvatar = 2131362206;
   public static final int ivBack = 2131362207;
   public static final int ivBg = 2131362211;
   public static final int ivBottom = 2131362212;
   public static final int ivCenter = 2131362218;
   public static final int ivClose = 2131362230;
   public static final int ivIcon = 2131362249;
   public static final int ivJikeIcon = 2131362251;
   public static final int ivLogo = 2131362255;
   public static final int ivMoreArrow = 2131362268;
   public static final int ivPic = 2131362278;
   /**
    * `ivQQLogin` and `ivWeiboLogin` keep their casing as written. An identifier spelled
    * `ivQqLogin` would not resolve to this field and would fail to compile.
    */
   public static final int ivQQLogin = 2131362292;
   public static final int ivSettingsIcon = 2131362307;
   public static final int ivTailIcon = 2131362320;
   public static final int ivWeiboLogin = 2131362333;
   public static final int iv_clear = 2131362339;
   public static final int iv_loading = 2131362351;
   public static final int iv_password_toggle = 2131362366;
   public static final int iv_right_arrow = 2131362375;
   public static final int iv_topic_scroll_tip_icon = 2131362383;
   public static final int jumpToEnd = 2131362385;
   public static final int jumpToStart = 2131362386;
   public static final int labeled = 2131362389;
   /**
    * The `lay` group mixes `layName`, `lay_name` and `layoutName` forms, such as `layAppBar`
    * 2131362397, `lay_down` 2131362663 and `layoutAppbar` 2131362739. Similar-looking names here
    * are distinct ids.
    */
   public static final int layAgreement = 2131362395;
   public static final int layAppBar = 2131362397;
   /**
    * `layAppBar` (2131362397) and `layAppbarBinding` (2131362399) differ in the case of one letter
    * in "bar", besides the suffix. Matching the exact casing matters.
    */
   public static final int layAppbarBinding = 2131362399;
   public static final int layBindPhone = 2131362410;
   public static final int layContainer = 2131362435;
   public static final int layContentContainer = 2131362440;
   public static final int layExtra = 2131362451;
   public static final int layFlexItem = 2131362453;
   public static final int layMore = 2131362506;
   public static final int layPhoneLogin = 2131362520;
   public static final int layPrivilege = 2131362533;
   public static final int layQQ = 2131362538;
   public static final int layResetPassword = 2131362551;
   public static final int laySettings = 2131362570;
   public static final int laySquare = 2131362581;
   public static final int layViews = 2131362624;
   public static final int layWechat = 2131362626;
   public static final int layWechatLogin = 2131362627;
   public static final int layWeibo = 2131362628;
   /**
    * `lay_design_dialog_info` and `lay_list_load_more` use the underscore form and sit far from
    * the camel-case `lay` entries, because upper-case letters sort before the underscore in this
    * listing.
    */
   public static final int lay_design_dialog_info = 2131362661;
   public static final int lay_down = 2131362663;
   public static final int lay_list_load_more = 2131362676;
   public static final int lay_up = 2131362719;
   public static final int layerClose = 2131362727;
   public static final int layout = 2131362738;
   public static final int layoutAppbar = 2131362739;
   public static final int left = 2131362744;
   public static final int leftToRight = 2131362745;
   public static final int line1 = 2131362750;
   public static final int line3 = 2131362751;
   public static final int linear = 2131362752;
   public static final int list = 2131362753;
   public static final int listMode = 2131362754;
   public static final int list_item = 2131362755;
   public static final int loading_progress_bar = 2131362758;
   public static final int login_flexbox = 2131362759;
   public static final int lottie_layer_name = 2131362761;
   public static final int mark_read_task = 2131362764;
   public static final int masked = 2131362767;
   /**
    * `material_clock` and `material_timepicker` entries form an unbroken block (2131362768 to
    * 2131362786). Even so, each must be reached by its own name rather than by offset from the
    * first.
    */
   public static final int material_clock_display = 2131362768;
   public static final int material_clock_face = 2131362769;
   public static final int material_clock_hand = 2131362770;
   public static final int material_clock_period_am_button = 2131362771;
   public static final int material_clock_period_pm_button = 2131362772;
   public static final int material_clock_period_toggle = 2131362773;
   public static final int material_hour_text_input = 2131362774;
   public static final int material_hour_tv = 2131362775;
   public static final int material_label = 2131362776;
   public static final int material_minute_text_input = 2131362777;
   public static final int material_minute_tv = 2131362778;
   public static final int material_textinput_timepicker = 2131362779;
   public static final int material_timepicker_cancel_button = 2131362780;
   public static final int material_timepicker_container = 2131362781;
   public static final int material_timepicker_edit_text = 2131362782;
   public static final int material_timepicker_mode_button = 2131362783;
   public static final int material_timepicker_ok_button = 2131362784;
   public static final int material_timepicker_view = 2131362785;
   public static final int material_value_index = 2131362786;
   public static final int matrix = 2131362787;
   public static final int media_actions = 2131362790;
   public static final int media_controller_compat_view_tag = 2131362791;
   public static final int message = 2131362794;
   public static final int middle = 2131362795;
   public static final int mini = 2131362796;
   public static final int month_grid = 2131362797;
   public static final int month_navigation_bar = 2131362798;
   public static final int month_navigation_fragment_toggle = 2131362799;
   public static final int month_navigation_next = 2131362800;
   public static final int month_navigation_previous = 2131362801;
   public static final int month_title = 2131362802;
   public static final int motion_base = 2131362805;
   /**
    * The `mtrl_` entries run from 2131362806 to 2131362828 without a gap. Adding one to
    * `mtrl_picker_title_text` reaches `mtrl_view_tag_bottom_padding`, not another picker id.
    */
   public static final int mtrl_anchor_parent = 2131362806;
   public static final int mtrl_calendar_day_selector_frame = 2131362807;
   public static final int mtrl_calendar_days_of_week = 2131362808;
   public static final int mtrl_calendar_frame = 2131362809;
   public static final int mtrl_calendar_main_pane = 2131362810;
   public static final int mtrl_calendar_months = 2131362811;
   public static final int mtrl_calendar_selection_frame = 2131362812;
   public static final int mtrl_calendar_text_input_frame = 2131362813;
   public static final int mtrl_calendar_year_selector_frame = 2131362814;
   public static final int mtrl_card_checked_layer_id = 2131362815;
   public static final int mtrl_child_content_container = 2131362816;
   public static final int mtrl_internal_children_alpha_tag = 2131362817;
   public static final int mtrl_motion_snapshot_view = 2131362818;
   public static final int mtrl_picker_fullscreen = 2131362819;
   public static final int mtrl_picker_header = 2131362820;
   public static final int mtrl_picker_header_selection_text = 2131362821;
   public static final int mtrl_picker_header_title_and_selection = 2131362822;
   public static final int mtrl_picker_header_toggle = 2131362823;
   public static final int mtrl_picker_text_input_date = 2131362824;
   public static final int mtrl_picker_text_input_range_end = 2131362825;
   public static final int mtrl_picker_text_input_range_start = 2131362826;
   public static final int mtrl_picker_title_text = 2131362827;
   public static final int mtrl_view_tag_bottom_padding = 2131362828;
   public static final int multiply = 2131362829;
   /**
    * The `navigation_bar_item_` ids are consecutive (2131362832 to 2131362837), and
    * `navigation_header_container` follows at 2131362838. That is the next name in order, not part
    * of the same item.
    */
   public static final int navigation_bar_item_active_indicator_view = 2131362832;
   public static final int navigation_bar_item_icon_container = 2131362833;
   public static final int navigation_bar_item_icon_view = 2131362834;
   public static final int navigation_bar_item_labels_group = 2131362835;
   public static final int navigation_bar_item_large_label_view = 2131362836;
   public static final int navigation_bar_item_small_label_view = 2131362837;
   public static final int navigation_header_container = 2131362838;
   /**
    * `none`, `normal`, `off` and `on` are plain words with distinct values. A comparison must use
    * the field itself, because no value here encodes its meaning.
    */
   public static final int none = 2131362843;
   public static final int normal = 2131362844;
   public static final int notification_background = 2131362845;
   public static final int notification_main_column = 2131362846;
   public static final int notification_main_column_container = 2131362847;
   public static final int off = 2131362849;
   public static final int on = 2131362850;
   public static final int on_layout_change_listener = 2131362851;
   public static final int on_picture_animating = 2131362852;
   public static final int outline = 2131362853;
   public static final int outward = 2131362854;
   public static final int packed = 2131362855;
   public static final int paddingEnd = 2131362856;
   public static final int paddingStart = 2131362857;
   public static final int parallax = 2131362862;
   public static final int parent = 2131362863;
   public static final int parentPanel = 2131362864;
   public static final int parentRelative = 2131362865;
   public static final int parent_matrix = 2131362866;
   public static final int password_input_view = 2131362867;
   public static final int password_toggle = 2131362868;
   public static final int path = 2131362869;
   public static final int pathRelative = 2131362870;
   public static final int percent = 2131362874;
   /**
    * `phoneCodeLoginView`, `phoneInputView` and `phonePasswordLoginView` are adjacent (2131362875
    * to 2131362877). Each login form needs its own constant.
    */
   public static final int phoneCodeLoginView = 2131362875;
   public static final int phoneInputView = 2131362876;
   public static final int phonePasswordLoginView = 2131362877;
   public static final int picture_holder = 2131362879;
   public static final int pin = 2131362880;
   public static final int popup_tip_user_entry = 2131362883;
   public static final int position = 2131362884;
   public static final int postLayout = 2131362887;
   public static final int progress_circular = 2131362895;
   public static final int progress_horizontal = 2131362896;
   /**
    * `pull_footer`, `pull_header`, `pull_target` and `pull_target_header` run 2131362898 to
    * 2131362901. `pull_target_header` follows `pull_target` only because of name order.
    */
   public static final int pull_footer = 2131362898;
   public static final int pull_header = 2131362899;
   public static final int pull_target = 2131362900;
   public static final int pull_target_header = 2131362901;
   public static final int radial = 2131362917;
   public static final int radio = 2131362918;
   public static final int rectangles = 2131362923;
   public static final int restart = 2131362927;
   public static final int reverse = 2131362928;
   public static final int reverseSawtooth = 2131362929;
   public static final int right = 2131362934;
   public static final int rightToLeft = 2131362935;
   public static final int right_icon = 2131362936;
   public static final int right_side = 2131362937;
   public static final int riv_pic = 2131362938;
   public static final int rounded = 2131362945;
   /**
    * `row_index_key` is an ordinary int like the rest. Nothing in this class ties it to a row or
    * an index, so its use is set entirely by the callers that pass it.
    */
   public static final int row_index_key = 2131362947;
   public static final int rv_dialog = 2131362954;
   public static final int save_non_transition_alpha = 2131362956;
   public static final int save_overlay_view = 2131362957;
   public static final int sawtooth = 2131362958;
   public static final int scale = 2131362959;
   public static final int screen = 2131362963;
   public static final int scrollIndicatorDown = 2131362965;
   public static final int scrollIndicatorUp = 2131362966;
   public static final int scrollView = 2131362967;
   public static final int scrollable = 2131362968;
   public static final int search_badge = 2131362969;
   public static final int search_bar = 2131362970;
   public static final int search_button = 2131362971;
   public static final int search_close_btn = 2131362972;
   public static final int search_edit_frame = 2131362973;
   public static final int search_go_btn = 2131362974;
   public static final int search_mag_icon = 2131362975;
   public static final int search_plate = 2131362976;
   public static final int search_result_list_enable_helper = 2131362977;
   public static final int search_src_text = 2131362978;
   public static final int search_voice_btn = 2131362979;
   public static final int select_dialog_listview = 2131362982;
   public static final int selected = 2131362983;
   public static final int selection_type = 2131362984;
   /**
    * The `sensors_analytics_` block is contiguous from 2131362985 to 2131363004.
    * `..._fragment_name` (2131362994) and `..._fragment_name2` (2131362995) are two separate ids,
    * not one id with a second form.
    */
   public static final int sensors_analytics_debug_mode_cancel = 2131362985;
   public static final int sensors_analytics_debug_mode_message = 2131362986;
   public static final int sensors_analytics_debug_mode_only = 2131362987;
   public static final int sensors_analytics_debug_mode_title = 2131362988;
   public static final int sensors_analytics_debug_mode_track = 2131362989;
   public static final int sensors_analytics_loading = 2131362990;
   public static final int sensors_analytics_pairing_code = 2131362991;
   public static final int sensors_analytics_rotate_layout = 2131362992;
   public static final int sensors_analytics_tag_view_activity = 2131362993;
   public static final int sensors_analytics_tag_view_fragment_name = 2131362994;
   public static final int sensors_analytics_tag_view_fragment_name2 = 2131362995;
   public static final int sensors_analytics_tag_view_id = 2131362996;
   public static final int sensors_analytics_tag_view_ignored = 2131362997;
   public static final int sensors_analytics_tag_view_onclick_timestamp = 2131362998;
   public static final int sensors_analytics_tag_view_properties = 2131362999;
   public static final int sensors_analytics_tag_view_tree_observer_listeners = 2131363000;
   public static final int sensors_analytics_tag_view_value = 2131363001;
   public static final int sensors_analytics_tag_view_webview = 2131363002;
   public static final int sensors_analytics_tag_view_webview_visual = 2131363003;
   public static final int sensors_analytics_verification_code_title = 2131363004;
   /**
    * The four `sensorsdata_analytics_loading_image` ids step by one from 2131363005 to 2131363008.
    * A name prefix differs from the block above (`sensorsdata_` versus `sensors_`), so prefix
    * searches must cover both spellings.
    */
   public static final int sensorsdata_analytics_loading_image1 = 2131363005;
   public static final int sensorsdata_analytics_loading_image2 = 2131363006;
   public static final int sensorsdata_analytics_loading_image3 = 2131363007;
   public static final int sensorsdata_analytics_loading_image4 = 2131363008;
   public static final int shortcut = 2131363012;
   public static final int sin = 2131363018;
   public static final int slide = 2131363022;
   public static final int snackbar_action = 2131363023;
   public static final int snackbar_text = 2131363024;
   public static final int software = 2131363027;
   public static final int source_name = 2131363030;
   public static final int source_page_name = 2131363031;
   public static final int spacer = 2131363035;
   public static final int special_effects_controller_view_tag = 2131363036;
   public static final int splashscreen_icon_view = 2131363037;
   public static final int spline = 2131363038;
   public static final int split_action_bar = 2131363039;
   public static final int spread = 2131363040;
   public static final int spread_inside = 2131363041;
   public static final int square = 2131363042;
   public static final int src_atop = 2131363043;
   public static final int src_in = 2131363044;
   public static final int src_over = 2131363045;
   public static final int standard = 2131363048;
   public static final int start = 2131363049;
   public static final int startHorizontal = 2131363050;
   public static final int startToEnd = 2131363051;
   public static final int startVertical = 2131363052;
   public static final int staticLayout = 2131363056;
   public static final int staticPostLayout = 2131363057;
   public static final int status_bar_latest_event_content = 2131363058;
   public static final int stop = 2131363060;
   public static final int stretch = 2131363067;
   public static final int submenuarrow = 2131363071;
   public static final int submit_area = 2131363072;
   public static final int surface_view = 2131363073;
   /**
    * `swSettings` and `sw_check` are adjacent values (2131363075, 2131363076) with different
    * naming styles. Each is reached only by its exact name.
    */
   public static final int swSettings = 2131363075;
   public static final int sw_check = 2131363076;
   public static final int tabMode = 2131363081;
   /**
    * The `tag_` entries run 2131363085 to 2131363097 with no gap. They are plain ints like the
    * others and carry no type information about what is stored under them.
    */
   public static final int tag_accessibility_actions = 2131363085;
   public static final int tag_accessibility_clickable_spans = 2131363086;
   public static final int tag_accessibility_heading = 2131363087;
   public static final int tag_accessibility_pane_title = 2131363088;
   public static final int tag_on_apply_window_listener = 2131363089;
   public static final int tag_on_receive_content_listener = 2131363090;
   public static final int tag_on_receive_content_mime_types = 2131363091;
   public static final int tag_screen_reader_focusable = 2131363092;
   public static final int tag_state_description = 2131363093;
   public static final int tag_transition_group = 2131363094;
   public static final int tag_unhandled_key_event_manager = 2131363095;
   public static final int tag_unhandled_key_listeners = 2131363096;
   public static final int tag_window_insets_animation_callback = 2131363097;
   /**
    * The four `test_` ids follow directly after `tag_window_insets_animation_callback`. They
    * behave like any other constant in the class.
    */
   public static final int test_checkbox_android_button_tint = 2131363098;
   public static final int test_checkbox_app_button_tint = 2131363099;
   public static final int test_radiobutton_android_button_tint = 2131363100;
   public static final int test_radiobutton_app_button_tint = 2131363101;
   /**
    * `text` (2131363102) and `text2` (2131363103) are separate fields. `text2` is the next value
    * only because of name order, not because it is derived from `text`.
    */
   public static final int text = 2131363102;
   public static final int text2 = 2131363103;
   public static final int textSpacerNoButtons = 2131363105;
   public static final int textSpacerNoTitle = 2131363106;
   public static final int text_input_end_icon = 2131363110;
   public static final int text_input_error_icon = 2131363111;
   public static final int text_input_start_icon = 2131363112;
   public static final int textinput_counter = 2131363117;
   public static final int textinput_error = 2131363118;
   public static final int textinput_helper_text = 2131363119;
   public static final int textinput_placeholder = 2131363120;
   public static final int textinput_prefix_text = 2131363121;
   public static final int textinput_suffix_text = 2131363122;
   public static final int texture_view = 2131363125;
   public static final int time = 2131363126;
   public static final int title = 2131363128;
   public static final int titleDividerNoCustom = 2131363130;
   public static final int title_template = 2131363131;
   public static final int toast_alert = 2131363132;
   public static final int toolbar = 2131363135;
   public static final int top = 2131363137;
   public static final int topPanel = 2131363139;
   public static final int touch_outside = 2131363144;
   public static final int transition_current_scene = 2131363147;
   public static final int transition_layout_save = 2131363148;
   public static final int transition_position = 2131363149;
   public static final int transition_scene_layoutid_cache = 2131363150;
   public static final int transition_transform = 2131363151;
   public static final int triangle = 2131363152;
   /**
    * The `tvName` camel-case group runs from `tvAction` (2131363180) to `tvUsername` (2131363422),
    * with wide gaps between entries. Only the listed names exist here, so guessing a missing one
    * fails to compile.
    */
   public static final int tvAction = 2131363180;
   public static final int tvAgree = 2131363186;
   public static final int tvAuthTitle = 2131363194;
   public static final int tvContent = 2131363232;
   public static final int tvDescription = 2131363241;
   public static final int tvFeedback = 2131363263;
   public static final int tvGetCode = 2131363276;
   public static final int tvHelp = 2131363283;
   public static final int tvLoginWithPhonePassword = 2131363295;
   public static final int tvMoreLogin = 2131363306;
   public static final int tvOtherLogin = 2131363316;
   public static final int tvReject = 2131363347;
   public static final int tvRemainCount = 2131363349;
   public static final int tvResend = 2131363352;
   public static final int tvRetrievePassword = 2131363355;
   public static final int tvSend = 2131363364;
   public static final int tvSettingsTip = 2131363365;
   public static final int tvSettingsTitle = 2131363366;
   public static final int tvSettingsValue = 2131363367;
   public static final int tvSubtitle = 2131363390;
   public static final int tvText = 2131363400;
   public static final int tvTip = 2131363404;
   public static final int tvTitle = 2131363406;
   public static final int tvToolbarAction = 2131363408;
   public static final int tvUsername = 2131363422;
   /**
    * The `tv_` underscore group starts at 2131363441 and is separate from the camel-case `tv`
    * group. For example, `tv_cancel_button` and a camel-case `tvCancel` would not be the same
    * field.
    */
   public static final int tv_cancel_button = 2131363441;
   /**
    * `tv_country_code`, `tv_country_name` and `tv_country_title` are consecutive (2131363447 to
    * 2131363449). Keep them distinct when swapping country fields.
    */
   public static final int tv_country_code = 2131363447;
   public static final int tv_country_name = 2131363448;
   public static final int tv_country_title = 2131363449;
   public static final int tv_failure = 2131363455;
   public static final int tv_hint = 2131363461;
   public static final int tv_ok_button = 2131363481;
   public static final int tv_phone = 2131363482;
   public static final int tv_phone_not_use = 2131363483;
   public static final int tv_retry = 2131363493;
   public static final int tv_toast = 2131363499;
   /**
    * `unchecked`, `unchecked_pressed` and `unchecked_unpressed` mirror the `checked` trio but hold
    * their own values (2131363513 to 2131363515). No arithmetic links the two sets.
    */
   public static final int unchecked = 2131363513;
   public static final int unchecked_pressed = 2131363514;
   public static final int unchecked_unpressed = 2131363515;
   public static final int uniform = 2131363516;
   public static final int unlabeled = 2131363517;
   public static final int up = 2131363518;
   public static final int verify_code_view = 2131363528;
   /**
    * `view_coroutines_scope` (2131363545) and the four `view_tree_` ids (2131363551 to 2131363554)
    * are unrelated numbers. The gap between them shows they are not one series.
    */
   public static final int view_coroutines_scope = 2131363545;
   public static final int view_offset_helper = 2131363547;
   public static final int view_tree_lifecycle_owner = 2131363551;
   public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363552;
   public static final int view_tree_saved_state_registry_owner = 2131363553;
   public static final int view_tree_view_model_store_owner = 2131363554;
   public static final int visible = 2131363555;
   public static final int visible_removing_fragment_view_tag = 2131363556;
   /**
    * `vp` is a two-letter name and is used only as written here, holding 2131363558.
    */
   public static final int vp = 2131363558;
   /**
    * The `widget_` ids are consecutive from 2131363560 to 2131363565.
    * `..._dispatch_event_not_finish` and `..._span_event_not_finish` are different values and
    * cannot be swapped.
    */
   public static final int widget_mask_view_child_options = 2131363560;
   public static final int widget_rv_read_state_handler = 2131363561;
   public static final int widget_rv_vh_read_state_handler = 2131363562;
   public static final int widget_slice_text_dispatch_event_not_finish = 2131363563;
   public static final int widget_slice_text_root_view = 2131363564;
   public static final int widget_slice_text_span_event_not_finish = 2131363565;
   public static final int withinBounds = 2131363567;
   public static final int wrap = 2131363568;
   /**
    * `wrap` (2131363568) and `wrap_content` (2131363569) are adjacent but distinct. Matching on
    * `wrap` does not cover `wrap_content`.
    */
   public static final int wrap_content = 2131363569;
   /**
    * `zero_corner_chip` holds 2131363580, eleven above `wrap_content`. This is another gap,
    * confirming the values are not a contiguous range.
    */
   public static final int zero_corner_chip = 2131363580;


   /**
    * Private, so no instance of the class can be created from outside. Every field is static and
    * needs no object, and an instance would have nothing to hold.
    */
   private R$id() {
   }
}
