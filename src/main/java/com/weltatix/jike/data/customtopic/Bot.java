package com.weltatix.jike.data.customtopic;

import android.support.annotation.Keep;

import app.services.ServiceLocator;

import com.weltatix.jike.data.neo.client.ClientData;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom topic's bot in the neo models (the form of BotBean and BotDto beside it): its template,
 * parameters and filters; two bots with the same setup have the same id.
 */
@Keep
public class Bot extends ClientData {
    public String name;
    public String botTemplateId;
    public String pictureKey;
    public String pictureUrl;
    public String suggestedTopicName;
    public String suggestedTopicDesc;
    public List<Object> parameters = new ArrayList<>();
    public List<Input> filters = new ArrayList<>();

    @Override
    public String id() {
        StringBuilder sb = new StringBuilder();
        for (Object parameter : parameters) sb.append(ServiceLocator.getJson().toJson(parameter));
        for (Input filter : filters) sb.append(filter.id());
        return sb.append(botTemplateId).append(name).toString();
    }
}
