/*
 * Holds boolean resource IDs with type byte 0x05. Each field is the key used to look up a value,
 * not the boolean value itself.
 */
package com.weltatix.jike.zxing;

public final class R$bool {

    private R$bool() {
    }

    public static final int abc_action_bar_embed_tabs = 0x7f050000;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
    public static final int mtrl_btn_textappearance_all_caps = 0x7f050002;
}
