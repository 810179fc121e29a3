/*
 * Feed-insertable model with no data of its own: construction stamps the inherited type field with
 * the class's simple name, and insertType delegates to InsertTypes.
 */
package com.weltatix.jike.data.insert;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.type.TypeNeo;
import app.collections.FeedInsertable;
import app.collections.InsertTypes;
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
