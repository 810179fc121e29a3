package com.weltatix.jike.data.neo.client.contract;

/**
 * An item of a server type ("ORIGINAL_POST", "TOPIC" ...).
 */
public interface Typed {
    String type();
}
