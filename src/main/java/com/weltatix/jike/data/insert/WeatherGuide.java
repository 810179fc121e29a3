/*
 * Same shape as the notification guide: the constructor sets the inherited type field to
 * "WeatherGuide", and InsertTypes decides the insert type from this instance.
 */
package com.weltatix.jike.data.insert;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.type.TypeNeo;
import app.collections.FeedInsertable;
import app.collections.InsertTypes;
@Keep
public class WeatherGuide extends TypeNeo implements FeedInsertable {

    public WeatherGuide() {
        type = getClass().getSimpleName();
    }

    @Override
    public int insertType() {
        return InsertTypes.insertType(this);
    }
}
