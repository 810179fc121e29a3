/*
 * Holds system settings: the CDN list, phone token login and gray mode.
 */
package com.weltatix.jike.library.data.server.meta.dynamicconfig;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class DcSystemSettings {

    /**
     * CDN 列表
     */
    public List<String> cdnList = new ArrayList<>();
    public boolean enablePhoneTokenLogin;
    /**
     * False unless the JSON turns it on.
     */
    public boolean grayMode = false;
}
