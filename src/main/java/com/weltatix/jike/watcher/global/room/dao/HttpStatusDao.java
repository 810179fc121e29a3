package com.weltatix.jike.watcher.global.room.dao;

import androidx.room.Dao;

/**
 * The `http_status` table. The build's code reads and writes none of its rows.
 */
@Dao
public interface HttpStatusDao {
}
