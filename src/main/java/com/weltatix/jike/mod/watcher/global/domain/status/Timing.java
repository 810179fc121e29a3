/*
 * Six phase durations of one request, each measured from connection acquisition by
 * HttpStatusEventDto.buildTiming.
 */
package com.weltatix.jike.mod.watcher.global.domain.status;

import android.support.annotation.Keep;

/**
 * 事件时间统计
 */
@Keep
public class Timing {

    public long lookup;
    public long con;
    public long ssl;
    public long send;
    public long firstByte;
    public long end;

}
