/*
 * Holds the timestamps, sizes and flags recorded for one HTTP call and turns them into phase
 * durations. The has flags say which phases took place. buildTiming collects the per-phase
 * durations into a Timing, computeDuration gives the whole call, and getLookupIp lists the
 * resolved addresses.
 */
package com.weltatix.jike.network.domain;

import android.support.annotation.Keep;
import android.text.TextUtils;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

@Keep
public class RawHttpStatus {
    /**
     * Returned for DNS, connect and SSL when that phase did not happen.
     */
    private static final int INVALID = -1;

    public long dnsStart;
    public long connStart;
    public long sslStart;
    public long reqHeaderStart;
    public long reqBodyStart;
    public long respHeaderStart;
    public long respBodyStart;
    public long respBodyEnd;
    public long respHeaderEnd;
    public long reqBodyEnd;
    public long reqHeaderEnd;
    public long sslEnd;
    public long connEnd;
    public long dnsEnd;
    public long connAcq;
    public long connReleased;
    public long reqBodySize;
    public long respBodySize;
    public boolean hasDns;
    public boolean hasConn;
    public boolean hasSsl;
    public boolean hasReqBody;
    public boolean hasRespBody;
    public int statusCode;
    public String exception;
    public List<InetAddress> inetAddresses = new ArrayList<>();

    private long computeDns() {
        // Example: dnsStart 1000 and dnsEnd 1040 give 40; with hasDns false the result is -1.
        return hasDns ? dnsEnd - dnsStart : INVALID;
    }

    private long computeConn() {
        return hasConn ? connEnd - connStart : INVALID;
    }

    private long computeSsl() {
        return hasSsl ? sslEnd - sslStart : INVALID;
    }

    private long computeSend() {
        // Send covers the request headers, plus the body when there is one.
        return hasReqBody ? reqBodyEnd - reqHeaderStart : reqHeaderEnd - reqHeaderStart;
    }

    private long computeFirstByte() {
        // Measured from the end of the request to the end of the response headers.
        return hasReqBody ? respHeaderEnd - reqBodyEnd : respHeaderEnd - reqHeaderEnd;
    }

    private long computeReceive() {
        // A response without a body gives 0 rather than -1.
        return hasRespBody ? respBodyEnd - respHeaderEnd : 0;
    }

    public long computeDuration() {
        // Starts at the earliest phase recorded: DNS start, else connect start, else connection
        // acquisition; ends at connection release.
        long start = hasDns ? dnsStart : hasConn ? connStart : connAcq;
        return connReleased - start;
    }

    public String getLookupIp() {
        return TextUtils.join(",", inetAddresses);
    }

    public Timing buildTiming() {
        Timing timing = new Timing();
        timing.con = computeConn();
        timing.receive = computeReceive();
        timing.firstByte = computeFirstByte();
        timing.lookup = computeDns();
        timing.send = computeSend();
        timing.ssl = computeSsl();
        return timing;
    }

    public boolean isFailed() {
        // A status code of 0 means no HTTP status was recorded.
        return statusCode == 0;
    }
}
