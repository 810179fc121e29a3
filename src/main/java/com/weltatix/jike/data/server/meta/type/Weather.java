/*
 * Holds display strings for one weather entry. id() returns dateText, so entries with the same
 * date text report the same id, and the id is null while dateText is unset.
 */
package com.weltatix.jike.data.server.meta.type;

import com.weltatix.jike.library.data.server.meta.type.TypeNeo;

import android.support.annotation.Keep;

@Keep
public class Weather extends TypeNeo {

    public String condition;

    public String conditionImageUrl;

    public String city;

    public String dateText;

    public String temperature;

    public String description;

    @Override
    public String id() {
        return dateText;
    }
}
