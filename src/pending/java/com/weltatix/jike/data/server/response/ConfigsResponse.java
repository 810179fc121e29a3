/*
 * Server response with a single Configs payload, returned by PageData.data() exactly as stored,
 * null included.
 */
package com.weltatix.jike.data.server.response;

import androidx.annotation.Keep;

import app.paging.PageData;
import com.weltatix.jike.core.domain.ServerResponse;
import com.weltatix.jike.library.data.server.meta.configs.Configs;

@Keep
public class ConfigsResponse extends ServerResponse implements PageData<Configs> {
    public Configs data;

    @Override
    public Configs data() {
        return data;
    }
}
