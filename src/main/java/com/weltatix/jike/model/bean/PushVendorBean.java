/*
 * Carries a single vendor string on the shared bean base type.
 */
package com.weltatix.jike.model.bean;

import com.weltatix.jike.model.bean.base.JikeBean;

public class PushVendorBean extends JikeBean {
    public String vendor;
}
