/*
 * Feed insert item whose type string is its own simple class name; insertType asks InsertTypes for
 * the numeric type that matches this instance.
 */
package com.weltatix.jike.data.client.insert;

import android.support.annotation.Keep;

import app.collections.InsertTypes;
import app.collections.FeedInsertable;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

@Keep
public class NotificationGuide extends TypeNeo implements FeedInsertable {
    public NotificationGuide() {
        type = getClass().getSimpleName();
    }

    @Override
    public int insertType() {
        return InsertTypes.insertType(this);
    }
}
