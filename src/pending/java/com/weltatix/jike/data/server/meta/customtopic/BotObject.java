/*
 * Wraps an arbitrary value so it can cross an Android parcel. writeToParcel stores the value's
 * class name and its JSON from ServiceLocator.getJson(), and the Parcel constructor loads that
 * class by name and parses the JSON back into it. The two static helpers wrap a list of values and
 * unwrap a list of BotObject, keeping the order.
 */
package com.weltatix.jike.data.server.meta.customtopic;

import app.services.ServiceLocator;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.weltatix.jike.core.data.JsonUtils;
import com.weltatix.jike.core.domain.DomainModel;

import java.util.ArrayList;
import java.util.List;

@Keep
public class BotObject implements DomainModel {

    public Object data;

    public BotObject(Object object) {
        this.data = object;
    }

    protected BotObject(Parcel in) {
        // Reads the two strings in the order writeToParcel wrote them: class name first, then
        // JSON.
        String className = in.readString();
        String jsonString = in.readString();
        try {
            // An empty class name, which is written for a null value, leaves data null; an unknown
            // class name is swallowed below and also leaves data null.
            if (!TextUtils.isEmpty(className)) {
                Class<?> clazz = Class.forName(className);
                if (clazz != null) {
                    data = ServiceLocator.getJson().fromJson(jsonString, clazz);
                }
            }
        } catch (ClassNotFoundException ignore) {
        }

    }

    public static List<BotObject> convertBotObjects(List<Object> list) {

        List<BotObject> botObjects = new ArrayList<>();
        for (Object object : list) {
            botObjects.add(new BotObject(object));
        }
        return botObjects;
    }

    public static List<Object> convertObjects(List<BotObject> list) {
        List<Object> objects = new ArrayList<>();
        for (BotObject object : list) {
            objects.add(object.data);
        }
        return objects;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (data != null) {
            dest.writeString(data.getClass().getName());
            dest.writeString(ServiceLocator.getJson().toJson(data));
        } else {
            // Two empty strings still go out so the reader consumes the same number of entries.
            dest.writeString("");
            dest.writeString("");

        }
    }

    public static final Parcelable.Creator<BotObject> CREATOR = new Parcelable.Creator<BotObject>() {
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
