package com.weltatix.jike.data.neo.client.ability;

/**
 * An item shown with a subtitle (why it is recommended).
 */
public interface Subtitled {
    String subtitle();
}
