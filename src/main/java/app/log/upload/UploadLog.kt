/*
 * Room entity for one buffered log row. The id is generated on insert, and ts defaults to the time
 * the row is created.
 */
package app.log.upload

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class UploadLog(
  @PrimaryKey(autoGenerate = true)
  val id: Long = 0,
  val content: String?,
  val error: String?,
  val level: String,
  val tag: String,
  val ts: Long = System.currentTimeMillis(),
  val extras: String?,
)
