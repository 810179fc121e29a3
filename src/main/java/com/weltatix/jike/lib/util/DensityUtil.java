package com.weltatix.jike.lib.util;

import app.util.AppContext;
import io.belvinor.android.sdk.ktx.Units;

/** The older dp conversion, written from its callers: dp to whole pixels on the app's display. */
public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(float dp) {
        return Units.dp(AppContext.getApp(), dp);
    }
}
