/*
 * Int identifiers of three font resources, used as constants through the class name.
 */
package com.weltatix.jike.library.widget;

public final class R$font {
    public static final int barlow_medium = 2131296256;
    public static final int mulish_bold = 2131296257;
    public static final int mulish_regular = 2131296258;

    private R$font() {
    }
}
