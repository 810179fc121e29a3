/*
 * Holds the fields of a custom topic being created (text, intro, two picture keys, anonymity and
 * its bots) and derives an id by joining them all. init copies another instance's values in, and
 * getBotParamId contributes each bot's id in list order.
 */
package com.weltatix.jike.data.customtopic;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.ClientData;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CustomTopicCreated extends ClientData {

    public String content;
    public String briefIntro; //话题介绍
    public String squarePictureKey;
    public String rectanglePictureKey;
    public boolean isAnonymous;   //是否匿名发布
    public List<Bot> mBotList = new ArrayList<>();

    public void init(CustomTopicCreated createdTopic){
        content = createdTopic.content;
        briefIntro = createdTopic.briefIntro;
        squarePictureKey = createdTopic.squarePictureKey;
        rectanglePictureKey = createdTopic.rectanglePictureKey;
        isAnonymous = createdTopic.isAnonymous;

        // addAll appends, so calling init on an instance that already has bots keeps the old ones
        // in front of the copied ones.
        mBotList.addAll(createdTopic.mBotList);
    }

    @Override
    public String id() {
        StringBuilder builder = new StringBuilder();
        // Fields are joined with no separator; null fields become "null" and the flag becomes
        // "true" or "false".
        builder.append(content)
                .append(briefIntro)
                .append(squarePictureKey)
                .append(rectanglePictureKey)
                .append(isAnonymous)
                .append(getBotParamId());

        return builder.toString();
    }

    protected String getBotParamId(){
        StringBuilder builder = new StringBuilder();
        // With no scheduler the subscription runs synchronously, so the builder is complete before
        // it returns; an empty list yields an empty string.
        Observable.fromIterable(mBotList)
                .subscribe((Consumer<Bot>) bot -> builder.append(bot.id()));

        return builder.toString();
    }

}
