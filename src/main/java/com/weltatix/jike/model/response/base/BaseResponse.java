/*
 * Shared envelope fields: a success flag and an item count.
 */
package com.weltatix.jike.model.response.base;

public class BaseResponse {
    public boolean success;
    public int count;
}
