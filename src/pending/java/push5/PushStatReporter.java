/*
 * Builds a single MessageStat for an event and passes it, in a one-element list, to
 * MessageStatUploader.
 */
package push5;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.mode.MessageStat;

import java.util.ArrayList;
import java.util.List;

import pushstat.MessageStatUploader;

/**
 * 消息埋点上报统计类
 */
public class PushStatReporter {

    public static boolean reportMessageStat(Context context, String eventId, DataMessage dataMessage) {
        List<MessageStat> msgStats = new ArrayList<>();
        String appPkgName = context.getPackageName();

        MessageStat msgStat;
        //统计透传消息
        if (dataMessage == null) {
            // With no message, the stat records only the app package name and event id.
            msgStat = new MessageStat(appPkgName, eventId);
        } else {
            msgStat = new MessageStat(dataMessage.getMessageType(), appPkgName,
                    dataMessage.getGlobalId(), dataMessage.getTaskID(), eventId, null,
                    dataMessage.getStatisticsExtra(),dataMessage.getDataExtra());
        }

        msgStats.add(msgStat);
        // The boolean comes straight from the uploader.
        return MessageStatUploader.upload(context, msgStats);
    }
}
