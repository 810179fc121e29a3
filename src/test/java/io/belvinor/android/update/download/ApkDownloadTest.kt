/*
 * Runs the APK download end to end against a local HttpServer on the loopback address. The
 * download helper creates the download observable as the update flow does, then builds and starts
 * the DownloadService whose start the factory requested, because Robolectric only records that
 * request. It then polls the main looper until the install listener reports a file or an error, or
 * until ten seconds pass. Each test checks the exact order of the listener and subscriber events:
 * a 200 answer gives a file whose MD5 matches, a 404 answer gives error code 7, and a refused
 * connection gives error code 8 with no unhandled RxJava error.
 */
package io.belvinor.android.update.download

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import apk.install.ApkInstallListener
import app.update.DownloadObservableFactory
import app.update.getApkFile
import app.update.isMd5Matching
import com.sun.net.httpserver.HttpServer
import errors.DownloadError
import io.belvinor.android.update.model.Upgrade
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class ApkDownloadTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val events = mutableListOf<String>()
    /**
     * Port 0 lets the system pick a free port, which the tests read back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)

    @After
    fun stop() {
        // RxJavaPlugins is reset because the unreachable-server test installs a process-wide error
        // handler.
        server.stop(0)
        RxJavaPlugins.reset()
    }

    /** Starts the download as the update flow does, runs the service it asks for, and waits for the outcome. */
    private fun download(url: String): File {
        // Both the download and the MD5 check use this same target file.
        val apk = app.getApkFile()!!
        val listener = object : ApkInstallListener {
            override fun onFileReady(file: File) { events += "ready ${file.length()}" }
            override fun onError(exception: DownloadError) { events += "error ${exception.code}" }
            override fun onDone() { events += "done" }
        }
        DownloadObservableFactory.createDownloadObservable(app, apk, url, listener)
            .subscribe({ events += "complete" }, { events += "failed" })
        // This is the service intent the factory asked for; without building it here, no download
        // would run.
        val intent = shadowOf(app).nextStartedService
        Robolectric.buildService(DownloadService::class.java, intent).create().startCommand(0, 1)
        // The loop stops on "ready" or "error" only, which the expected lists place last, after
        // "done" and the subscriber's event.
        val deadline = System.currentTimeMillis() + 10_000
        while (events.none { it.startsWith("ready") || it.startsWith("error") } && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            // Listener callbacks are posted to the main looper, so it has to be idled for them to
            // arrive.
            shadowOf(Looper.getMainLooper()).idle()
        }
        return apk
    }

    @Test
    fun apkIsDownloadedFromItsUrlCheckedAndHandedToTheInstaller() {
        // Byte values repeat every 251 bytes, a period that no power-of-two buffer size divides,
        // so a chunk written at the wrong offset changes the digest.
        val body = ByteArray(300_000) { (it % 251).toByte() }
        server.createContext("/jike.apk") { ex ->
            ex.sendResponseHeaders(200, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        val apk = download("http://127.0.0.1:${server.address.port}/jike.apk")

        assertEquals(listOf("done", "complete", "ready ${body.size}"), events)
        // The digest is written as lowercase hex, two digits per byte, to build the expected md5
        // of an Upgrade.
        val md5 = MessageDigest.getInstance("MD5").digest(body).joinToString("") { "%02x".format(it) }
        assertTrue(isMd5Matching(Upgrade().apply { this.md5 = md5 }, apk))
    }

    @Test
    fun notFoundAnswerIsReportedAsAnErrorAndNotHandedToTheInstaller() {
        val page = "<html>404 Not Found</html>".toByteArray()
        server.createContext("/jike.apk") { ex ->
            ex.sendResponseHeaders(404, page.size.toLong())
            ex.responseBody.use { it.write(page) }
        }
        server.start()
        download("http://127.0.0.1:${server.address.port}/jike.apk")

        // The subscriber fails and the listener reports code 7, with no "ready", so nothing is
        // handed to the installer.
        assertEquals(listOf("done", "failed", "error 7"), events)
    }

    @Test
    fun unreachableServerIsReportedAsFailedRequestWithoutAnUnhandledError() {
        val unhandled = mutableListOf<Throwable>()
        // Errors that reach RxJava with nowhere to go are collected here instead of going to the
        // default handler.
        RxJavaPlugins.setErrorHandler { unhandled += it }
        server.start()
        val port = server.address.port
        // The port is read before the server stops, so the request targets a port nothing is
        // listening on.
        server.stop(0)
        download("http://127.0.0.1:$port/jike.apk")

        assertEquals(listOf("done", "failed", "error 8"), events)
        assertEquals(emptyList<Throwable>(), unhandled)
    }
}
