/*
 * Gives a title an id made by joining name and alias with nothing between them, so "ab" and "c"
 * give "abc", and a null part shows as "null".
 */
package com.weltatix.jike.data.neo.server.meta.category;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.ClientData;

import java.util.Locale;

@Keep
public class CategoryTitle extends ClientData {

    public String name;
    public String alias;

    @Override
    public String id() {
        return String.format(Locale.CHINA, "%s%s", name, alias);
    }
}
