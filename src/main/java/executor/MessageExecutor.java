/*
 * Runs submitted tasks one at a time, in submission order, on one maximum-priority thread named
 * message-pool-0, shared through a lazily created singleton.
 */
package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class MessageExecutor implements Executor {
    private final ThreadPoolExecutor executor;

    private MessageExecutor() {
        // One core and one maximum thread with an unbounded queue means tasks wait rather than
        // being rejected, and the zero keep-alive never retires the single thread.
        this.executor = new ThreadPoolExecutor(1, 1,
                0, TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<>(),
                new ThreadFactoryBuilder()
                        .setPriority(Thread.MAX_PRIORITY)
                        .setNameFormat("message-pool-%d").build());
    }

    public static MessageExecutor getInstance() {
        return MessageExecutorHolder.instance;
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    private static class MessageExecutorHolder {
        /**
         * Created once, when the holder class is first loaded by getInstance.
         */
        private static MessageExecutor instance = new MessageExecutor();
    }
}
