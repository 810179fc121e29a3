/*
 * Records the timestamps of one HTTP call's phases, its status code, error text and resolved
 * addresses, and turns them into durations. Each duration is measured from connectionAcquired and
 * clamped at zero, so a later timestamp left at 0 gives 0 rather than a negative value.
 * buildTiming gathers six of these durations into a Timing.
 */
package com.weltatix.jike.mod.watcher.global.domain.status;

import android.support.annotation.Keep;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * http请求状态
 */

@Keep
public class HttpStatusEventDto {

    public long connectionAcquired;
    public long dnsEnd;
    public long connectEnd;
    public long secureConnectEnd;
    public long requestHeadersEnd;
    public long requestBodyEnd;
    public boolean hasBody;
    public long responseBodyStart;
    public long responseBodyEnd;
    public long connectionReleased;
    public int statusCode;
    public String exception;

    public List<InetAddress> inetAddresses = new ArrayList<>();

    private long getNonnegativeNumber(long number) {
        return Math.max(number, 0L);
    }

    /**
     * For example, connectionAcquired 1000 with dnsEnd still 0 gives -1000, which is returned as
     * 0.
     */
    private long getLookup() {
        return getNonnegativeNumber(dnsEnd - connectionAcquired);
    }

    private long getCon() {
        return getNonnegativeNumber(connectEnd - connectionAcquired);
    }

    private long getSSL() {
        return getNonnegativeNumber(secureConnectEnd - connectionAcquired);
    }

    private long getSent() {
        // With a body, sending ends at requestBodyEnd, otherwise at requestHeadersEnd; acquired
        // 100 and headers ending at 130 with no body gives 30.
        return getNonnegativeNumber(hasBody ? requestBodyEnd - connectionAcquired : requestHeadersEnd - connectionAcquired);
    }

    private long getFirstByte() {
        return getNonnegativeNumber(responseBodyStart - connectionAcquired);
    }

    private long getEnd() {
        return getNonnegativeNumber(responseBodyEnd - connectionAcquired);
    }

    public long getDuration() {
        return getNonnegativeNumber(connectionReleased - connectionAcquired);
    }

    public String getLookupIp() {
        StringBuilder ip = new StringBuilder();
        for (InetAddress address : inetAddresses) {
            // Every address, the last included, is followed by a comma, so two addresses give
            // "a,b," and an empty list gives "".
            ip.append(address.getHostAddress()).append(",");
        }
        return ip.toString();
    }

    public Timing buildTiming() {
        Timing timing = new Timing();
        timing.con = getCon();
        timing.end = getEnd();
        timing.firstByte = getFirstByte();
        timing.lookup = getLookup();
        timing.send = getSent();
        timing.ssl = getSSL();
        return timing;
    }

    public boolean isFailed() {
        // A status code of 0, the int default when none was recorded, counts as a failed call.
        return statusCode == 0;
    }

}
