/*
 * Receives push SDK callbacks, keeps the latest registration id, alias, topic, accept window and
 * message content in instance fields, and forwards parsed messages to the push handler. A
 * successful registration is the one command result passed to other parts of the app: the id goes
 * to the registry and the session manager is told. Messages that carry an "extra" JSON payload are
 * routed by its action to the push path or the IM path.
 */
package com.weltatix.jike.business.push.mipush;

import android.content.Context;
import android.text.TextUtils;

import com.log.core.Logger;
import com.weltatix.jike.business.push.PushHandler;
import com.weltatix.jike.business.push.PushRegistry;
import com.weltatix.jike.model.manager.SessionManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MiPushReceiver extends PushMessageReceiver {

    private String content; // 收到推送的消息
    private String topic;
    private String alias;

    private String regId; // 收到小米推送的注册ID
    private long lastCommandTime = -1L;
    /**
     * Start and end of the accepted time window, taken from the accept-time command's two
     * arguments.
     */
    private String acceptStart;
    private String acceptEnd;

    // 只处理注册命令的结果
    @Override
    public void a(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> args = message.getCommandArguments();
        // Arguments are read defensively, so a null or short list gives null rather than an
        // exception.
        String cmdArg1 = ((args != null && args.size() > 0) ? args.get(0) : null);
        String cmdArg2 = ((args != null && args.size() > 1) ? args.get(1) : null);
        if ("register".equals(command)) {
            // Only result code 0 counts as success; on any other code nothing is stored or
            // announced.
            if (message.getResultCode() == 0L) {
                Logger.debug("COMMAND_REGISTER: " + cmdArg1);
                this.regId = cmdArg1;
                // Stored before the session manager is notified, so the id is already recorded
                // when it reacts.
                PushRegistry.setRegId(this.regId);
                SessionManager.getInstance().onPushRegistered();
            }
        }
    }

    // 记录各命令成功后的参数
    @Override
    public void b(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> args = message.getCommandArguments();
        String cmdArg1 = ((args != null && args.size() > 0) ? args.get(0) : null);
        String cmdArg2 = ((args != null && args.size() > 1) ? args.get(1) : null);
        // Each successful command overwrites the matching field with its first argument, so
        // setting and unsetting both leave the alias or topic last named.
        if ("register".equals(command)) {
            if (message.getResultCode() == 0L) {
                this.regId = cmdArg1;
            }
        } else if ("set-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                this.alias = cmdArg1;
            }
        } else if ("unset-alias".equals(command)) {
            if (message.getResultCode() == 0L) {
                this.alias = cmdArg1;
            }
        } else if ("subscribe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                this.topic = cmdArg1;
            }
        } else if ("unsubscibe-topic".equals(command)) {
            if (message.getResultCode() == 0L) {
                this.topic = cmdArg1;
            }
        } else if ("accept-time".equals(command)) {
            if (message.getResultCode() == 0L) {
                this.acceptStart = cmdArg1;
                this.acceptEnd = cmdArg2;
            }
        }
    }

    @Override
    public void a(Context context, MiPushMessage message) {
        this.content = message.getContent();
        // Topic wins over alias; when both are empty neither field changes.
        if (!TextUtils.isEmpty(message.getTopic())) {
            this.topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            this.alias = message.getAlias();
        }

    }

    @Override
    public void b(Context context, MiPushMessage message) {
        this.content = message.getContent();
        if (!TextUtils.isEmpty(message.getTopic())) {
            this.topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            this.alias = message.getAlias();
        }
    }

    @Override
    public void c(Context context, MiPushMessage message) {
    }

    // 解析extra中的action和data，分发给push或IM处理
    @Override
    public void d(Context context, MiPushMessage message) {
        if (!TextUtils.isEmpty(message.getTopic())) {
            this.topic = message.getTopic();
        } else if (!TextUtils.isEmpty(message.getAlias())) {
            this.alias = message.getAlias();
        }

        // The extra map's "extra" entry holds JSON; an absent entry gives null, which the
        // emptiness check skips.
        String extra = message.getExtra().get("extra");
        if (!TextUtils.isEmpty(extra)) {
            try {
                JSONObject json = new JSONObject(extra);
                // optString gives an empty string for a missing key, so a payload without an
                // action matches neither branch and is dropped.
                String action = json.optString("action");
                String data = json.optString("data");

                if ("com.weltatix.jike.PUSH".equals(action)) {
                    PushHandler.handlePush(context, data);
                } else if ("com.weltatix.jike.IM".equals(action)) {
                    PushHandler.handleIm(context, data);
                }
            } catch (JSONException e) {
                // Malformed JSON is logged and the message is otherwise ignored.
                Logger.error(e.toString());
            }
        }
    }
}
