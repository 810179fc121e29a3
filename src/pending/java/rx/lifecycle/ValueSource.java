package rx.lifecycle;

import gy.w_2;

import ys.a0_2;

/**
 * Provides the current value, the stream of values and the mapper used by {@link SourceMapper#apply}.
 */
public interface ValueSource<E> extends a0_2 {

  /**
   * Null means not started. applyRecovering then throws LifecycleNotStartedException.
   */
  E value();

  /**
   * Items from here are matched against the mapped event.
   */
  w_2<E> scheduler();

  ThrowingMapper<E> mapper();
}
