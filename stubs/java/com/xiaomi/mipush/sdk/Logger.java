// Stand-in for the Xiaomi MiPush SDK: where the SDK's log lines go.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import com.xiaomi.channel.commonutils.logger.LoggerInterface;

public class Logger {
    private static LoggerInterface logger;
    private static boolean fileLog = true;

    public static void setLogger(Context context, LoggerInterface newLogger) {
        logger = newLogger;
    }

    public static void disablePushFileLog(Context context) {
        fileLog = false;
    }

    static void log(String content) {
        if (logger != null) logger.log(content);
    }
}
