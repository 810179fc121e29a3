/*
 * Plain record of a major's name, area name and school type.
 */
package com.weltatix.jike.library.data.server.meta.user;

import androidx.annotation.Keep;

@Keep
public class SchoolMajor {
    public String name;
    public String areaName;
    public String schoolType;
}
