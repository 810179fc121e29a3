/*
 * Thread pool that calls an optional listener on the worker thread just before each task runs;
 * threads above the core size idle out after 3 units of the given TimeUnit.
 */
package talvarix.internal;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 在任务执行前通知监听器的ThreadPoolExecutor
 */
public final class TrackingExecutor extends ThreadPoolExecutor {

    public BeforeExecuteListener listener = null;

    public TrackingExecutor(int corePoolSize, int maximumPoolSize, TimeUnit unit, BlockingQueue<Runnable> workQueue, RejectedExecutionHandler handler) {
        super(corePoolSize, maximumPoolSize, 3L, unit, workQueue, handler);
    }

    /**
     * Returns false instead of throwing when execute fails, such as a rejection raised by the
     * handler or a null command.
     */
    public final boolean executeSafely(Runnable command) {
        try {
            super.execute(command);
            return true;
        } catch (Throwable e) {
        }
        return false;
    }

    @Override
    protected final void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
    }

    @Override
    protected final void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);
        // Reading the field once into a local means a concurrent reset to null between the check
        // and the call cannot cause a NullPointerException.
        BeforeExecuteListener current = listener;
        if (current != null) {
            current.onBeforeTask(t, r);
        }
    }

    /** 任务执行前回调的接口 */
    public interface BeforeExecuteListener {
        /**
         * 任务即将在线程上执行时回调
         * @param t 执行任务的线程
         * @param r 即将执行的任务
         */
        void onBeforeTask(Thread t, Runnable r);
    }
}
