/*
 * Plain named section whose id is just its name, so equal names give equal ids and a null name
 * gives a null id.
 */
package com.weltatix.jike.business.main.ui.agent.base;

import androidx.annotation.Keep;

import com.weltatix.jike.data.client.ClientData;

@Keep
public class Section extends ClientData {
    public String name;

    public Section() {
    }

    public Section(String name) {
        this.name = name;
    }

    public String id() {
        return name;
    }
}
