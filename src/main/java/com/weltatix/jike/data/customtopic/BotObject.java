/*
 * Wraps an arbitrary value so it can travel through a Parcel as two strings: the value's class
 * name and its JSON form from ServiceLocator.getJson(). Reading rebuilds the value by loading that
 * class and parsing the JSON into it. Input, InputComponent and Option pass their Object-typed
 * fields through this wrapper. The two list helpers wrap or unwrap each element in order.
 */
package com.weltatix.jike.data.customtopic;

import app.services.ServiceLocator;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Keep;
import android.text.TextUtils;


import java.util.ArrayList;
import java.util.List;

@Keep
public class BotObject implements Parcelable {

    public Object data;

    public BotObject(Object data) {
        this.data = data;
    }

    public static List<BotObject> convertBotObjects(List<Object> objects) {
        List<BotObject> result = new ArrayList<>();
        for (Object obj : objects) {
            result.add(new BotObject(obj));
        }

        return result;
    }

    public static List<Object> convertObjects(List<BotObject> botObjects) {
        List<Object> result = new ArrayList<>();
        for (BotObject object : botObjects) {
            result.add(object.data);
        }

        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null value is written as two empty strings, which the reader treats as "no class" and
        // leaves data null.
        if (data != null) {
            dest.writeString(data.getClass().getName());
            dest.writeString(ServiceLocator.getJson().toJson(data));
        } else {
            dest.writeString("");
            dest.writeString("");
        }
    }

    /**
     * Reads the class name first and the JSON second, the same order writeToParcel uses.
     */
    protected BotObject(Parcel in) {
        String className = in.readString();
        String object = in.readString();

        // If the named class cannot be loaded, the exception is swallowed and data stays null.
        try {
            if (!TextUtils.isEmpty(className)) {
                Class clazz = Class.forName(className);
                if (clazz != null) {
                    data = ServiceLocator.getJson().fromJson(object, clazz);
                }
            }
        } catch (ClassNotFoundException e) {
        }
    }

    public static final Creator<BotObject> CREATOR = new Creator<BotObject>() {
        @Override
        public BotObject createFromParcel(Parcel in) {
            return new BotObject(in);
        }

        @Override
        public BotObject[] newArray(int size) {
            return new BotObject[size];
        }
    };
}
