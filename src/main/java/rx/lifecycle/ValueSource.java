package rx.lifecycle;

import com.uber.autodispose.ScopeProvider;

import io.reactivex.Observable;

/**
 * Provides the current value, the stream of values and the mapper used by {@link SourceMapper#apply}.
 */
public interface ValueSource<E> extends ScopeProvider {

  /**
   * Null means not started. applyRecovering then throws LifecycleNotStartedException.
   */
  E value();

  /**
   * Items from here are matched against the mapped event.
   */
  Observable<E> scheduler();

  ThrowingMapper<E> mapper();
}
