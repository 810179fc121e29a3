/*
 * Server response whose added data field holds one Configs object, null by default.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ServerResponse;
import com.weltatix.jike.data.neo.server.meta.configs.Configs;

@Keep
public class ConfigsResponse extends ServerResponse {

    public Configs data;
}
