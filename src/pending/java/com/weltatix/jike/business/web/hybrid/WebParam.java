/*
 * Header and footer options for a hybrid web page, held as strings and read through typed
 * accessors. Flags are parsed with Boolean.parseBoolean, so any text other than "true" (case
 * ignored) reads as false. Colors are parsed with Color.parseColor and fall back to theme defaults
 * when null.
 */
package com.weltatix.jike.business.web.hybrid;

import android.graphics.Color;
import android.support.annotation.Keep;

import com.weltatix.jike.R;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.ktx.common.ColorUtils;

@Keep
public class WebParam {

    protected String headerForegroundColor;
    protected String headerBackgroundColor;
    protected String displayHeader = "true";
    protected String displayFooter = "true";
    protected String displayHeaderShareIcon = "true";
    protected String disablePanBack = "false";
    /**
     * Both defaults are resolved from AppCore.instance each time an object is built, so the app
     * core must exist first.
     */
    private int defaultForegroundColor = ColorUtils.getColor(AppCore.instance, R.color.jike_text_dark_gray);
    private int defaultBackgroundColor = ColorUtils.getColor(AppCore.instance, R.color.white);

    public int headerForegroundColor() {
        return headerForegroundColor == null ? defaultForegroundColor : Color.parseColor(headerForegroundColor);
    }

    public int headerBackgroundColor() {
        return headerBackgroundColor == null ? defaultBackgroundColor : Color.parseColor(headerBackgroundColor);
    }

    public boolean displayHeader() {
        return Boolean.parseBoolean(displayHeader);
    }

    public boolean displayFooter() {
        return Boolean.parseBoolean(displayFooter);
    }

    /**
     * Compares resolved colors, so an explicit color equal to the default counts as not custom.
     */
    public boolean hasCustomHeaderForegroundColor() {
        return headerForegroundColor() != defaultForegroundColor;
    }

    public boolean hasCustomHeaderBackgroundColor() {
        return headerBackgroundColor() != defaultBackgroundColor;
    }

    public boolean displayHeaderShareIcon() {
        return Boolean.parseBoolean(displayHeaderShareIcon);
    }

    public boolean disablePanBack() {
        return Boolean.parseBoolean(disablePanBack);
    }

}
