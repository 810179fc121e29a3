/*
 * Binds ListResponse to ClientData, giving a concrete kept type for such lists.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ListResponse;
import com.weltatix.jike.data.neo.client.ClientData;

@Keep
public class NeoListResponse extends ListResponse<ClientData> {
}
