package rx.lifecycle;

import com.uber.autodispose.OutsideScopeException;

/**
 * Thrown by {@link ThrowingMapper#apply(Object)} when a lifecycle has ended.
 * <p>
 * {@link SourceMapper#applyRecovering} may pass it to a handler instead of failing.
 */
public class LifecycleEndedException extends OutsideScopeException {
  /**
   * Constructs a LifecycleEndedException with default message.
   */
  public LifecycleEndedException() {
    // Recovery in SourceMapper.applyRecovering covers this type and its subclasses only. Other
    // mapper exceptions become errors.
    this("Lifecycle has ended!");
  }

  /**
   * Constructs a LifecycleEndedException with specified message.
   */
  public LifecycleEndedException(String msg) {
    super(msg);
  }
}
