/*
 * Runs submitted tasks on a shared, lazily created pool whose threads are named io-pool-0,
 * io-pool-1 and so on.
 */
package executor;

import java.util.concurrent.Executor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class IoExecutor implements Executor {
    private final ThreadPoolExecutor executor;

    private IoExecutor() {
        // With no core threads and a SynchronousQueue, nothing waits in a queue: each task goes to
        // an idle thread or a new one, and threads idle for 60 seconds exit.
        this.executor = new ThreadPoolExecutor(0, Integer.MAX_VALUE,
                60L, TimeUnit.SECONDS,
                new SynchronousQueue<>(),
                new ThreadFactoryBuilder()
                        .setNameFormat("io-pool-%d").build());
    }

    public static IoExecutor getInstance() {
        return IoExecutorHolder.instance;
    }

    @Override
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /**
     * Class loading creates the instance once, on the first getInstance call, even across threads.
     */
    private static class IoExecutorHolder {
        private static IoExecutor instance = new IoExecutor();
    }
}
