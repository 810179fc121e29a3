/*
 * Upload settings. level is the lowest priority kept, and maxDays limits how far back an upload
 * reaches.
 */
package app.log.upload

data class UploadLogConfig(
  val logStore: String,
  val appId: String,
  val deviceId: String,
  val host: String = "credentials.upload.example",
  val maxDays: Int = 3,
  val level: Int = 4,
)
