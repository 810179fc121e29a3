/*
 * Log sink that keeps entries at or above config.level in a Room database and uploads them. Each
 * log call builds an UploadLog with a snapshot of the key-value extras and hands it to logBuffer.
 * reset launches a coroutine that waits for logBuffer.awaitFlush and then asks LogUploader to
 * upload. Construction installs CrashHandler, initialises UploadPrefs and triggers an upload when
 * the crash flag is false.
 */
package app.log.upload

import android.content.Context
import androidx.room.Room
import app.logging.Logger2
import app.logging.LogSink
import io.belvinor.android.log.upload.UploadLogDatabase
import java.util.HashMap
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class UploadLogTree(
  context: Context,
  private val config: UploadLogConfig,
) : Logger2(), LogSink {

  private val database =
    Room.databaseBuilder(
      context.applicationContext,
      UploadLogDatabase::class.java,
      "io.belvinor.android.log.upload.db",
    ).addMigrations(Migration6To7)
      .build()
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  private val uploader = LogUploader(
    context = context,
    scope = scope,
    config = config,
    dao = database.uploadLogDao(),
  )
  private val logBuffer = InsertQueue(database.uploadLogDao(), config, scope)

  private val extraTags = ConcurrentHashMap<String, String>()

  init {
    CrashHandler()
    // This must come before the hasPreCrash read below, which needs the preferences to be set up.
    UploadPrefs.init(context)
    // The previous run crashed: upload its logs now.
    if (!UploadPrefs.hasPreCrash) {
      // Setting the flag back to true means a later start uploads here only if CrashHandler clears
      // it again.
      UploadPrefs.hasPreCrash = true
      reset()
    }
  }

  /**
   * With the default level 4, priorities 3 and 2 are dropped.
   */
  private fun isLoggable(level: Int): Boolean {
    return level >= config.level
  }

  override fun logKeyValue(
    key: String,
  value: String,
  ) {
    // An existing key is overwritten, and the value appears in the extras of every later log.
    extraTags.put(key, value)
  }

  override fun reset() {
    scope.launch {
      logBuffer.awaitFlush()
      uploader.requestUpload()
    }
  }

  override fun flush() {
    logBuffer.requestFlush()
  }

  override fun log(level: Int, tag: String, message: () -> String?, t: Throwable?) {
    // message() runs only after this check, so filtered calls never build their text.
    if (!isLoggable(level)) return

    logBuffer.enqueue(
      UploadLog(
        content = message(),
        error = t?.stackTraceToString(),
        level = levelName(level),
        tag = tag,
        extras = extraTags.toMap(HashMap<String, String>()).toJsonString(),
      ),
    )
  }

  /**
   * Maps priorities 2 to 7 to names; any other value becomes UNKNOWN.
   */
  private fun levelName(level: Int): String =
    when (level) {
      4 -> "INFO"
      6 -> "ERROR"
      5 -> "WARN"
      3 -> "DEBUG"
      2 -> "VERBOSE"
      7 -> "ASSERT"
      else -> "UNKNOWN"
    }

}
