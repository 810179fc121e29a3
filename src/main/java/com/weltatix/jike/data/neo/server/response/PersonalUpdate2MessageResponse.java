/*
 * Server response whose only added fields are an id string and a type string.
 */
package com.weltatix.jike.data.neo.server.response;

import android.support.annotation.Keep;

import com.weltatix.jike.core.domain.ServerResponse;
@Keep
public class PersonalUpdate2MessageResponse extends ServerResponse {
    public String id;
    public String type;
}
