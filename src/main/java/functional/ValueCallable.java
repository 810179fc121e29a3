/*
 * Callable whose call() declares no checked exception, so callers need no try.
 */
package functional;

import java.util.concurrent.Callable;

public interface ValueCallable<R> extends Callable<R> {
    @Override
    R call();
}
