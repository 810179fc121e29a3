package com.weltatix.jike.data.neo.client.ability;

/**
 * An item whose content shows collapsed or expanded (state()).
 */
public interface Stateful {
    int state();

    void setState(int state);
}
