package rx.lifecycle;

import com.uber.autodispose.OutsideScopeException;

/**
 * Thrown by {@link SourceMapper#applyRecovering} when the {@link ValueSource}
 * has no current value yet.
 */
public class LifecycleNotStartedException extends OutsideScopeException {
  /**
   * Constructs a LifecycleNotStartedException with default message.
   */
  public LifecycleNotStartedException() {
    // Thrown directly to the caller even when recovering, since the value is checked before
    // mapping.
    this("Lifecycle hasn't started!");
  }

  /**
   * Constructs a LifecycleNotStartedException with specified message.
   */
  public LifecycleNotStartedException(String msg) {
    super(msg);
  }
}
