package com.weltatix.jike.data.neo.client.contract;

/**
 * An item that analytics events name by id().
 */
public interface Analyzable {
    String id();
}
