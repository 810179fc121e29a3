/*
 * Message subtype that adds no fields or behaviour of its own.
 */
package com.weltatix.jike.data.neo.server.meta.type.message;

import android.support.annotation.Keep;

@Keep
public class UnknownMessage extends Message {

    public UnknownMessage() {
        super();
    }
}
