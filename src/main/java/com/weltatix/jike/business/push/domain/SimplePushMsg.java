package com.weltatix.jike.business.push.domain;

import android.support.annotation.Keep;
import android.text.TextUtils;

import com.weltatix.jike.R;
import com.weltatix.jike.core.AppCore;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.core.util.ResourceUtils;
import com.weltatix.jike.data.client.ClientData;

@Keep
public class SimplePushMsg extends ClientData {

    public String type;
    public String url;
    public String title;
    public String alert;

    /**
     * @return true if the {@link #alert} is not blank and the {@link #isExtraValid()}
     */
    public final boolean isValid() {
        // Final, so subclasses add checks only through isExtraValid. A null or empty alert always
        // fails.
        return !TextUtils.isEmpty(alert) && isExtraValid();
    }

    /**
     * validate required extra data
     *
     * @return true by default
     */
    protected boolean isExtraValid() {
        return true;
    }

    public String title() {
        // title 为 null 时显示应用名称
        if (title != null) {
            return title;
        }
        // An empty title is returned as is. Without AppCore.context, the resource is not read and
        // a literal name is used.
        return AppCore.getContext() != null ? ResourceUtils.getString(R.string.app_name) : "即刻";
    }

    public String type() {
        // Never returns null.
        return StringUtils.nullToEmpty(type);
    }
}
