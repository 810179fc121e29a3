package com.weltatix.jike.data.neo.client.ability;

/**
 * An item whose long content can collapse.
 */
public interface Collapsible {
    String collapsibleContent();
}
