/*
 * Config flag holder that turns the world cup tab on or off.
 */
package com.weltatix.jike.data.server.meta.configs;

import android.support.annotation.Keep;

@Keep
public class EventsSwitch {
    public boolean enableWorldCupTab;

}
