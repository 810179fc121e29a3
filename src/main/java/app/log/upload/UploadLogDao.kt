/*
 * Room access to the UploadLog table: batch insert, an ascending read of rows newer than a cutoff,
 * and deletion of rows at or before a timestamp. The two bounds complement each other.
 */
package app.log.upload

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
internal interface UploadLogDao {

  @Insert
  suspend fun insertAll(logs: List<UploadLog>)

  @Query("SELECT * FROM UploadLog WHERE ts > :cutoff ORDER BY ts ASC")
  suspend fun getLogsAfter(cutoff: Long): List<UploadLog>

  @Query("DELETE FROM UploadLog WHERE ts <= :timestamp")
  suspend fun deleteBefore(timestamp: Long)
}
