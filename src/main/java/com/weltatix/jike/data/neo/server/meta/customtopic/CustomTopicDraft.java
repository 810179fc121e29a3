/*
 * A created-topic draft that adds a square picture, bot parameters and a lock flag; getBotParamId
 * joins the ids of all its bot params.
 */
package com.weltatix.jike.data.neo.server.meta.customtopic;

import android.support.annotation.Keep;

import com.weltatix.jike.data.customtopic.CustomTopicCreated;
import com.weltatix.jike.data.neo.server.meta.Picture;

import io.reactivex.Observable;

import java.util.List;

@Keep
public class CustomTopicDraft extends CustomTopicCreated {

    public Picture squarePicture;
    public List<BotParams> botParams;
    public boolean locked;

    @Override
    protected String getBotParamId() {
        StringBuilder stringBuilder = new StringBuilder();
        // A null list gives an empty string.
        if (botParams == null) {
            return stringBuilder.toString();
        }
        // Appends each botParam.id() with no separator, so ids a and b give "ab"; with no
        // scheduler this runs at once, before return.
        Observable.fromIterable(botParams).subscribe(botParam -> {
            stringBuilder.append(botParam.id());
        });
        return stringBuilder.toString();
    }
}
