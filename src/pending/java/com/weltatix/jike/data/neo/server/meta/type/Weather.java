/*
 * Weather card data whose id() returns dateText, so TypeNeo equality treats cards with the same
 * date text and type as equal.
 */
package com.weltatix.jike.data.neo.server.meta.type;

import android.support.annotation.Keep;

/**
 * 天气
 */
@Keep
public class Weather extends TypeNeo {

    public String dateText;
    public String temperature;
    public String city;
    public String condition;
    public String conditionImageUrl;
    public String description;

    @Override
    public String id() {
        return dateText;
    }
}
