/*
 * Int identifiers of two array resources, read as constants through the class name.
 */
package com.weltatix.jike.library.widget;

public final class R$array {
    public static final int gender = 2130903043;
    public static final int random_color_list = 2130903051;

    private R$array() {
    }
}
