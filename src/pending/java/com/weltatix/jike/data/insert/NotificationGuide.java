package com.weltatix.jike.data.insert;

import android.support.annotation.Keep;

import com.weltatix.jike.library.data.server.meta.type.TypeNeo;
import com.weltatix.jike.lib.framework.Insertable;
import com.weltatix.jike.lib.framework.InsertTypeHelper;

@Keep
public class NotificationGuide extends TypeNeo implements Insertable {

    public NotificationGuide() {
        // The type tag is the simple class name, so renaming this class changes the tag every
        // instance carries.
        type = getClass().getSimpleName();
    }

    @Override
    public int insertType() {
        return InsertTypeHelper.insertType(this);
    }
}
