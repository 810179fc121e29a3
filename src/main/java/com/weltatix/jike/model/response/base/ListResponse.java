/*
 * Envelope for lists, where data starts as an empty list rather than null.
 */
package com.weltatix.jike.model.response.base;

import java.util.ArrayList;
import java.util.List;

public class ListResponse<T> extends BaseResponse {
    public List<T> data = new ArrayList<>();
}
