/*
 * Envelope for one item, stored in data and null until set.
 */
package com.weltatix.jike.model.response.base;

public class SingleResponse<T> extends BaseResponse {
    public T data;
}
