package rx.lifecycle;

import ys.z_2;

/**
 * Thrown by {@link SourceMapper#applyRecovering} when the {@link ValueSource}
 * has no current value yet.
 */
public class LifecycleNotStartedException extends z_2 {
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
