package com.weltatix.jike.business.login.domain;

import com.weltatix.jike.data.client.ClientData;

/**
 * One row of the country code list (CountryCodeActivity): the continent heading that the row
 * starts, if any, the country's name and its calling code, e.g. "+86".
 */
public class CountryCode extends ClientData {
    public final String title;
    public final String name;
    public final String code;

    public CountryCode(String title, String name, String code) {
        this.title = title;
        this.name = name;
        this.code = code;
    }
}
