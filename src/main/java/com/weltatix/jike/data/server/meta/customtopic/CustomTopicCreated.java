/*
 * Holds a topic's text, brief intro, picture keys, anonymity flag and bot list, and builds its
 * trackable id by joining all of them with each bot's id. CustomTopicDraft overrides getBotParamId
 * so the bot part comes from its own list.
 */
package com.weltatix.jike.data.server.meta.customtopic;

import androidx.annotation.Keep;

import com.weltatix.jike.library.data.client.TrackableItem;
import com.weltatix.jike.data.customtopic.Bot;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

@Keep
public class CustomTopicCreated extends TrackableItem {

    public String content;
    public String briefIntro;
    public String squarePictureKey;
    public String rectanglePictureKey;
    public boolean isAnonymous;

    public List<Bot> mBotList = new ArrayList<>();

    /**
     * Copies the scalar fields but appends the bots, so a second call doubles mBotList.
     */
    public void init(CustomTopicCreated args) {
        content = args.content;
        briefIntro = args.briefIntro;
        squarePictureKey = args.squarePictureKey;
        rectanglePictureKey = args.rectanglePictureKey;
        isAnonymous = args.isAnonymous;

        mBotList.addAll(args.mBotList);
    }

    @Override
    public String id() {
        // With content "Cats", briefIntro "Daily", both keys null, isAnonymous false and no bots,
        // the result is "CatsDailynullnullfalse".
        return content + briefIntro + squarePictureKey + rectanglePictureKey + isAnonymous + getBotParamId();
    }

    protected String getBotParamId() {
        StringBuilder paramIds = new StringBuilder();
        // fromIterable emits synchronously on subscribe, so every id is appended in list order
        // before toString runs.
        Observable.fromIterable(mBotList)
                .subscribe((Consumer<Bot>) it -> paramIds.append(it.id()));
        return paramIds.toString();
    }
}
