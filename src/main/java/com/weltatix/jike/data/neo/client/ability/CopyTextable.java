package com.weltatix.jike.data.neo.client.ability;

/**
 * A chat message whose text can be copied.
 */
public interface CopyTextable {
    String getCopyText();
}
