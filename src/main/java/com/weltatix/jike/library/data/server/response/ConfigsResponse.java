/*
 * Carries one Configs object on top of ServerResponse and offers it through PageData.
 */
package com.weltatix.jike.library.data.server.response;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.domain.ServerResponse;
import com.weltatix.jike.library.data.server.meta.configs.Configs;

import app.paging.PageData;

@Keep
public class ConfigsResponse extends ServerResponse implements PageData<Configs> {
    public Configs data;

    /**
     * Returns the public field unchanged, so the result is null until it is assigned.
     */
    @Override
    public Configs data() {
        return data;
    }
}
