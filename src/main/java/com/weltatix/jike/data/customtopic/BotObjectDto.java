/*
 * Wraps an arbitrary object so that it can go into a Parcel. It writes two strings: the runtime
 * class name, then the object's JSON from the shared serializer. Reading resolves that class by
 * name and parses the JSON back into it. InputDto, OptionDto and InputComponentDto wrap their
 * untyped values with it on write and unwrap data on read.
 */
package com.weltatix.jike.data.customtopic;

import app.services.ServiceLocator;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;


import java.util.ArrayList;
import java.util.List;

/**
 * 用来包装 bot 的任意对象，以便写入 Parcel
 * 参见 InputDto
 */
public class BotObjectDto implements Parcelable {
    public Object data;

    public BotObjectDto(Object data) {
        this.data = data;
    }

    /**
     * Wraps each element in order. A null list throws NullPointerException.
     */
    public static List<BotObjectDto> convertBotObjects(List<Object> objects) {
        List<BotObjectDto> botObjectDtos = new ArrayList<>();
        for (Object object : objects) {
            botObjectDtos.add(new BotObjectDto(object));
        }
        return botObjectDtos;
    }

    /**
     * Reverses convertBotObjects and keeps the element order.
     */
    public static List<Object> convertObjects(List<BotObjectDto> botObjectDtos) {
        List<Object> objects = new ArrayList<>();
        for (BotObjectDto botObjectDto : botObjectDtos) {
            objects.add(botObjectDto.data);
        }
        return objects;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The class name is stored so that the reader can parse the JSON into the same runtime
        // type, for example a java.lang.Integer 3 comes back as Integer 3.
        if (this.data != null){
            dest.writeString(this.data.getClass().getName());
            dest.writeString(ServiceLocator.getJson().toJson(this.data));
        } else {
            // Two empty strings keep the record two strings long, so the reader stays aligned and
            // leaves data null.
            dest.writeString("");
            dest.writeString("");
        }
    }

    /**
     * Reads the two strings in the order writeToParcel wrote them.
     */
    protected BotObjectDto(Parcel in) {
        String className = in.readString();
        String json = in.readString();
        try {
            // An empty class name marks a null payload, and in that case data stays null.
            if (!TextUtils.isEmpty(className)) {
                Class<?> clazz = Class.forName(className);
                if (clazz != null) {
                    this.data = ServiceLocator.getJson().fromJson(json, clazz);
                }
            }
        } catch (ClassNotFoundException e) {
        }
    }

    /**
     * The Parcelable creator rebuilds instances through the Parcel constructor.
     */
    public static final Creator<BotObjectDto> CREATOR = new Creator<BotObjectDto>() {
        @Override
        public BotObjectDto createFromParcel(Parcel source) {
            return new BotObjectDto(source);
        }

        @Override
        public BotObjectDto[] newArray(int size) {
            return new BotObjectDto[size];
        }
    };
}
