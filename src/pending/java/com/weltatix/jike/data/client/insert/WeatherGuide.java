package com.weltatix.jike.data.client.insert;

import android.support.annotation.Keep;

import com.weltatix.jike.core.scaffold.recyclerview.InsertTypeHelper;
import com.weltatix.jike.core.scaffold.recyclerview.InsertableItem;
import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

@Keep
public class WeatherGuide extends TypeNeo implements InsertableItem {
    public WeatherGuide() {
        // The type tag is the class's simple name, so renaming the class changes it.
        type = getClass().getSimpleName();
    }

    @Override
    public int insertType() {
        return InsertTypeHelper.getInsertType(this);
    }
}
