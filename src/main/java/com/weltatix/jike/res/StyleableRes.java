package com.weltatix.jike.res;

import com.weltatix.jike.R;

/** Styleables that the older views read by index. */
public final class StyleableRes {

    public static final int[] CategoryTitleItem = R.styleable.CategoryTitleItem;

    private StyleableRes() {
    }
}
