package rx.lifecycle;

import com.uber.autodispose.OutsideScopeException;

import io.reactivex.functions.Function;

/**
 * Same as {@link Function} but can throw an optionally caught {@link OutsideScopeException}.
 */
public interface ThrowingMapper<E> extends Function<E, E> {

  /**
   * Throwing LifecycleEndedException lets applyRecovering pass it to a handler.
   */
  @Override
  E apply(E expected) throws OutsideScopeException;
}
