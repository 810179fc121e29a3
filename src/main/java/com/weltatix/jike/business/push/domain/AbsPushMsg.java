/*
 * Base push payload that counts as valid only when alert and url are both non-empty and the
 * subclass check isExtraValid also passes.
 */
package com.weltatix.jike.business.push.domain;

import android.text.TextUtils;

import com.weltatix.jike.data.JsonType;
import com.weltatix.jike.data.base.JBean;

/**
 * {@linkplain IMPushMsg}
 */

@JsonType
public abstract class AbsPushMsg extends JBean {
    public String alert;
    public String url;

    public final boolean isValid() {
        return !TextUtils.isEmpty(alert) && !TextUtils.isEmpty(url) && isExtraValid();
    }

    /**
     * Hook for subclass-specific fields; the default accepts anything, so only alert and url
     * decide.
     */
    protected boolean isExtraValid(){
        return true;
    }
}
