/*
 * Sends stored log rows to an Aliyun SLS log store through the producer client. requestUpload puts
 * a signal in a one-slot channel. A coroutine collecting that channel refreshes STS credentials
 * over HTTP, reads rows newer than the cutoff from the DAO, and turns each row into a producer log
 * that also carries build and device fields. It then stores the newest timestamp in UploadPrefs.
 * Because collectLatest is used, a signal that arrives during an upload cancels that upload at its
 * next suspension point and starts a new one.
 */
package app.log.upload

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat
import app.logging.error
import com.aliyun.sls.android.producer.Log
import com.aliyun.sls.android.producer.LogProducerClient
import com.aliyun.sls.android.producer.LogProducerConfig
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

internal class LogUploader(
  context: Context,
  scope: CoroutineScope,
  private val config: UploadLogConfig,
  private val dao: UploadLogDao,
) {
  private val uploadClient = OkHttpClient()
  private val jsonMediaType = "application/json; charset=utf-8".toMediaType()

  private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault())

  /**
   * Capacity one with DROP_OLDEST makes repeated requests collapse into one pending signal, and
   * trySend never fails for lack of space.
   */
  private val logChannel = Channel<Unit>(1, BufferOverflow.DROP_OLDEST)

  /**
   * Persistent mode buffers logs in log.dat under filesDir, up to 10 files of 10 MiB and 64 × 1024
   * logs. Working credentials are set later by refreshSecurityToken.
   */
  private val producerConfig: LogProducerConfig =
    LogProducerConfig(
      context,
      "https://cn-hangzhou.log.aliyuncs.com",
      "belvinor-android-log",
      config.logStore,
      "",
      "",
    ).apply {
      setPersistent(1)
      setPersistentFilePath("${context.applicationContext.filesDir.absolutePath}/log.dat")
      setPersistentForceFlush(1)
      setPersistentMaxFileCount(10)
      setPersistentMaxFileSize(10 * 1024 * 1024)
      setPersistentMaxLogCount(64 * 1024)
      setDropUnauthorizedLog(0)
    }

  private val producerClient = LogProducerClient(producerConfig)

  private val buildCode: String
  private val buildVersion: String

  init {
    val info = context.packageManager.getPackageInfo(context.packageName, 0)
    buildCode = PackageInfoCompat.getLongVersionCode(info).toString()
    buildVersion = info.versionName
    scope.launch {
      logChannel
        .consumeAsFlow()
        .collectLatest {
          // Token, network and parse failures are logged and swallowed, so the collector keeps
          // running for later requests.
          try {
            uploadInternal()
          } catch (e: Throwable) {
            error(t = e) { "upload log failed" }
          }
        }
    }
  }

  /**
   * Fixed keys are written first, then any fields parsed from extras. A null content or error is
   * left out, and nothing is merged when extras is null or fromJsonString returns null.
   */
  private fun addLogEntry(entry: UploadLog) {
    val log = Log()
    log.putContent("ts", dateFormat.format(entry.ts))
    log.putContent("id", entry.id.toString())
    log.putContent("tag", entry.tag)
    log.putContent("level", entry.level)
    log.putContent("buildCode", buildCode)
    log.putContent("buildVersion", buildVersion)
    log.putContent("deviceId", config.deviceId)
    entry.content
      ?.let { log.putContent("content", it) }
    entry.error
      ?.let { log.putContent("error", it) }
    entry.extras
      ?.let { extra ->
        extra.fromJsonString()
          ?.let { log.putContents(it) }
      }
    producerClient.addLog(log)
  }

  // Logs older than maxDays or already uploaded are skipped.
  private fun getCutoffTime(): Long {
    // Example: with maxDays 3 and a last upload one day ago, the later value wins, so the cutoff
    // is one day ago. With no previous upload (0), the cutoff is three days ago.
    val maxLogDate = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(config.maxDays.toLong())
    return max(maxLogDate, UploadPrefs.lastUploadDate)
  }

  /**
   * Asks config.host for a 900-second SLS token. The response's data field is itself a JSON string
   * and is parsed a second time. A missing field throws JSONException to the collector's catch.
   */
  private fun fetchStsToken(): StsCredentials {
    val request =
      Request.Builder()
        .url("https://${config.host}/1.0/getSTSToken")
        .addHeader("x-midway-app-id", config.appId)
        .post(
          JSONObject(
            mapOf(
              "provider" to "aliyun",
              "service" to "sls",
              "ttl" to 900,
            ),
          ).toString().toRequestBody(jsonMediaType),
        )
        .build()
    val responseBody = uploadClient.newCall(request).execute().body!!.string()
    val dataObject = JSONObject(JSONObject(responseBody).getString("data"))
    return StsCredentials(
      securityToken = dataObject.getString("securityToken"),
      accessKeyId = dataObject.getString("accessKeyId"),
      accessKeySecret = dataObject.getString("accessKeySecret"),
    )
  }

  /**
   * Runs at the start of every upload pass, so each pass uses freshly fetched credentials.
   */
  private fun refreshSecurityToken() {
    val creds = fetchStsToken()
    producerConfig.resetSecurityToken(
      creds.accessKeyId,
      creds.accessKeySecret,
      creds.securityToken,
    )
  }

  private suspend fun uploadInternal() {
    refreshSecurityToken()
    val cutoffTimestamp = getCutoffTime()
    // Rows come back in ascending ts order, so the last row holds the newest timestamp, which
    // becomes the next cutoff.
    val logs = dao.getLogsAfter(cutoffTimestamp)
    logs.forEach { addLogEntry(it) }
    // With no rows the cutoff itself is stored, for example now minus maxDays, so later passes
    // never reach further back.
    val lastTimestamp = logs.lastOrNull()?.ts ?: cutoffTimestamp
    UploadPrefs.lastUploadDate = lastTimestamp
  }

  /**
   * Does not suspend and can be called from any thread. A call made while an upload is running
   * restarts that upload.
   */
  fun requestUpload() {
    logChannel.trySend(Unit)
  }
}
