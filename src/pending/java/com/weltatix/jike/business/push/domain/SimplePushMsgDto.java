/*
 * Base push payload. isValid demands a non-empty alert plus whatever isExtraValid requires, which
 * subclasses override, and title() falls back when no title was sent.
 */
package com.weltatix.jike.business.push.domain;

import android.text.TextUtils;

import com.weltatix.jike.R;
import com.weltatix.jike.core.AppContext;
import com.weltatix.jike.core.util.StringUtils;
import com.weltatix.jike.data.base.BaseDto;
import com.weltatix.jike.push.hw.HwPushHelper;

/**
 * 推送
 */
public class SimplePushMsgDto extends BaseDto {

    /**
     * 通知栏的标题
     */
    protected String title;

    public String url;

    /**
     * 通知栏的内容
     */
    public String alert;

    /**
     * push 类型，用于区分推送
     */
    protected String type;

    public final boolean isValid() {
        return !TextUtils.isEmpty(alert)&& isExtraValid();
    }

    protected boolean isExtraValid() {
        return true;
    }

    /**
     * Without a title it returns the pro or regular app name string, chosen by HwPushHelper.isPro,
     * or a fixed literal if AppContext.context is null.
     */
    public String title() {
        return title != null ? title : AppContext.context != null ? AppContext.context.getString(HwPushHelper.isPro(AppContext.context) ?
                R.string.app_name_pro : R.string.app_name) : "即刻";
    }

    public String type() {
        return StringUtils.nullToEmpty(type);
    }


}
