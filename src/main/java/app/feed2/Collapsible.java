/*
 * Exposes an integer state, collapsible rich-text content and a floating-button visibility flag.
 */
package app.feed2;

import android.text.SpannableStringBuilder;

public interface Collapsible {
    int state();



    SpannableStringBuilder collapsibleContent();

    void setState(int state);
    boolean isShowFloatingButton();
    void setShowFloatingButton(boolean showFloatingButton);
}
