/*
 * Single shared IThreadPool that holds no executor itself. Each method looks up TaskExecutor
 * through ServiceLocator on every call and delegates to the matching method.
 */
package talvarix.internal;

import android.os.Handler;
import android.os.Looper;

import tmsdk.common.gourd.vine.IThreadPool;

public class KcThreadPool implements IThreadPool {

    /**
     * volatile lets the unlocked first check in getInstance see only a fully constructed instance.
     */
    private static volatile KcThreadPool instance = null;

    private KcThreadPool() {
    }

    public static KcThreadPool getInstance() {
        if (instance == null) {
            synchronized (KcThreadPool.class) {
                if (instance == null) {
                    instance = new KcThreadPool();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean addNonUrgentTask(Runnable r, String debugInfo) {
        // The lookup happens on every call rather than once, so the pool always uses whatever
        // TaskExecutor ServiceLocator returns at that moment.
        TaskExecutor taskExecutor = ServiceLocator.get(TaskExecutor.class);
        return taskExecutor.addNonUrgentTask(r, debugInfo);
    }

    @Override
    public boolean addSafeTask(Runnable r, String debugInfo) {
        TaskExecutor taskExecutor = ServiceLocator.get(TaskExecutor.class);
        return taskExecutor.addSafeTask(r, debugInfo);
    }

    @Override
    public boolean addTask(Runnable r, String debugInfo) {
        TaskExecutor taskExecutor = ServiceLocator.get(TaskExecutor.class);
        return taskExecutor.addTask(r, debugInfo);
    }

    @Override
    public boolean addUrgentTask(Runnable r, String debugInfo) {
        TaskExecutor taskExecutor = ServiceLocator.get(TaskExecutor.class);
        return taskExecutor.addUrgentTask(r, debugInfo);
    }

    @Override
    public Looper getCoreLooper() {
        TaskExecutor taskExecutor = ServiceLocator.get(TaskExecutor.class);
        return taskExecutor.getCoreLooper();
    }

    @Override
    public Handler getSafeHandler(Looper looper) {
        TaskExecutor taskExecutor = ServiceLocator.get(TaskExecutor.class);
        return taskExecutor.getSafeHandler(looper);
    }
}
