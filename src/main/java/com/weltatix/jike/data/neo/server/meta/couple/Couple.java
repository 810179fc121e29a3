/*
 * Couple data whose id() is the username, carried with an icon URL and a level.
 */
package com.weltatix.jike.data.neo.server.meta.couple;

import android.support.annotation.Keep;

import com.weltatix.jike.data.neo.client.ClientData;

@Keep
public class Couple extends ClientData {

    public String username;
    public String iconUrl;
    public float level;

    @Override
    public String id() {
        return username;
    }
}
