/*
 * Holds integer resource IDs for animation resources as constants in a class that cannot be
 * instantiated, so code refers to them as R$anim.name. Each value follows Android's 0xPPTTEEEE
 * resource ID layout: package byte 0x7f, type byte 0x01 and a 16-bit entry index. For example,
 * abc_fade_in = 0x7f010000 is entry 0. Because the fields are static final ints with constant
 * initializers, Java inlines them into calling classes, so changing a value means recompiling
 * those callers.
 */
package com.weltatix.jike.zxing;

public final class R$anim {

    /**
     * The private constructor keeps the class a pure holder of constants, so no instances are ever
     * created.
     */
    private R$anim() {
    }

    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    public static final int activity_close_slide_in = 0x7f01000c;
    public static final int activity_close_slide_out = 0x7f01000d;
    public static final int activity_open_slide_in = 0x7f01000e;
    /**
     * The entry index jumps from 0x000f here to 0x0014 on the next line. The IDs are therefore not
     * contiguous, and code must not derive one ID from another by adding an offset.
     */
    public static final int activity_open_slide_out = 0x7f01000f;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010014;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010015;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010016;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010017;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010018;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010019;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001e;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001f;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010020;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010021;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010022;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010023;
    public static final int design_bottom_sheet_slide_in = 0x7f010024;
    public static final int design_bottom_sheet_slide_out = 0x7f010025;
    public static final int design_snackbar_in = 0x7f010026;
    public static final int design_snackbar_out = 0x7f010027;
    public static final int fade_in = 0x7f010028;
    public static final int fade_out = 0x7f010029;
    public static final int fade_zoom_in = 0x7f01002a;
    public static final int fade_zoom_out = 0x7f01002b;
    /**
     * The index skips again, from 0x002b to 0x002e. Treat each value as an opaque key that is
     * reached only by its field name.
     */
    public static final int fragment_fast_out_extra_slow_in = 0x7f01002e;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f01002f;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010030;
    public static final int mtrl_card_lowers_interpolator = 0x7f010031;
    public static final int shake = 0x7f010032;
}
