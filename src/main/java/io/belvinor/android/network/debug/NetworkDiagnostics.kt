/*
 * Builds a network diagnostic report as a stream of text chunks emitted in a fixed order: device
 * details, connectivity, an optional stack trace, public IPv4 and IPv6, DNS resolution with a ping
 * of each address, then HTTP requests. Steps are chained with concatLazy and concat, so each step
 * runs only after the previous chunk is emitted. Work runs on the io scheduler, and chunks arrive
 * on the Android main thread. Per-host and per-URL failures become text, so the next items still
 * run. Any other failure skips the remaining steps, emits one error chunk, and still appends the
 * final line.
 */
package io.belvinor.android.network.debug

import android.content.Context
import android.os.Build
import androidx.core.content.pm.PackageInfoCompat
import client.HttpClient
import app.dns.HostResolver
import app.dns.HttpDnsResolver
import app.dns.SystemDnsResolver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.toObservable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import app.net.NetworkManager
import netutil.NetworkStatus
import netutil.NetworkLogHolder.logger
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object NetworkDiagnostics {
    /**
     * firstHosts are resolved twice, once by the system resolver and once by the HTTP resolver,
     * which receives the same hosts as a set. thirdHosts and cdnHosts use only the system
     * resolver. Empty lists add no DNS output. When diagnosing is true, the report ends with a
     * newline instead of the completion text.
     */
    fun diagnose(
        context: Context,
        e: Throwable? = null,
        firstHosts: List<String> = emptyList(),
        thirdHosts: List<String> = emptyList(),
        cdnHosts: List<String> = emptyList(),
        urlMap: Map<HttpClient, List<String>> = emptyMap(),
        diagnosing: Boolean = false
    ): Observable<String> {
        // The resolver objects and the URL pair list are built when diagnose is called, on the
        // caller's thread. Lookups, pings and requests run only on subscription.
        return Observable.empty<String>()
        .concatLazy { "开始诊断" }
        .appendNewline()
        .appendNewline()
        .concatLazy { buildDeviceInfo(context) }
        .concatLazy { buildNetworkInfo(context) }
        .appendNewline()
        .concatLazy { buildStackTrace(e) }
        .concatLazy { fetchIpv4() }
        .appendNewline()
        .concatLazy { fetchIpv6() }
        .appendNewline()
        .appendNewline()
        .concat(dnsLookup(firstHosts, SystemDnsResolver()))
        .concat(dnsLookup(firstHosts, HttpDnsResolver(context, firstHosts.toSet(), false)))
        .concat(dnsLookup(thirdHosts, SystemDnsResolver()))
        .concat(dnsLookup(cdnHosts, SystemDnsResolver()))
        .concat(requestUrls(urlMap))
        .onErrorResumeNext { t: Throwable -> Observable.just("诊断出错：$t").appendNewline() }
        .concatLazy { if (diagnosing) "\n" else "诊断完成！" }
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * If getPackageInfo throws, the exception reaches the error handler in diagnose, and every
     * later step is skipped.
     */
    private fun buildDeviceInfo(context: Context): String {
        val appName = context.applicationInfo.loadLabel(context.packageManager)
        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
        val version = "${packageInfo.versionName}(${PackageInfoCompat.getLongVersionCode(packageInfo)})"
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        // The time is formatted in the default time zone, and that zone's display name is
        // appended.
        val time = format.format(System.currentTimeMillis()) +
                " 时区: ${TimeZone.getDefault().displayName}"

        return buildString {
            appendLine("应用名称: $appName")
            appendLine("应用版本: $version")
            appendLine("生产商: ${Build.BRAND}")
            appendLine("手机型号: ${Build.MODEL}")
            appendLine("系统版本: ${Build.VERSION.RELEASE}")
            appendLine("时间: $time")
        }
    }

    /**
     * Failures are logged and their message is kept, so a failed IPv4 lookup becomes an error line
     * instead of ending the report. A failure with no message leaves the text after the colon
     * empty.
     */
    private fun fetchIpv4(): String {
        var errorMessage = ""
        val ipInfo = runCatching {
            IpInfoFetcher().fetchIpInfo()
        }.onFailure {
            logger.error(it) { "get ip infp failed" }
            errorMessage = it.message.orEmpty()
        }.getOrNull()
        return buildString {
            if (ipInfo == null) {
                appendLine("ERROR: 获取本地 IPv4 失败: $errorMessage")
            } else {
                appendLine("IPv4: ${ipInfo.ip}  ${ipInfo.location}")
            }
        }
    }

    private fun fetchIpv6(): String {
        val result = NetworkManager.cleanCache.get("https://v6.ipv6-test.com/api/myip.php", String::class.java)
            .execute()
        // When the throwable is absent, the interpolation prints the text "null".
        return if(result.isSuccessful) {
            "IPv6: code ${result.statusCode} ${result.data}"
        } else "ERROR: 获取本地 IPv6 失败 ${result.throwable?.message}"
    }

    private fun buildNetworkInfo(context: Context): String =
        buildString {
            val isNetworkAvailable = NetworkStatus.isNetworkAvailable(context)
            appendLine("当前是否联网：$isNetworkAvailable")
            // The connection type is reported only when a network is available: WiFi if connected
            // to WiFi, otherwise mobile data.
            if (isNetworkAvailable) {
                appendLine("联网类型：${if (NetworkStatus.isWifiConnected(context)) "WiFi" else "数据"}")
            }
        }

    private fun pingAll(ips: List<String>): Observable<String> {
        // An empty address list still emits one placeholder line, so each lookup shows a result.
        if (ips.isEmpty()) {
            return Observable.just("返回为空").appendNewline()
        }
        return ips.toObservable()
            .map {
                // Addresses are pinged one after another on the subscribing thread, one line each.
                PingHelper.pingHost(it) + "\n"
            }
    }

    private fun requestUrls(urlMap: Map<HttpClient, List<String>>): Observable<String> {
        // Flattens the map into (url, client) pairs in map order, then list order. For example,
        // {A: [u1, u2], B: [u3]} becomes (u1, A), (u2, A), (u3, B). concatMap then sends the
        // requests one at a time.
        return urlMap.flatMap { (c, u) -> u.map { it to c } }
            .toObservable()
            .concatMap { (url, client) ->
                Observable.just("请求 $url\n")
                    .concatLazy {
                        // If execute throws, onErrorReturn turns the exception into an error line
                        // after the already emitted header, and the next URL still runs.
                        val result = client.get(url, String::class.java).execute()
                        val s = if (result.isSuccessful) {
                            "${result.statusCode} ${result.data}"
                        } else "${result.throwable?.message}"
                        "结果: \n$s\n"
                    }
                    .onErrorReturn { "ERROR: 请求 $url 失败\n $it \n" }
                    .appendNewline()
            }
    }

    private fun buildStackTrace(e: Throwable?): String {
        // A null throwable yields an empty chunk, so no stack trace section appears.
        return e?.let {
            buildString {
                appendLine("错误堆栈信息：")
                appendLine(e.stackTraceToString())
            }
        }.orEmpty()
    }

    private fun dnsLookup(hosts: List<String>, dnsQuery: HostResolver): Observable<String> {
        // onErrorReturn wraps only the resolve-and-ping chain, so a failure keeps the header for
        // that host, adds an error line and lets the next host continue.
        return Observable.fromIterable(hosts)
            .concatMap { hostname ->
                Observable.just("使用 ${dnsQuery.name} DNS 解析 $hostname\n")
                    .concat(
                        Observable.fromCallable { dnsQuery.resolve(hostname) }
                            .concatMap { result ->
                                pingAll(result)
                            }.onErrorReturn { "ERROR: 解析 DNS 失败\n $it \n" }
                    )
                    .appendNewline()
            }
    }
}
