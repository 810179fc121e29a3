/*
 * A Handler bound to the given Looper that passes every delivered message to handleMsg, so
 * subclass logic runs on that Looper's thread.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 执行消息类，子类实现 handleMsg 处理消息
 */
public abstract class MessageHandler extends Handler {
    private String threadName;

    public MessageHandler(Looper looper, String threadName) {
        super(looper);
        this.threadName = threadName;
    }

    protected abstract void handleMsg(Message message);

    @Override
    public void handleMessage(Message message) {
        handleMsg(message);
    }
}
