package rx.lifecycle;

import my.i_2;

import ys.z_2;

/**
 * Same as {@link i_2} but can throw an optionally caught {@link z_2}.
 */
public interface ThrowingMapper<E> extends i_2<E, E> {

  /**
   * Throwing LifecycleEndedException lets applyRecovering pass it to a handler.
   */
  @Override
  E apply(E expected) throws z_2;
}
