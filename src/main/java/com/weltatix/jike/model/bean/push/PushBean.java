/*
 * Common base for push payloads that holds the alert text and the push message id, which also
 * serves as the bean's jid. Each subtype must define its own validity.
 */
package com.weltatix.jike.model.bean.push;

import com.google.gson.annotations.SerializedName;
import com.weltatix.jike.model.bean.base.JikeBean;

public abstract class PushBean extends JikeBean {
    public String alert;

    @SerializedName("pushMessageId")
    public String pushMessageId;

    @Override
    public String jid() {
        return pushMessageId;
    }

    public abstract boolean isValid();
}
