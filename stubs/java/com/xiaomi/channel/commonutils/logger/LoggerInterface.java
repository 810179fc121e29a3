// Stand-in for the Xiaomi MiPush SDK, which no registry serves: a sink for the SDK's log lines.
package com.xiaomi.channel.commonutils.logger;

public interface LoggerInterface {
    void log(String content);

    void log(String content, Throwable t);
}
