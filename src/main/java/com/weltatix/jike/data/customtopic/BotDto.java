package com.weltatix.jike.data.customtopic;

import app.services.ServiceLocator;

import com.weltatix.jike.data.base.BaseDto;

import java.util.ArrayList;
import java.util.List;

/**
 * A custom topic's bot as the server gives it (the Dto form of BotBean): its template, parameters
 * and filters; two bots with the same setup have the same jid.
 */
public class BotDto extends BaseDto {
    public String name;
    public String botTemplateId;
    public String pictureKey;
    public String pictureUrl;
    public String suggestedTopicName;
    public String suggestedTopicDesc;
    public List<Object> parameters = new ArrayList<>();
    public List<InputDto> filters = new ArrayList<>();

    @Override
    public String jid() {
        StringBuilder sb = new StringBuilder();
        for (Object parameter : parameters) sb.append(ServiceLocator.getJson().toJson(parameter));
        for (InputDto filter : filters) sb.append(filter.jid());
        return sb.append(botTemplateId).append(name).toString();
    }
}
