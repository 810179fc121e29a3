package com.weltatix.jike.watcher.global.room.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.weltatix.jike.watcher.global.room.domain.LogEntity;

import java.util.List;

/**
 * The `log` table: log lines with their tag and priority.
 */
@Dao
public interface LogDao {

    /** Lines whose tag or message holds the keyword, newest first. */
    @Query("SELECT * FROM log WHERE tag LIKE '%' || :keyword || '%' OR message LIKE '%' || :keyword || '%' ORDER BY ts DESC")
    List<LogEntity> search(String keyword);
}
