/*
 * Wraps one recommended content item and adds a subtitle and a list of dislike reasons.
 * dislikeReasons() returns the field itself, so changes a caller makes are seen by this object.
 * The list starts empty, not null.
 */
package com.weltatix.jike.data.neo.server.meta.recommend;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.ability.DislikeReasonsHolder;
import com.weltatix.jike.data.neo.client.ClientData;
import com.weltatix.jike.data.neo.server.meta.DislikeReason;
import com.weltatix.jike.data.neo.server.meta.type.container.SingleContainer;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SingleRecommend<T extends ClientData> extends SingleContainer<T> implements DislikeReasonsHolder {

    public String subtitle;
    public List<DislikeReason> dislikeReasons = new ArrayList<>();

    @Override
    public List<DislikeReason> dislikeReasons() {
        return dislikeReasons;
    }

}
