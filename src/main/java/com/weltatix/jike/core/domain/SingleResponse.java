/*
 * Adapts a single-item server reply to paging by returning its data field, which may be null.
 */
package com.weltatix.jike.core.domain;

import androidx.annotation.Keep;

import app.paging.PageData;

/**
 * 带有单条数据的接口返回
 */
@Keep
public class SingleResponse<T> extends ServerResponse implements PageData<T> {
    public T data;

    @Override
    public T data() {
        return data;
    }
}
