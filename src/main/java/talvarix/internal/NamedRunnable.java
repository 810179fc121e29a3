/*
 * Runnable base class whose run simply calls the subclass's execute. Each construction, with or
 * without a name, bumps a counter shared by all subclasses.
 */
package talvarix.internal;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class NamedRunnable implements Runnable {
    /**
     * Shared by every instance and incremented once per constructor call, so it counts all
     * NamedRunnables ever created.
     */
    private static AtomicInteger sNI = new AtomicInteger();
    private String name;

    public NamedRunnable() {
        this("");
    }

    public NamedRunnable(String name) {
        this.name = name;
        sNI.incrementAndGet();
    }

    @Override
    public void run() {
        execute();
    }

    protected abstract void execute();
}
