/*
 * A single-item container that carries an optional recommend reason and a dislike menu.
 */
package com.weltatix.jike.data.server.meta.recommend;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.data.client.ability.DislikeMenuProvider;
import com.weltatix.jike.library.data.client.TrackableItem;
import com.weltatix.jike.library.data.server.meta.DislikeMenu;
import com.weltatix.jike.library.data.server.meta.type.container.SingleContainer;

@Keep
public class SingleRecommend<T extends TrackableItem> extends SingleContainer<T> implements DislikeMenuProvider {

    public String recommendReason;

    /**
     * Stays null unless it is set from outside this class. dislikeMenu returns it unchanged, so
     * callers must handle null.
     */
    private DislikeMenu dislikeMenu = null;

    @Override
    public DislikeMenu dislikeMenu() {
        return this.dislikeMenu;
    }

    public boolean hasRecommendReason() {
        // Returns false when the reason is null and when it is empty.
        return !TextUtils.isEmpty(recommendReason);
    }

}
