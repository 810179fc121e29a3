package com.weltatix.jike.model.room.dao;

/**
 * The messagePushMsg table of JAppDatabase; the push messages received (the database never empties it).
 */
public interface PushMsgDao {
}
