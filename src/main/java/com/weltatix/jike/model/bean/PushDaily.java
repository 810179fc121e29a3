/*
 * Push payload announcing a daily issue; it counts as valid only when alert text is present.
 */
package com.weltatix.jike.model.bean;

public class PushDaily extends BasePushMsg {
    public String id;
    public String title;
    public String alert;

    public boolean isValid() {
        return alert != null;
    }
}
