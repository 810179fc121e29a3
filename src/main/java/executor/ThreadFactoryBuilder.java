/*
 * Collects optional thread settings and builds a ThreadFactory from them. The factory wraps a
 * backing factory and applies only the settings that were set.
 */
package executor;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public final class ThreadFactoryBuilder {
    /**
     * Copies the builder's fields into locals, so setters called after build do not change
     * factories already built.
     */
    private static ThreadFactory createThreadFactory(ThreadFactoryBuilder builder) {
        final String format = builder.format;
        final Boolean daemon = builder.daemon;
        final Integer priority = builder.priority;
        final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = builder.uncaughtExceptionHandler;
        // Falls back to Executors.defaultThreadFactory when no backing factory was set.
        ThreadFactory backingThreadFactory =
                (builder.threadFactory != null) ? builder.threadFactory : Executors.defaultThreadFactory();

        // Each built factory gets its own counter, created only when a name format exists.
        final AtomicLong count = (format != null) ? new AtomicLong(0) : null;
        return new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                Thread thread = backingThreadFactory.newThread(runnable);
                if (format != null) {
                    // The count starts at 0, so "io-pool-%d" yields io-pool-0, then io-pool-1;
                    // getAndIncrement keeps names distinct across concurrent calls.
                    thread.setName(String.format(format, count.getAndIncrement()));
                }
                if (daemon != null) {
                    thread.setDaemon(daemon);
                }
                if (priority != null) {
                    thread.setPriority(priority);
                }
                if (uncaughtExceptionHandler != null) {
                    thread.setUncaughtExceptionHandler(uncaughtExceptionHandler);
                }
                return thread;
            }
        };
    }

    private String format = null;
    private Boolean daemon = null;
    private Integer priority = null;
    private Thread.UncaughtExceptionHandler uncaughtExceptionHandler = null;
    private ThreadFactory threadFactory = null;

    public ThreadFactoryBuilder setPriority(Integer priority) {
        this.priority = priority;
        return this;
    }

    public ThreadFactoryBuilder setNameFormat(String nameFormat) {
        // Fails early if the format is invalid
        String.format(nameFormat, 0);
        this.format = nameFormat;
        return this;
    }

    public ThreadFactory build() {
        return createThreadFactory(this);
    }

}
