/*
 * Push payload with a badge count, where -1 means no badge arrived and fails validation.
 */
package com.weltatix.jike.model.bean.push;

public class IMPushBean extends PushBean {
    public int badge = -1;

    public boolean isValid() {
        return alert != null
                && badge != -1;
    }
}
