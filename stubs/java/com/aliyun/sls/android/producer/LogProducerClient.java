// Stand-in for the Aliyun Log Service Android producer SDK (not on Maven Central): the members
// app/log/upload calls. The service itself can't be reached, so each added log is kept as one JSON
// line in the config's persistent file (when persistence is on).
package com.aliyun.sls.android.producer;

import org.json.JSONObject;

import java.io.FileWriter;
import java.io.IOException;

public class LogProducerClient {
    private final LogProducerConfig config;

    public LogProducerClient(LogProducerConfig config) {
        this.config = config;
    }

    public synchronized int addLog(Log log) {
        if (config.persistent == 0 || config.persistentFilePath == null) {
            return 0;
        }
        try (FileWriter out = new FileWriter(config.persistentFilePath, true)) {
            out.write(new JSONObject(log.getContent()).toString());
            out.write('\n');
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
