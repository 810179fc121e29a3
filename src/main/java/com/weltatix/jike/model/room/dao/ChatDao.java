package com.weltatix.jike.model.room.dao;

/**
 * The chat table of JAppDatabase; the chat messages kept on the device.
 */
public interface ChatDao {

    void deleteAll();
}
