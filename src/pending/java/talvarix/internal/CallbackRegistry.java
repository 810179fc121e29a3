/*
 * Holds a swappable TagProvider delegate and a list of Runnable callbacks that are run together on
 * demand. The delegate starts as a provider whose methods both return null, and the callback list
 * is guarded by locking on the list itself.
 */
package talvarix.internal;

import java.util.ArrayList;
import java.util.List;

public final class CallbackRegistry implements CallbackHost {
    /**
     * 委托对象
     */
    private volatile TagProvider delegate = new NullDelegate();

    /**
     * 存放所有的回调，同一个回调只添加一次
     */
    private List<Runnable> callbacks = new ArrayList<Runnable>();

    final class NullDelegate implements TagProvider {
        private NullDelegate() {
        }

        @Override
        public final String getTag() {
            return null;
        }

        @Override
        public final String getLabel() {
            return null;
        }
    }

    @Override
    public final TagProvider getDelegate() {
        return this.delegate;
    }

    @Override
    public final void addCallback(Runnable runnable) {
        synchronized (this.callbacks) {
            // Duplicates are detected with contains, which compares by equals, so adding the same
            // Runnable again has no effect.
            if (!this.callbacks.contains(runnable)) {
                this.callbacks.add(runnable);
            }
        }
    }

    @Override
    public final void setDelegate(TagProvider delegate) {
        this.delegate = delegate;
    }

    /**
     * 执行所有回调
     */
    @Override
    public final void runCallbacks() {
        synchronized (this.callbacks) {
            if (this.callbacks != null) {
                if (this.callbacks.size() != 0) {
                    // Callbacks run in the order they were added while the lock is held; a
                    // Throwable from one skips the rest and is reported through Logger2.onError.
                    try {
                        for (Runnable runnable : this.callbacks) {
                            runnable.run();
                        }
                    } catch (Throwable th) {
                        Logger2.onError();
                    }
                }
            }
        }
    }
}
