package rx.lifecycle;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;

import java.util.Comparator;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import com.uber.autodispose.AutoDisposePlugins;
import com.uber.autodispose.OutsideScopeException;

/**
 * Contains strategies for applying lifecycle events onto a source.
 */
public final class SourceMapper {

  /**
   * One raw natural-order comparator is shared by every Comparable event type. firstMatching casts
   * it unchecked.
   */
  private static final Comparator<Comparable<Object>> naturalOrder = Comparable::compareTo;

  private static boolean isAtLeast(final Comparator comparator,
      final Object expected, final Object received) throws Exception {
    // An event at or after expected matches: with expected 3, received 3 or 5 match and 2 does
    // not.
    return comparator.compare(received, expected) >= 0;
  }

  private static boolean isEqualTo(final Object expected,
      final Object received) throws Exception {
    return received.equals(expected);
  }

  /**
   * Same as {@link #applyRecovering} with recovery enabled.
   * @param <E> the event type.
   * @return the resulting completable source.
   */
  public static <E> CompletableSource apply(ValueSource<E> strategy) throws OutsideScopeException {
    return applyRecovering(strategy, true);
  }

  /**
   * Maps the current value of the strategy and waits for the mapped event on its stream.
   * When recovering, a {@link LifecycleEndedException} is handed to the handler from
   * {@link AutoDisposePlugins#getOutsideScopeHandler()}; without a handler it is rethrown.
   * @param strategy the source handling strategy to use.
   * @param recover whether to use an error recovering strategy.
   * @return the resulting completable source.
   */
  public static <E> CompletableSource applyRecovering(
      final ValueSource<E> strategy,
      boolean recover
  ) throws OutsideScopeException {
    final E expected = strategy.value();
    final ThrowingMapper<E> mapper = strategy.mapper();

    // Checked before mapping, so a missing value throws even when recover is true.
    if (expected == null) {
      throw new LifecycleNotStartedException();
    }
    final E event;
    try {
      event = mapper.apply(expected);
    } catch (Exception t) {
      // Only an ended lifecycle is recoverable. Any other mapper failure, or any failure when
      // recover is false, is returned through Completable.error instead of thrown.
      if (recover && t instanceof LifecycleEndedException) {
        Consumer<? super OutsideScopeException> handler = AutoDisposePlugins.getOutsideScopeHandler();
        if (handler != null) {
          try {
            handler.accept((LifecycleEndedException) t);
            // Once the handler accepts the exception, the stream is not consulted at all.
            return Completable.complete();
          } catch (Exception _ex) {
            return Completable.error(_ex);
          }
        } else {
          // With no handler, the exception reaches the caller directly.
          throw t;
        }
      } else {
        return Completable.error(t);
      }
    }

    return firstMatching(strategy.scheduler(), event);
  }

  /**
   * Matches events by natural order when the event is {@link Comparable}, otherwise by equality.
   * @param <E> the event type.
   * @return the resulting completable source.
   */
  public static <E> CompletableSource firstMatching(
      Observable<E> events,
      E event) {

    final Comparator<E> comparator;

    if (event instanceof Comparable) {
      //noinspection unchecked,rawtypes
      comparator = (Comparator<E>) naturalOrder;
    } else {
      // Without a comparator only an equal event matches, not a later one.
      comparator = null;
    }

    return firstMatchingWith(events, event, comparator);
  }

  /**
   * Matches events that are equal to or after the given event by the comparator,
   * or equal to it when no comparator is given.
   * @param <E> the event type.
   * @return the resulting completable source.
   */
  public static <E> CompletableSource firstMatchingWith(
      Observable<E> events,
      final E event,
      final Comparator<E> comparator) {

    final Predicate<E> matcher;

    if (comparator != null) {
      matcher = e -> isAtLeast(comparator, event, e);
    } else {
      matcher = e -> isEqualTo(event, e);
    }

    return events.skip(1L).takeUntil(matcher).ignoreElements();
  }
}
