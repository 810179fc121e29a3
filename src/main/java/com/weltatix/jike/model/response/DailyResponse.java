/*
 * Serializable wrapper holding one DailyObject and an integer count.
 */
package com.weltatix.jike.model.response;

import com.weltatix.jike.model.bean.DailyObject;

import java.io.Serializable;

public class DailyResponse implements Serializable {
    public DailyObject data;
    public int count;
}
