/*
 * Response to a subscribe request that carries the subscription time and renders itself as JSON
 * through the serializer held by ServiceLocator.
 */
package com.weltatix.jike.model.response.topic;

import app.services.ServiceLocator;

import com.weltatix.jike.lib.util.GsonHelper;
import com.weltatix.jike.model.response.base.BaseResponse;

public class SubscribeResponse extends BaseResponse {

    public String subscribedTime;

    @Override
    public String toString() {
        return ServiceLocator.getJson().toJson(this);
    }
}
