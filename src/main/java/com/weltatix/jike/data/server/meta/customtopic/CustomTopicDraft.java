/*
 * A CustomTopicCreated that adds a square picture, a locked flag and a list of BotParams, and
 * takes the bot part of its id from that list.
 */
package com.weltatix.jike.data.server.meta.customtopic;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.Picture;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.List;

@Keep
public class CustomTopicDraft extends CustomTopicCreated {

    public Picture squarePicture;

    public boolean locked;

    public List<BotParams> botParams;

    @Override
    protected String getBotParamId() {
        StringBuilder paramIds = new StringBuilder();
        // A null botParams gives an empty bot part; mBotList is never read here.
        if (botParams == null) {
            return paramIds.toString();
        }
        Observable.fromIterable(botParams)
                .subscribe((Consumer<BotParams>) it -> paramIds.append(it.id()));
        return paramIds.toString();
    }
}
