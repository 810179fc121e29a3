/*
 * Generic envelope with a list payload that starts empty, a single item, and error and success
 * fields.
 */
package com.weltatix.jike.model.response;

import java.util.ArrayList;
import java.util.List;

public class BaseResponse<T> {
    public List<T> data = new ArrayList<>();
    public T single;
    public int errCode;
    public String errMsg;
    public boolean success;
}
