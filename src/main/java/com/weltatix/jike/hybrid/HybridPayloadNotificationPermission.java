/*
 * Prompt text payload with checks on which of its fields are filled in.
 */
package com.weltatix.jike.hybrid;

import android.support.annotation.Keep;
import android.text.TextUtils;

@Keep
public class HybridPayloadNotificationPermission {
    public String title = "";
    public String message = "";
    public String positiveButtonText;
    public String negativeButtonText;

    /**
     * Needs both button texts to be non-empty, with null counting as empty; title and message are
     * not checked.
     */
    public boolean isValid() {
        return !TextUtils.isEmpty(positiveButtonText) && !TextUtils.isEmpty(negativeButtonText);
    }

    public boolean hasTitle() {
        return !TextUtils.isEmpty(title);
    }
}
