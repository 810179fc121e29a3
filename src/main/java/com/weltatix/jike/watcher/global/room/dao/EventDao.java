package com.weltatix.jike.watcher.global.room.dao;

import androidx.room.Dao;
import androidx.room.Query;

import com.weltatix.jike.watcher.global.room.domain.Event;

import java.util.List;

/**
 * The `event` table: recorded events, the marked ones (isReadMark) apart from the others.
 */
@Dao
public interface EventDao {

    /** Events whose content holds the keyword and that carry the given mark flag, newest first. */
    @Query("SELECT * FROM event WHERE isReadMark = :mark AND content LIKE '%' || :keyword || '%' ORDER BY ts DESC")
    List<Event> search(String keyword, boolean mark);

    /** Empties the table. */
    @Query("DELETE FROM event")
    void deleteAll();
}
