package com.weltatix.jike.watcher.global.room.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.weltatix.jike.watcher.global.room.domain.httpcapture.HttpCapture;

import java.util.List;

/**
 * The `http_capture` table: one row per captured request, keyed by the capture's own id.
 */
@Dao
public interface HttpCaptureDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(HttpCapture capture);

    /** Captures whose URL holds the keyword (all of them for ""), newest first. */
    @Query("SELECT * FROM http_capture WHERE url LIKE '%' || :keyword || '%' ORDER BY requestTime DESC")
    List<HttpCapture> search(String keyword);

    /** Empties the table. */
    @Query("DELETE FROM http_capture")
    void deleteAll();
}
