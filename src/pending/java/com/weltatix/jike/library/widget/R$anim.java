/*
 * Maps animation resource names to the int identifiers that Android resource calls take, one
 * public static final field per animation, with no methods and no state beyond these constants.
 * Code reads a field through the class name, such as R$anim.fade_in, and hands the number to a
 * loader that resolves the matching animation. Each field is a compile-time constant, so Java
 * copies its value into every class that reads it, and a changed value reaches a caller only once
 * that caller is compiled again.
 */
package com.weltatix.jike.library.widget;

public final class R$anim {
    /**
     * Each value in this class differs from every other, and they rise in the order the fields are
     * listed; a new entry needs a number not already used here, or two names would resolve to the
     * same animation.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    public static final int activity_close_slide_in = 2130771980;
    public static final int activity_close_slide_out = 2130771981;
    public static final int activity_open_slide_in = 2130771982;
    public static final int activity_open_slide_out = 2130771983;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_0 = 2130771984;
    public static final int btn_checkbox_checked_mtrl_animation_interpolator_1 = 2130771985;
    public static final int btn_checkbox_scale_to_big_animation = 2130771986;
    public static final int btn_checkbox_scale_to_small_animation = 2130771987;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771988;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771989;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771990;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771991;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771992;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771993;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_0 = 2130771994;
    public static final int btn_checkbox_unchecked_mtrl_animation_interpolator_1 = 2130771995;
    public static final int btn_radio_scale_to_big_animation = 2130771996;
    public static final int btn_radio_scale_to_small_animation = 2130771997;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771998;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771999;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130772000;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130772001;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130772002;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130772003;
    public static final int design_bottom_sheet_slide_in = 2130772004;
    public static final int design_bottom_sheet_slide_out = 2130772005;
    public static final int design_snackbar_in = 2130772006;
    public static final int design_snackbar_out = 2130772007;
    /**
     * Because these fields are constant expressions, they can also serve as case labels in a
     * switch over an animation identifier.
     */
    public static final int fade_in = 2130772008;
    public static final int fade_out = 2130772009;
    public static final int fade_zoom_in = 2130772010;
    public static final int fade_zoom_out = 2130772011;
    public static final int fragment_fast_out_extra_slow_in = 2130772014;
    public static final int mtrl_bottom_sheet_slide_in = 2130772015;
    public static final int mtrl_bottom_sheet_slide_out = 2130772016;
    public static final int mtrl_card_lowers_interpolator = 2130772017;
    public static final int shake = 2130772018;
    public static final int widget_fade_zoom_in = 2130772025;
    public static final int widget_fade_zoom_out = 2130772026;

    /**
     * The empty private constructor stops any instance from being made, since the class only holds
     * its static fields.
     */
    private R$anim() {
    }
}
