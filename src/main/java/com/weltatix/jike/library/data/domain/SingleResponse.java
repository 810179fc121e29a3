/*
 * Wraps a single server payload of type T and exposes it through PageData.data().
 */
package com.weltatix.jike.library.data.domain;

import androidx.annotation.Keep;

import app.paging.PageData;

@Keep
public class SingleResponse<T> extends ServerResponse implements PageData<T> {

    public T data;

    @Override
    public T data() {
        return data;
    }
}
